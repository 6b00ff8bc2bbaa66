package com.ch999.order.helper

import android.content.Context
import android.content.Intent
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import com.ch999.lib.evlazo.EvlaZo
import com.ch999.lib.helper.fragment.FragmentHelperActivity
import com.ch999.lib.helper.fragment.FragmentHelperIntent
import com.ch999.order.model.bean.ButtonsBean
import com.ch999.order.view.OrderDetailFragment
import com.scorpio.mylib.Routers.Router
import config.BaseUrl
import config.RouterPaths
import toast.ToastUtils2

/** Opens an order's detail. */
fun openOrderDetail(context: Context, orderId: String) {
    context.startActivity(
        Intent(context, FragmentHelperActivity::class.java)
            .putExtra(FragmentHelperIntent.KEY_FRAGMENT_CLASS_NAME, OrderDetailFragment::class.java.name)
            .putExtra("orderId", orderId)
    )
}

/**
 * What an order's button does, in the list and in the detail: the shared buttons first
 * ([DefaultOrderButtonHelper]), then paying, cancelling or confirming receipt on the server, changing
 * the delivery (where the page can), else the order's detail.
 */
fun runOrderAction(
    activity: FragmentActivity,
    orderId: String,
    orderType: String,
    button: ButtonsBean,
    reload: () -> Unit,
    changeDistribution: (() -> Unit)? = null,
) {
    if (DefaultOrderButtonHelper(activity).handleButtonAction(ButtonsBean.OrderExtraData(orderId), button)) return
    when (button.action) {
        "pay" -> Router.Builder().path(RouterPaths.ORDER_PAY)
            .withBundle(bundleOf("type" to OrderDistributionChangeHelper.toTypeCode(orderType), "orderNo" to orderId))
            .withContext(activity).navigate()
        "cancel", "confirm_receipt" -> EvlaZo.post(String::class.java, BaseUrl.baseUrl() + "order/${button.action}/v1")
            .addParam("orderId", orderId)
            .enqueue({ ToastUtils2.show(it); reload() }, { ToastUtils2.show(it.message) })
        "change_distribution" -> changeDistribution?.invoke() ?: openOrderDetail(activity, orderId)
        else -> openOrderDetail(activity, orderId)
    }
}
