/*
 * Drives the delivery and payment part of a cart confirmation screen. It styles an
 * immediate-shipping row and an appointment row as a two-way choice, and opens reusable time
 * pickers for store pickup and express arrival. It also fills a payment list. The stored callbacks
 * are set by bindCallbacks, and the row click, dialog selections and payment adapter report
 * through them, so nothing is reported before it runs. The isDeliverNow flag is the shared
 * selection state: setDeliverNow writes it, and bindExpress and the row click listener read it.
 */
package com.ch999.cart.helper

import android.annotation.SuppressLint
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ch999.cart.R
import com.ch999.cart.adapter.CartConfirmPaymentAdapter
import com.ch999.cart.databinding.ItemCartConfirmDistributionExpressTimeBinding
import com.ch999.cart.databinding.LayoutCartConfirmDistributionBinding
import com.ch999.cart.databinding.LayoutCartConfirmDistributionExpressTimeBinding
import com.ch999.cart.model.StockStateTimeData
import com.ch999.cart.view.dialog.CartConfirmAppointTimeDialog
import com.ch999.commonUI.AlertDialogUtil
import com.ch999.lib.common.extension.DimensionUtils
import imageloader.ImageLoader
import kotlin.math.roundToInt

@SuppressLint("SetTextI18n")
class DeliveryOptionHelper(private val context: AppCompatActivity) {

    /**
     * Called with true and two nulls when the user switches back to immediate shipping, or with
     * false plus the picked day and slot from the arrival dialog.
     */
    private var onExpressTimeSelect: ((isDeliverNow: Boolean, list: StockStateTimeData.AppointToShopTimeBean?, bean: StockStateTimeData.AppointToShopTimeBean.ItemBeanX?) -> Unit)? = null
    private var onStoreTimeSelect: ((timeBean: StockStateTimeData.AppointToShopTimeBean, itemBeanX: StockStateTimeData.AppointToShopTimeBean.ItemBeanX) -> Unit)? = null
    private var onSelectPayment: (() -> Unit)? = null

    /**
     * Mirrors which of the two rows is styled as selected; it starts true and is changed only
     * through setDeliverNow.
     */
    private var isDeliverNow = true
    /**
     * Both dialogs are built on first request and then reused. Their lambdas read the callback
     * fields when a selection is made, so a later bindCallbacks also applies to dialogs that
     * already exist.
     */
    private var selectStoreTimeDialog: CartConfirmAppointTimeDialog? = null
    private var selectExpressTimeDialog: CartConfirmAppointTimeDialog? = null

    /**
     * Created on first use. Its click handler reads onSelectPayment at click time, so clicks
     * before bindCallbacks do nothing.
     */
    private val paymentAdapter: CartConfirmPaymentAdapter by lazy {
        CartConfirmPaymentAdapter { onSelectPayment?.invoke() }
    }

    fun getContext(): AppCompatActivity = context
    fun getPayType(): Int = paymentAdapter.getSelectedPayId()

    /**
     * Returns 47.3% of the screen height in pixels, rounded; a 2000 px screen gives 946.
     */
    fun getDialogHeight(): Int {
        val screenHeight = context.resources.displayMetrics.heightPixels.toFloat()
        return (screenHeight * 0.473f).roundToInt()
    }

    /**
     * Replaces any earlier callbacks and sets the default titles and placeholder on both rows. The
     * appointment row gets no click listener here; only the immediate row does.
     */
    fun bindCallbacks(
        bindingItem: LayoutCartConfirmDistributionExpressTimeBinding,
        onExpressSelect: (Boolean, StockStateTimeData.AppointToShopTimeBean?, StockStateTimeData.AppointToShopTimeBean.ItemBeanX?) -> Unit,
        onStoreSelect: (StockStateTimeData.AppointToShopTimeBean, StockStateTimeData.AppointToShopTimeBean.ItemBeanX) -> Unit,
        onSelectedPayment: (() -> Unit)?
    ) {
        this.onExpressTimeSelect = onExpressSelect
        this.onStoreTimeSelect = onStoreSelect
        this.onSelectPayment = onSelectedPayment

        bindingItem.llDeliverNow.tvTitle.setText("立即发货")
        bindingItem.llDeliverAppointment.tvTitle.setText("预约配送")
        bindingItem.llDeliverAppointment.tvTime.setText("选择时间")
        bindingItem.llDeliverAppointment.llExpressTag.setVisibility(View.GONE)

        // Switch back to immediate shipping only while the appointment option is shown
        bindingItem.llDeliverNow.root.setOnClickListener {
            // The isDeliverNow check makes a tap on an already selected immediate row do nothing,
            // so the callback fires only on a real switch.
            if (!isDeliverNow && bindingItem.llDeliverAppointment.root.visibility != View.GONE) {
                setDeliverNow(bindingItem, true)
                onExpressSelect.invoke(true, null, null)
            }
        }
    }

