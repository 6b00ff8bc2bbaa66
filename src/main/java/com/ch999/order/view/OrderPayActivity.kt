/*
 * Shows an order number and its unpaid amount, then submits payment. onCreate fetches the order
 * detail to fill the amount view and wires the pay button to post the order id and type. Success
 * shows the server's reply and closes the screen; a failed request only shows its error message
 * and leaves the screen open.
 */
package com.ch999.order.view

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.ch999.View.MDToolbar
import com.ch999.lib.evlazo.EvlaZo
import com.ch999.order.R
import com.ch999.order.model.bean.NewOrderData
import config.BaseUrl
import config.RouterPaths
import router.Route
import toast.ToastUtils2

/** Pays what an order still owes (extras "orderNo", "type": 1 an order, 2 a repair, 3 second-hand). */
@Route(RouterPaths.ORDER_PAY)
class OrderPayActivity : AppCompatActivity() {
    /**
     * Lazy, so the intent is read on first use inside onCreate; a missing extra becomes an empty
     * string instead of null.
     */
    private val orderNo by lazy { intent.getStringExtra("orderNo").orEmpty() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_order_pay)
        val toolbar = findViewById<MDToolbar>(R.id.toolbar)
        toolbar.setMainTitle(getString(R.string.order_pay))
        toolbar.setRightVisibility(View.GONE)
        toolbar.setOnMenuClickListener(object : MDToolbar.OnMenuClickListener {
            override fun onBackClick() = finish()
        })
        findViewById<TextView>(R.id.tv_order_no).text = "订单号：$orderNo"
        EvlaZo.get(NewOrderData::class.java, BaseUrl.baseUrl() + "order/detail/v1").addParam("orderId", orderNo)
            .enqueue({ findViewById<TextView>(R.id.tv_amount).text = "¥${it.unpaid}" }, { ToastUtils2.show(it.message) })
        findViewById<View>(R.id.btn_pay).setOnClickListener {
            // The type extra is read on each tap and falls back to 1 when absent; each tap sends a
            // new request.
            EvlaZo.post(String::class.java, BaseUrl.baseUrl() + "order/pay/v1")
                .addParam("orderId", orderNo)
                .addParam("type", intent.getIntExtra("type", 1))
                .enqueue({ ToastUtils2.show(it); finish() }, { ToastUtils2.show(it.message) })
        }
    }
}
