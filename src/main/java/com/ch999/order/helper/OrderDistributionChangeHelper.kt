/*
 * Lets a Fragment open the delivery-change screen and, when that screen returns a message, ask the
 * user to go on to payment. The result launcher is registered when the helper is built, which
 * AndroidX requires before the fragment starts, so the helper must be created during fragment
 * setup. From there the flow runs in order: launch, parse the result, confirm dialog, then route
 * to the pay page. orderType is a function that is read again each time an intent or route is
 * built.
 */
package com.ch999.order.helper

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import androidx.activity.result.contract.ActivityResultContract
import androidx.fragment.app.Fragment
import com.ch999.commonUI.ToastUtil
import com.ch999.jiujibase.data.BaseObserverData
import com.ch999.order.view.OrderDistributionChangeActivity
import com.scorpio.mylib.Routers.Router
import config.RouterPaths

/**
 * 配送单改派 Helper
 *
 * ## 用法 -- 在 Fragment 中初始化（通常放在类属性位置）：
 * ```kotlin
 * private val distributionChangeHelper = OrderDistributionChangeHelper(
 *     fragment = this,
 *     orderId = orderData.orderId,
 *     orderType = { type ?: "" }
 * )
 * ```
 *
 * ## 用法 -- 在按钮回调中启动：
 * ```kotlin
 * distributionChangeHelper.launchDistributionChange()
 * ```
 */
class OrderDistributionChangeHelper(
    fragment: Fragment,
    private val orderId: String,
    private val orderType: () -> String
) {

    /**
     * 订单类型 → typeCode 映射工具。
     *
     * | orderType     | typeCode |
     * |---------------|----------|
     * | "repair"      | 2        |
     * | "secondHand"  | 3        |
     * | 其余           | 1        |
     */
    companion object OrderTypeMapper {
        /**
         * For example, "repair" gives 2, while null or any unlisted type gives 1.
         */
        fun toTypeCode(type: String?): Int = when (type) {
            "repair" -> 2
            "secondHand" -> 3
            else -> 1
        }
    }

    // Activity Result Launcher
    private val changeDistributionLauncher =
        fragment.registerForActivityResult(object : ActivityResultContract<String, BaseObserverData<String>?>() {
            override fun createIntent(
                context: Context,
                input: String
            ): Intent =
                Intent(context, OrderDistributionChangeActivity::class.java).apply {
                    // The extras come from the helper's own orderId and orderType(), not from the
                    // launch input.
                    putExtra("orderId", orderId)
                    putExtra("orderType", orderType())
                }

            override fun parseResult(resultCode: Int, intent: Intent?): BaseObserverData<String>? =
                if (resultCode == Activity.RESULT_OK && intent != null) {
                    // Only RESULT_OK with an intent yields success data, and the message inside
                    // may still be null. Any other result becomes null.
                    BaseObserverData.obtainSuccData(intent.getStringExtra("message"))
                } else null
        }) { showConfirmDialog(fragment, it) }

    // Public API
    /**
     * 启动配送单改派流程。
     */
    fun launchDistributionChange() {
        // The empty string only fills the contract's String input type.
        changeDistributionLauncher.launch("")
    }

    // Internal
    private fun showConfirmDialog(fragment: Fragment, data: BaseObserverData<String>?) {
        // Skips a null result, such as a cancelled screen, as well as any non-success data.
        if (data?.isSucc() != true) return
        // A null or empty message shows no dialog.
        if (TextUtils.isEmpty(data.data)) return

        // Only the "去支付" button does anything further; "取消" has no listener.
        ToastUtil.showDialog(
            fragment.context,
            "温馨提示",
            data.data,
            "去支付",
            "取消",
            false,
            { _, _ -> navigateToChangePage(fragment) },
            null
        )
    }

    private fun navigateToChangePage(fragment: Fragment) {
        val path: String = RouterPaths.ORDER_PAY
        val builder = Router.Builder().path(path)
        val bundle = Bundle()
        // For example, an orderType() of "secondHand" puts type 3 in the bundle.
        bundle.putInt("type", OrderTypeMapper.toTypeCode(orderType()))
        bundle.putString("orderNo", orderId)
        builder.withBundle(bundle).withContext(fragment.context).navigate()
    }
}