    /**
     * Member extension, so it is callable only with this helper in scope. Labels such as
     * "Tomorrow" and "10:00-12:00" become "Tomorrow 10:00-12:00", and the appointment row is
     * marked selected without invoking any callback.
     */
    fun LayoutCartConfirmDistributionExpressTimeBinding.showSelectedArriveTime(
        timeBean: StockStateTimeData.AppointToShopTimeBean,
        itemBeanX: StockStateTimeData.AppointToShopTimeBean.ItemBeanX
    ) {
        llDeliverAppointment.tvTime.setText("${timeBean.getLabel()} ${itemBeanX.getLabel()}")
        setDeliverNow(this, false)
    }

    /**
     * The shipping store row and its top background are always shown or hidden together.
     */
    fun setSendStockVisible(bindingItem: LayoutCartConfirmDistributionBinding, visible: Boolean) {
        bindingItem.llShippingStore.setVisibility(if (visible) View.VISIBLE else View.GONE)
        bindingItem.bgShippingStoreTop.setVisibility(if (visible) View.VISIBLE else View.GONE)
    }

    fun showShopTimeDialog(list: ArrayList<StockStateTimeData.AppointToShopTimeBean>?) {
        // A null or empty list neither creates a dialog nor updates an existing one.
        if (list.isNullOrEmpty()) return
        if (selectStoreTimeDialog == null) {
            selectStoreTimeDialog = CartConfirmAppointTimeDialog(context, "可选到店时间") { timeBean, itemBeanX ->
                onStoreTimeSelect?.invoke(timeBean, itemBeanX)
            }
        }
        selectStoreTimeDialog?.setTimeList(list)
    }

    fun showArriveTimeDialog(list: ArrayList<StockStateTimeData.AppointToShopTimeBean>?) {
        if (list.isNullOrEmpty()) return
        if (selectExpressTimeDialog == null) {
            selectExpressTimeDialog = CartConfirmAppointTimeDialog(context, "可选到货时间") { timeBean, itemBeanX ->
                onExpressTimeSelect?.invoke(false, timeBean, itemBeanX)
            }
        }
        selectExpressTimeDialog?.setTimeList(list)
    }

    /**
     * With isImmediateShip, both rows are shown as a choice. Otherwise the immediate row becomes a
     * single plain information row and the appointment row is hidden.
     */
    fun LayoutCartConfirmDistributionExpressTimeBinding.bindExpress(
        express: StockStateTimeData.ExpressBean,
        isImmediateShip: Boolean
    ) {
        val expectTime: String?
        val busIcon: String?
        val estimateArriveTime: String?

        if (isImmediateShip) {
            expectTime = express.getImmediateExpectTimeTag()
            // The icon is used only when there is no text tag and the express type is 1; any other
            // type with no text leaves the tag hidden.
            busIcon = if (expectTime.isNullOrEmpty() && express.getExpressType().getType() == 1) {
                express.getImmediateExpectTimeTagIcon()
            } else null
            estimateArriveTime = express.getEstimateArriveTime()
        } else {
            expectTime = express.getExpectTimeTag()
            busIcon = if (expectTime.isNullOrEmpty() && express.getExpressType().getType() == 1) {
                express.getExpressType().getIcon2()
            } else null
            // For type -1 the shown time is the estimated send time instead of the arrival time.
            estimateArriveTime = if (express.getExpressType().getType() == -1) {
                express.getEstimateSendTime()
            } else {
                express.getEstimateArriveTime()
            }
        }

        // A text tag gets a fixed local icon and a green background. An icon-only tag clears the
        // image view's background and loads the icon through ImageLoader.
        if (expectTime.isNullOrEmpty() && busIcon.isNullOrEmpty()) {
            llDeliverNow.llExpressTag.setVisibility(View.GONE)
        } else {
            llDeliverNow.tvExpressTag.setText(expectTime ?: "")
            if (!expectTime.isNullOrEmpty()) {
                llDeliverNow.ivExpressTag.setImageResource(R.mipmap.icon_expect_time_tag)
                llDeliverNow.llExpressTag.setBackgroundResource(R.drawable.bg_solid_0ac261_corner3)
            } else {
                llDeliverNow.ivExpressTag.setBackground(null)
                ImageLoader.load(llDeliverNow.ivExpressTag, busIcon)
            }
            llDeliverNow.llExpressTag.setVisibility(View.VISIBLE)
        }

        if (isImmediateShip) {
            llDeliverNow.tvTitle.setText("立即发货")
            llDeliverNow.root.setVisibility(View.VISIBLE)
            llDeliverNow.tvTime.setText(express.getImmediateEstimateArriveTime() ?: "")
            llDeliverAppointment.root.setVisibility(View.VISIBLE)
            // Selection follows isShipImmediately(). If it is false, the appointment row is
            // selected and shows the estimated time; otherwise it shows the placeholder.
            setDeliverNow(this, express.isShipImmediately())
            llDeliverAppointment.tvTime.setText(if (isDeliverNow) "选择时间" else estimateArriveTime ?: "")
            
            // 10 dp on the left, top and right with no bottom padding; the other mode resets
            // padding to zero.
            val padding = AlertDialogUtil.dpToPx(context, 10f)
            root.setPadding(padding, padding, padding, 0)
        } else {
            // Falls back to a default title when the express type has no label.
            llDeliverNow.tvTitle.setText(express.getExpressType()?.getLabel() ?: "预计送达")
            llDeliverNow.tvTime.setText(estimateArriveTime ?: "")
            // Hide the row only when there is neither a time nor a tag to show
            llDeliverNow.root.setVisibility(if (estimateArriveTime.isNullOrEmpty() && llDeliverNow.llExpressTag.visibility == View.GONE) View.GONE else View.VISIBLE)
            
            // Styled as unselected and then stripped of its background so it reads as plain
            // information. Hiding the appointment row also stops the click listener from
            // switching.
            bindExpressItem(llDeliverNow, isSelected = false, hasStatusText = false)
            llDeliverNow.root.setBackground(null)
            llDeliverAppointment.root.setVisibility(View.GONE)
            root.setPadding(0, 0, 0, 0)
        }
    }

