/*
 * Binds the product-detail delivery floor, showing the delivery address or area in one row and
 * stock status in a second row. bindFloor picks one of two paths: address stock when the user is
 * logged in and has addresses, city stock otherwise. Both paths build the same two rows in the
 * same order, a first-row binding then a detail-row binding. The address path can reuse those rows
 * while an address update is in progress, so it relies on that order. Both paths end in
 * bindStockInfo, which decides which row shows the status, and bindStatusText builds the coloured
 * status spans.
 */
package com.ch999.product.adapter.holder

import android.annotation.SuppressLint
import android.content.Context
import android.content.DialogInterface
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.text.SpannableStringBuilder
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.core.view.children
import androidx.core.view.isVisible
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.ResourceUtils
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.SpanUtils
import com.ch999.jiujibase.exposure.bindExposureData
import com.ch999.jiujibase.util.DialogUtil
import com.ch999.jiujibase.util.ImagePicker
import com.ch999.lib.common.extension.DimensionUtils
import com.ch999.lib.common.provider.PririlixContextProvider
import com.ch999.product.R
import com.ch999.product.adapter.holder.base.ProDetailBaseHolder
import com.ch999.product.data.DetailNoCacheEntity
import com.ch999.product.data.ProDelivery
import com.ch999.product.data.ProDetailFloorBean
import com.ch999.product.databinding.ItemProductDetailClickLabelMultipleNormalBinding
import com.ch999.product.databinding.ItemProductDetailDeliverExpressInfoBinding
import com.ch999.product.databinding.ItemProductDetailDeliverTextBinding
import com.ch999.product.databinding.ItemProductDetailDeliverTextNoMarginBinding
import com.ch999.product.helper.ProDetailFloorHelper
import com.ch999.product.utils.SpanTextHelper
import com.scorpio.mylib.Tools.StringUtils

