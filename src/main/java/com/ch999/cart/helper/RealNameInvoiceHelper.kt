/*
 * Keeps the real-name invoice details the user confirms in a dialog and copies them into the order
 * being committed. showInvoiceDialog opens the dialog with the server's invoice info, the
 * previously confirmed entry and the invoice tip. Each confirmation replaces the stored data,
 * passes it to onConfirm, and then calls the dialog's callback. Until the first confirmation,
 * invoiceText is empty, isEmptyRealName is true and fillCommitOrder changes nothing.
 */
package com.ch999.cart.helper

import androidx.fragment.app.FragmentActivity

import com.ch999.cart.model.CommitOrderEntity
import com.ch999.cart.model.StockStateTimeData
import com.ch999.jiujibase.data.RealNameData
import com.ch999.jiujibase.view.dialog.realname.RealNameDialogFragment

internal class RealNameInvoiceHelper(
    private val activity: FragmentActivity,
    private val onConfirm: ((data: RealNameData) -> Unit)?
) : GovCouponController {

    /**
     * Holds the last confirmed entry; it stays null until the dialog is first confirmed.
     */
    private var filledRealNameData: RealNameData? = null

    override val invoiceText: String
        get() = filledRealNameData?.realName.orEmpty()

    /**
     * Sets the invoice title to the real name and also copies the ID card, phone, email and
     * real-name id.
     */
    override fun fillCommitOrder(commitOrderEntity: CommitOrderEntity) {
        filledRealNameData?.let {
            commitOrderEntity.invoiceTitle = it.realName
            commitOrderEntity.invoiceIdCard = it.idCard
            commitOrderEntity.invoiceContactMobile = it.phone
            commitOrderEntity.invoiceReceivedEmail = it.email
            commitOrderEntity.realNameId = it.id
        }
    }

    override val isEmptyRealName: Boolean
        get() = filledRealNameData?.realName.isNullOrEmpty()

    override fun showInvoiceDialog(data: StockStateTimeData?) {
         // Without server invoice info, a new empty RealNameData is used, so the dialog always
         // gets an object to fill.
         val invoiceInfo = data?.governmentCouponInfo?.invoiceInfo ?: RealNameData.newEmptyData()
         // Passes the earlier confirmed entry into the dialog's data.
         invoiceInfo.filledRealNameData = filledRealNameData
         invoiceInfo.invoiceTip = data?.governmentCouponInfo?.invoiceTip
         RealNameDialogFragment.show(activity, invoiceInfo) { data, _, callback ->
             run {
                 filledRealNameData = data
                 onConfirm?.invoke(data)
                 callback()
             }
         }
    }

}
