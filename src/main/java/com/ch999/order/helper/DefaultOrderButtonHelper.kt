/*
 * Handles the "real_name" order button by fetching the order's saved real-name data, showing it in
 * an editable dialog and posting the edited values back to the server. handleButtonAction passes
 * the action to loadRealNameData. That method finds a FragmentActivity and runs the GET in a
 * coroutine on that activity's lifecycle scope. It then opens the dialog through
 * showRealNameDialog. When the dialog is submitted, saveRealName sends the POST. Any other action
 * returns false so callers can try other handlers.
 */
package com.ch999.order.helper

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.ch999.jiujibase.data.RealNameData
import com.ch999.jiujibase.request.showToast
import com.ch999.jiujibase.view.dialog.realname.RealNameDialogFragment
import com.ch999.lib.common.provider.PririlixContextProvider
import com.ch999.lib.evlazo.EvlaZo
import com.ch999.lib.evlazo.response.GenericResponse
import com.ch999.order.model.bean.ButtonsBean
import com.ch999.order.model.bean.ButtonsBean.OrderExtraData
import network.RequestException
import toast.ToastUtils2
import config.BaseUrl
import com.ch999.lib.evlazo.callback.PririlixCallback
import com.ch999.lib.view.dialog.loading.LoadingDialog
import kotlinx.coroutines.launch

/**
 * 默认订单按钮处理器，处理各 Fragment 共用的按钮逻辑。
 *
 * ## 已处理的按钮 action：
 * - "real_name"：实名认证（获取实名数据并展示弹窗）
 */
class DefaultOrderButtonHelper(private val activity: Activity?) : OrderButtonHelper {

    // 辅助方法
    private fun resolveFragmentActivity(): FragmentActivity? {
        // Falls back to the current top activity when the constructor activity is null or not a
        // FragmentActivity. If neither gives one, loadRealNameData reports the action as
        // unhandled.
        return activity as? FragmentActivity
            ?: PririlixContextProvider.topActivity as? FragmentActivity
    }

    /** 展示实名数据弹窗，可编辑并提交。 */
    private fun showRealNameDialog(
        activity: FragmentActivity,
        orderData: OrderExtraData,
        realNameData: RealNameData?
    ) {
        // The lambda runs when the dialog is submitted. It hands the edited data, the dialog's
        // loading indicator and a completion callback to saveRealName, which calls that callback
        // only after a successful save.
        RealNameDialogFragment.show(
            activity,
            realNameData
        ) { editRealNameData, loading, callback ->
            saveRealName(orderData, editRealNameData, loading, callback)
        }
    }

    /** 保存实名数据，成功后执行 onSuccess。 */
    private fun saveRealName(
        orderData: OrderExtraData,
        data: RealNameData,
        loading: LoadingDialog?,
        onSuccess: () -> Unit
    ) {
        loading?.showLoading()
        // The orderId goes as an extra here, while the fetch sends it as a header. The name, ID
        // card, email and phone go under invoice-named keys, and realNameId comes from the
        // record's id.
        EvlaZo
            .post(Any::class.java, BaseUrl.baseUrl() + "order/saveSubRealName/v1")
            .addExtra("orderId", orderData.orderId)
            .addExtra("invoiceTitle", data.realName)
            .addExtra("invoiceIdCard", data.idCard)
            .addExtra("invoiceReceivedEmail", data.email)
            .addExtra("invoiceContactMobile", data.phone)
            .addExtra("realNameId", data.id)
            .subscribeGeneric(object : PririlixCallback<Any>() {

                // On error the loading indicator is hidden and the server message is shown on the
                // top activity. The completion callback is not run.
                override fun onError(e: RequestException, code: Int?, msg: String?) {
                    loading?.dismissLoading()
                    PririlixContextProvider.topActivity?.showToast(msg)
                }

                override fun onSuccess(
                    result: GenericResponse<Any>,
                    data: Any?,
                    resultMsg: String?
                ) {
                    // Runs the dialog's callback only after the loading indicator is dismissed and
                    // the result message is shown.
                    loading?.dismissLoading()
                    ToastUtils2.show(resultMsg)
                    onSuccess()
                }
            })
    }

    /** 加载实名数据并展示弹窗，返回是否已处理该 action。 */
    private fun loadRealNameData(orderData: OrderExtraData): Boolean {
        val fa = resolveFragmentActivity() ?: return false
        // Using the lifecycle scope cancels the fetch if the activity is destroyed. The loading
        // indicator is shown only if the activity itself implements LoadingDialog.
        fa.lifecycleScope.launch {
            (fa as? LoadingDialog)?.showLoading()
            val result = EvlaZo.get(RealNameData::class.java, BaseUrl.baseUrl() + "order/getSubRealName/v1")
                .addHeader("orderId", orderData.orderId)
                .awaitSuccess()
            (fa as? LoadingDialog)?.dismissLoading()
            // A failed fetch still opens the dialog, passing null data instead of aborting.
            // Success passes the fetched record.
            result
                .onFailure { showRealNameDialog(fa, orderData, null) }
                .onSuccess { showRealNameDialog(fa, orderData, it) }
        }
        // Returns true as soon as the coroutine is launched, before the fetch finishes.
        return true
    }

    // 按钮事件分发
    /**
     * 处理默认订单按钮 action。
     *
     * @return true 表示已处理；false 表示不处理。
     */
    override fun handleButtonAction(
        orderData: OrderExtraData,
        buttonData: ButtonsBean
    ): Boolean = when (buttonData.action) {
        "real_name" -> loadRealNameData(orderData)
        else -> false
    }

}
