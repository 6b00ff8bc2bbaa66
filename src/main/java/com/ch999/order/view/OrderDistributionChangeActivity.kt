/*
 * Lets the user switch an order between store pickup and home delivery. It first loads the order's
 * current delivery to preselect a choice. On submit it posts the choice with the order id and the
 * type from the intent. On success it returns RESULT_OK with the server's message and closes.
 */
package com.ch999.order.view

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.RadioGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.ch999.View.MDToolbar
import com.ch999.lib.evlazo.EvlaZo
import com.ch999.order.R
import com.ch999.order.model.bean.NewOrderData
import config.BaseUrl
import toast.ToastUtils2

/**
 * Changes an order's delivery (extras "orderId", "orderType"): store pickup (1) or home delivery
 * (4). The result carries the server's "message", e.g. a freight to pay; the caller goes on to paying.
 */
class OrderDistributionChangeActivity : AppCompatActivity() {
    /**
     * Read lazily from the intent; a missing extra becomes an empty string.
     */
    private val orderId by lazy { intent.getStringExtra("orderId").orEmpty() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_order_distribution_change)
        val toolbar = findViewById<MDToolbar>(R.id.toolbar)
        toolbar.setMainTitle(getString(R.string.order_change_distribution))
        toolbar.setRightVisibility(View.GONE)
        toolbar.setOnMenuClickListener(object : MDToolbar.OnMenuClickListener {
            override fun onBackClick() = finish()
        })
        val choices = findViewById<RadioGroup>(R.id.rg_distribution)
        EvlaZo.get(NewOrderData::class.java, BaseUrl.baseUrl() + "order/detail/v1").addParam("orderId", orderId)
            .enqueue({ order ->
                findViewById<TextView>(R.id.tv_tips).text = "当前：${order.distributionType}  ${order.address}"
                // Only an exact match with the express string selects express; any other delivery
                // text preselects pickup.
                choices.check(if (order.distributionType == getString(R.string.order_express)) R.id.rb_express else R.id.rb_pickup)
            }, { ToastUtils2.show(it.message) })
        findViewById<View>(R.id.btn_submit).setOnClickListener {
            // The express radio sends 4; anything else sends 1, including when no choice has been
            // made yet because the detail never loaded.
            val distribution = if (choices.checkedRadioButtonId == R.id.rb_express) 4 else 1
            // On failure a toast shows and the screen stays open, so the user can submit again.
            EvlaZo.post(String::class.java, BaseUrl.baseUrl() + "order/changeDistribution/v1")
                .addParam("orderId", orderId)
                .addParam("orderType", intent.getStringExtra("orderType").orEmpty())
                .addParam("distribution", distribution)
                .enqueue({ message ->
                    setResult(RESULT_OK, Intent().putExtra("message", message))
                    finish()
                }, { ToastUtils2.show(it.message) })
        }
    }
}