    /**
     * The two rows always receive opposite selection states, keeping their styling in step with
     * the flag.
     */
    private fun setDeliverNow(bindingItem: LayoutCartConfirmDistributionExpressTimeBinding, now: Boolean) {
        isDeliverNow = now
        bindExpressItem(bindingItem.llDeliverNow, isSelected = now, hasStatusText = false)
        bindExpressItem(bindingItem.llDeliverAppointment, isSelected = !now, hasStatusText = true)
    }

    /**
     * Selected rows get red text, the selected background and the check icon; unselected rows get
     * dark text and no check.
     */
    private fun bindExpressItem(itemBinding: ItemCartConfirmDistributionExpressTimeBinding, isSelected: Boolean, hasStatusText: Boolean) {
        val arrowIcon = if (isSelected) R.mipmap.ic_arrow_right_red else R.mipmap.ic_order_arrow_right_black
        val textColor = if (isSelected) {
            itemBinding.root.setBackgroundResource(R.drawable.bg_cart_confirm_appointment_selected)
            itemBinding.ivSelected.setVisibility(View.VISIBLE)
            ContextCompat.getColor(itemBinding.root.context, R.color.es_red1)
        } else {
            itemBinding.root.setBackgroundResource(R.drawable.bg_cart_confirm_appointment_unselected)
            itemBinding.ivSelected.setVisibility(View.GONE)
            ContextCompat.getColor(itemBinding.root.context, R.color.font_dark)
        }
        itemBinding.tvTitle.setTextColor(textColor)
        itemBinding.tvTime.setTextColor(textColor)
        // Only the appointment row passes true here, so only it carries the 7x14 dp arrow: red
        // when selected, black otherwise.
        if (hasStatusText) {
            itemBinding.tvTime.setEndDrawable(arrowIcon, DimensionUtils.dpToPx(7), DimensionUtils.dpToPx(14))
        }
    }

    fun bindPayTypes(recyclerView: RecyclerView, payments: List<StockStateTimeData.PayBean>) {
        // The layout manager and adapter are attached only on the first call; later calls just
        // refresh the list.
        if (recyclerView.getAdapter() == null) {
            recyclerView.setLayoutManager(LinearLayoutManager(context))
            recyclerView.setAdapter(paymentAdapter)
        }

        // Disabled entries are dropped before the default is chosen. Given [A disabled and
        // selected, B, C], A is removed, so B is set selected on the passed bean itself.
        val validPayments = payments.filter { it.isEnable }
        if (validPayments.firstOrNull { it.isSelected } == null) {
            validPayments.firstOrNull()?.isSelected = true
        }

        paymentAdapter.setList(validPayments)
        // The list is hidden when no payment is enabled.
        recyclerView.setVisibility(if (validPayments.isNotEmpty()) View.VISIBLE else View.GONE)
    }
}