@SuppressLint("SetTextI18n")
class ProDetailDeliveryHolder(
    parent: ViewGroup,
    private val callBack: ProDetailFloorHelper.Callback
) : ProDetailBaseHolder<ItemProductDetailClickLabelMultipleNormalBinding>(
    ItemProductDetailClickLabelMultipleNormalBinding.inflate(
        LayoutInflater.from(parent.context),
        parent,
        false
    )
) {
    /**
     * Root view context, used for inflating rows, reading resources and picking the arrow
     * drawable.
     */
    private val context: Context = binding.root.context

    init {
        // The title and exposure tag are set once per holder in init, not on each bind.
        binding.tvTitle.text = context.getString(R.string.product_detail_deliver)

        binding.root.bindExposureData("商详送货模块曝光")
    }

    override fun bindFloor(item: ProDetailFloorBean) {
        // The cast throws if the floor data is not a ProDelivery, so this holder must only receive
        // delivery floors.
        val deliver = item.data as ProDelivery

        binding.llContent.apply {
            orientation = LinearLayout.VERTICAL
            // Both paths put their click listener on this container, so disabling it when coming
            // from order confirmation stops address and city taps there.
            isEnabled = !deliver.isFormOrderConfirm
            // The address path needs a logged-in user and at least one address; anything else
            // falls back to the city-level stock.
            if (ImagePicker.isLogin(context) && !deliver.addressStock.isNullOrEmpty()) {
                bindAddressStock(this, deliver)
            } else {
                bindCityStock(
                    this, deliver.cityStock, deliver.isFormOrderConfirm,
                    deliver.showLogistics
                )
            }
        }
    }

    private fun bindAddressStock(layout: LinearLayout, delivery: ProDelivery) {
        // bindFloor only calls this with a non-empty list, so the return is a null guard for the
        // smart cast.
        val addressList = delivery.addressStock ?: return
        val cityStock = delivery.cityStock
        val defaultBinding: ItemProductDetailDeliverTextNoMarginBinding
        val realBinding: ItemProductDetailDeliverTextBinding

        // During an address update, the flag is cleared so the next bind rebuilds the rows. The
        // rows from the last bind are expected at children 0 and 1; both paths inflate them in
        // that order, and the express row is always appended after them.
        if (delivery.isAddrUpdating) {
            // 地址更新中，复用已有的两个子视图
            delivery.isAddrUpdating = false
            defaultBinding = ItemProductDetailDeliverTextNoMarginBinding.bind(
                layout.getChildAt(0)
            )
            realBinding = ItemProductDetailDeliverTextBinding.bind(
                layout.getChildAt(1)
            )
        } else {
            // On a normal bind the container is cleared and both rows are inflated again, with the
            // first-row styling reapplied.
            layout.removeAllViews()
            val inflater = LayoutInflater.from(context)
            defaultBinding = ItemProductDetailDeliverTextNoMarginBinding.inflate(
                inflater, layout, true
            )
            defaultBinding.deliverAddressTv.apply {
                setLines(1)
                // The right arrow is left off when coming from order confirmation, matching the
                // disabled container.
                setCompoundDrawables(
                    null, null,
                    if (delivery.isFormOrderConfirm) null
                    else DialogUtil.getSizedDrawable(context, R.mipmap.ic_new_arrow_right, 14), null
                )
                compoundDrawablePadding =
                    resources.getDimensionPixelSize(R.dimen.es_pitch6)
                gravity = Gravity.START
                // The listener goes on the whole container, not the text view, even inside the
                // text view's apply block.
                layout.setOnClickListener(::onAddressClick)
            }
            realBinding = ItemProductDetailDeliverTextBinding.inflate(inflater, layout, true)
        }

        // 更新 Express信息
        layout.children.find { view -> view.tag == "express" }?.let(layout::removeView)
        // 根据已选择地址信息
        if (delivery.selectedAddrIndex != -1 && delivery.selectedAddrIndex < addressList.size) {
            // Reached only for a valid selection; for example, selectedAddrIndex 2 with three
            // addresses binds the third address.
            val address = addressList[delivery.selectedAddrIndex]
            val isShowLogistics = delivery.showLogistics
            // The address path passes the address's stockText, while the city paths pass
            // cityStock.statusText.
            bindStockInfo(
                isShowLogistics, address.stockPositionColor, address.stockPosition,
                address.stockPositionTips, address.status, address.stockText, realBinding,
                defaultBinding
            )
            // City name and address are joined with no separator and parsed as HTML in legacy mode
            // (flags 0).
            defaultBinding.deliverAddressTv.text =
                HtmlCompat.fromHtml(address.cityName + address.address, 0)

            // 如果存在物流提示
            val deliveryInfo = address.deliveryInfo
            // The express row is added only for type 1 when label, text1 and text2 are all
            // non-empty.
            if (deliveryInfo != null
                && deliveryInfo.type == 1
                && !deliveryInfo.label.isNullOrEmpty()
                && !deliveryInfo.text1.isNullOrEmpty()
                && !deliveryInfo.text2.isNullOrEmpty()
            ) {
                val expressBinding =
                    ItemProductDetailDeliverExpressInfoBinding.inflate(LayoutInflater.from(context))
                // A 3 dp corner radius converted to pixels, shared by the background and the label
                // shape.
                val radius = DimensionUtils.dpToPx(3)
                expressBinding.viewExpressBg.background = GradientDrawable().apply {
                    cornerRadius = radius.toFloat()
                    setColor(ColorUtils.getColor(R.color.c_f7f8fa_day_night))
                }

                expressBinding.viewExpressLabel.background = GradientDrawable().apply {
                    cornerRadius = radius.toFloat()
                    // A left-to-right gradient between two fixed colours fills the label.
                    colors = intArrayOf(ColorUtils.string2Int("#CED4F0"), ColorUtils.string2Int("#FFF2EB"))
                    orientation = GradientDrawable.Orientation.LEFT_RIGHT
                }
                expressBinding.tvExpressLabel.text = deliveryInfo.label
                expressBinding.tvExpressText1.text = deliveryInfo.text1
                expressBinding.tvExpressText2.text = deliveryInfo.text2

                val dialogInfo = deliveryInfo.dialogInfo
                // The question-mark icon and the label click appear only when the dialog has a
                // non-empty message; otherwise the label stays inert.
                if (dialogInfo != null && dialogInfo.message?.isNotEmpty() == true) {
                    expressBinding.ivExpressMark.isVisible = true
                    expressBinding.viewExpressLabel.setOnClickListener { view ->
                        onExpressInfoClick(deliveryInfo, view)
                    }
                }
                // This tag lets the next bind find and remove the old express row before a new one
                // is added.
                expressBinding.root.tag = "express"
                layout.addView(expressBinding.root)
            }
        }


        // The express tag of the selected address shows on the first row. It stays hidden when
        // nothing is selected, the index is out of range or the tag is empty.
        if (delivery.selectedAddrIndex in 0 until addressList.size &&
            !StringUtils.isEmpty(addressList[delivery.selectedAddrIndex].express.tag)
        ) {
            defaultBinding.expressTagTv.isVisible = true
            defaultBinding.expressTagTv.text = addressList[delivery.selectedAddrIndex].express.tag
        } else {
            defaultBinding.expressTagTv.isVisible = false
        }


        // Any selection other than -1 stops here. Only -1 falls through to city-level stock and
        // the province, city and county address text.
        if (delivery.selectedAddrIndex != -1) return
        bindStockInfo(
            delivery.showLogistics,
            cityStock!!.stockPositionColor,
            cityStock.stockPosition,
            cityStock.stockPositionTips,
            cityStock.status,
            cityStock.statusText,
            realBinding, defaultBinding
        )
        defaultBinding.deliverAddressTv.text =
            cityStock.provinceName + " " + cityStock.cityName + " " + cityStock.countyName
    }

    /**
     * Tapping the address container forwards to callBack.onLoginRequired.
     */
    private fun onAddressClick(view: View) {
        callBack.onLoginRequired()
    }

    private fun onExpressInfoClick(bean: DetailNoCacheEntity.DeliveryExpressBean, view: View) {
        // PririlixContextProvider's top activity is tried first, then ActivityUtils' top activity,
        // to host the express info dialog.
        val activity = PririlixContextProvider.topActivity ?: ActivityUtils.getTopActivity()
        DialogUtil.showDialog(
            activity, bean.dialogInfo,
            ::onDialogConfirm, ::onDialogCancel,
        )
    }

    private fun onDialogConfirm(dialog: DialogInterface, which: Int) {}
    private fun onDialogCancel(dialog: DialogInterface, which: Int) {}

    private fun bindCityStock(
        layout: LinearLayout,
        cityStock: DetailNoCacheEntity.CityStockBean?,
        isFormOrderConfirm: Boolean,
        isShowLogistics: Boolean
    ) {
        // The container is always cleared, so a null cityStock leaves the floor with no rows.
        layout.removeAllViews()

        if (cityStock == null) return
        // The first row is inflated before the detail row, the order bindAddressStock expects when
        // it rebinds children 0 and 1.
        val content = ItemProductDetailDeliverTextNoMarginBinding.inflate(
            LayoutInflater.from(context), layout, true
        ).apply {
            val express = cityStock.express
            if (!StringUtils.isEmpty(express?.tag)) {
                expressTagTv.isVisible = true
                expressTagTv.text = express?.tag
            } else {
                expressTagTv.isVisible = false
            }

            deliverAddressTv.setCompoundDrawables(
                null, null,
                if (isFormOrderConfirm) null
                else DialogUtil.getSizedDrawable(context, R.mipmap.ic_new_arrow_right, 14), null
            )
            deliverAddressTv.compoundDrawablePadding =
                context.resources.getDimensionPixelSize(R.dimen.es_pitch6)
            deliverAddressTv.gravity = Gravity.START
            deliverAddressTv.text =
                cityStock.provinceName + " " + cityStock.cityName + " " + cityStock.countyName

            // Tapping the city container forwards to callBack.onShareClick.
            layout.setOnClickListener(::onCityClick)
        }
        ItemProductDetailDeliverTextBinding.inflate(
            LayoutInflater.from(context), layout, true
        ).apply {
            // Inside this block, this is the detail row and content is the first row; both are
            // passed on so bindStockInfo can pick where the status goes.
            bindStockInfo(
                isShowLogistics, cityStock.stockPositionColor, cityStock.stockPosition,
                cityStock.stockPositionTips, cityStock.status, cityStock.statusText, this, content
            )
        }
    }

    private fun onCityClick(view: View) {
        callBack.onShareClick()
    }

    private fun bindStockInfo(
        isShowLogistics: Boolean,
        stockPositionColor: String?,
        stockPosition: String,
        stockPositionTips: String,
        status: Int,
        stockText: String,
        binding: ItemProductDetailDeliverTextBinding,
        defaultBinding: ItemProductDetailDeliverTextNoMarginBinding
    ) {
        // Despite its name, this holds a colour int: the parsed stockPositionColor, or font_sub
        // when parsing falls back.
        val positionGravity = ImagePicker.parseColor(
            stockPositionColor,
            ContextCompat.getColor(context, R.color.font_sub)
        )


        // With no stock text, the detail row shows "position tips" with the part after the first
        // space coloured. For position "A" and tips "B", the text is "A B" and the span runs from
        // index 2 to 3, colouring "B". The first-row status is hidden.
        if (stockText.isEmpty()) {
            val fullText = "$stockPosition $stockPositionTips"
            // The row is hidden when the joined text is only the added space, meaning both parts
            // are blank.
            if (!StringUtils.isEmpty(fullText.trim { it <= ' ' })) {
                binding.deliverInfoTv.isVisible = true
            } else {
                binding.deliverInfoTv.isVisible = false
            }
            binding.deliverInfoTv.text = SpanTextHelper.colorSpan(
                fullText, positionGravity,
                fullText.indexOf(" ") + 1, fullText.length
            )
            defaultBinding.stockStatueTv.isVisible = false
        } else {
            binding.deliverInfoTv.isVisible = true
            val fullText = "$stockPosition $stockPositionTips".trim()
            // The detail row gets the status plus the position text, while the first row gets the
            // status alone with an empty subtext.
            binding.deliverInfoTv.bindStatusText(stockText, fullText, status, positionGravity)
            defaultBinding.stockStatueTv.bindStatusText(stockText, "", status)

            // The full text is trimmed, so whitespace-only position text counts as empty here.
            // When logistics are shown and text remains, only the detail row is visible; otherwise
            // only the first-row status is visible.
            if (isShowLogistics && !fullText.isNullOrEmpty()) {
                defaultBinding.stockStatueTv.isVisible = false
                binding.deliverInfoTv.isVisible = true
            } else {
                defaultBinding.stockStatueTv.isVisible = true
                binding.deliverInfoTv.isVisible = false
            }
        }
    }

    /**
     * SpanUtils chains text segments, and each setForegroundColor call colours the segment just
     * appended. create() writes the result into this TextView.
     */
    private fun TextView.bindStatusText(
        statusText: CharSequence?,
        subText: CharSequence,
        status: Int,
        @ColorInt subTextColor: Int? = null
    ) {
        SpanUtils.with(this).append(statusText ?: "")
            .apply {
                // Status 1 makes the status text bold.
                if (status == 1) setBold()
            }
            .setForegroundColor(getStatusColor(status))
            .apply {
                if (!statusText.isNullOrEmpty()) {
                    // The arrow image and two spaces are added only when there is status text, so
                    // an empty status leaves just the subtext.
                    appendImage(getStatusArrow(status))
                    append("  ")
                }
            }
            .append(subText)
            .apply {
                // A SpannableStringBuilder keeps its own spans. Plain subtext, including the
                // String passed from bindStockInfo, gets subTextColor or font_sub.
                if (subText !is SpannableStringBuilder) {
                    setForegroundColor(subTextColor ?: ColorUtils.getColor(R.color.font_sub))
                }
            }
            .create()
    }

    @ColorInt
    private fun getStatusColor(status: Int): Int {
        // Status 1 and any unlisted value give red, 3 and 7 give orange, and 4 and 8 give colour
        // 999. For example, status 5 gives red.
        val color = when (status) {
            1 -> R.color.es_red1
            3 -> R.color.es_o1
            4 -> R.color.color_999
            7 -> R.color.es_o1
            8 -> R.color.color_999
            else -> R.color.es_red1
        }
        return ColorUtils.getColor(color)
    }

    private fun getStatusArrow(status: Int): Drawable {
        // Only 7 and 8 get their own arrows. Every other status, including 3 and 4, uses the red
        // arrow even when its text colour differs.
        val drawableRes = when (status) {
            1 -> R.mipmap.ic_red_next
            7 -> R.mipmap.ic_next_orange
            8 -> R.mipmap.ic_arrow_right_gray_nopadding
            else -> R.mipmap.ic_red_next
        }
        val drawable = ResourceUtils.getDrawable(drawableRes)
        // Bounds must be set before the drawable is used as an image span; here it is 14 by 12 dp.
        drawable.setBounds(0, 0, SizeUtils.dp2px(14f), SizeUtils.dp2px(12f))
        return drawable
    }
}
