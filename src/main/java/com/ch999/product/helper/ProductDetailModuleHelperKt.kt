/*
 * Fills product-detail views with extension functions: a product name led by a rounded tag image,
 * a row of promotion chips with an optional coupon tip, a stepwise deposit progress bar, a styled
 * subsidy price button and an ad image. Each function works only on the binding or view it is
 * given and keeps no state between calls. The promotion and deposit functions clear their
 * containers before adding children, so calling them again on rebind does not stack views.
 */
package com.ch999.product.helper

import android.content.res.ColorStateList
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.text.style.StyleSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.graphics.toColorInt
import androidx.core.view.isVisible

import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.SizeUtils
import com.bumptech.glide.request.transition.Transition
import com.ch999.commonUI.AlertDialogUtil
import com.ch999.jiujibase.exposure.bindExposureData
import com.ch999.jiujibase.util.DarkModeHelper
import com.ch999.jiujibase.util.ImagePicker
import com.ch999.jiujibase.util.PageRouter
import com.ch999.jiujibase.view.PriceSymbolSpan
import com.ch999.jiujibase.view.RoundButton
import com.ch999.jiujibase.view.RoundedCornerDrawable
import com.ch999.lib.common.extension.dpToPx
import com.ch999.product.R
import com.ch999.product.data.DetailNoCacheEntity.CityStockBean
import com.ch999.product.data.DetailNoCacheEntity.DiscountAfterPriceBean
import com.ch999.product.data.PointExchangeCoupon
import com.ch999.product.data.ProCityDetailEntity.PromotionsBean
import com.ch999.product.databinding.ItemProductDetailAppointmentBinding
import com.ch999.product.databinding.ItemProductDetailProductNameBinding
import com.ch999.product.databinding.ItemProductDetailPromotionBinding
import com.ch999.product.databinding.LayoutReservationInfoBinding
import com.ch999.product.databinding.LayoutSubsidyStyleBinding
import com.ch999.util.CenterAlignImageSpan
import com.scorpio.mylib.utils.IntentUtils

/**
 * The text is set only inside the image callbacks, so the old text stays until the tag image loads
 * or fails.
 */
fun ItemProductDetailProductNameBinding.showProductName(productName: String?, tagImgLink: String?) {
    IntentUtils.loadImageAsDrawable(tagImgLink, object : IntentUtils.LoadCallback<Drawable>() {
        override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
            // The span covers indices 0–5, the word "image", so the following space stays as a gap
            // between the tag and the name.
            val builder = SpannableString("image $productName")
            // The icon height equals the text size in pixels so the tag matches the line height,
            // while the width is fixed at 32dp.
            val fontSize = root.textSize.toInt()
            val iconWith = SizeUtils.dp2px(32f)
            resource.setBounds(0, 0, iconWith, fontSize) // 设置图片宽高
            // The image is turned into a bitmap to round its corners by 2dp and back into a new
            // drawable, which needs its bounds set again below.
            val drawable = ImageUtils.bitmap2Drawable(
                ImageUtils.toRoundCorner(ImageUtils.drawable2Bitmap(resource), SizeUtils.dp2px(2f).toFloat())
            )
            drawable.setBounds(0, 0, iconWith, fontSize) // 设置图片宽高
            val span = CenterAlignImageSpan(drawable)
            builder.setSpan(span, 0, 5, 1) // 占位符
            root.text = builder
        }

        // On failure the name is shown without any tag.
        override fun onLoadFailed(errorDrawable: Drawable?) {
            root.text = productName
        }
    })
}

/**
 * Works on a copy of the promotions so the caller's list is not changed when the points-exchange
 * entry is inserted.
 */
fun ItemProductDetailPromotionBinding.offerTag(promotions: List<PromotionsBean>?, pointExchangeCoupon: PointExchangeCoupon?, ppid: String? = null) {
    val acList = ArrayList<PromotionsBean>()
    promotions?.also { acList.addAll(it) }
    llPromotion.removeAllViews()

    val maxCoupon = pointExchangeCoupon?.maxCoupon
    if (!maxCoupon.isNullOrEmpty()) {
        // The points entry goes third, or last if there are fewer than two promotions: with 1
        // promotion it lands at index 1, with 5 at index 2.
        val index = minOf(2, acList.size)
        acList.add(index, PromotionsBean().apply {
            promotionType = -999
            title = pointExchangeCoupon?.maxCoupon
        })
    }
    // The whole section is hidden when there is neither a promotion nor a points coupon.
    root.isVisible = acList.isNotEmpty()
    val redTextColor = ColorUtils.string2Int(if (DarkModeHelper.isNightModeActive(root.context)) "#402D2D" else "#1AF21C1C")
    val orange = "#FF6404".toColorInt()
    val orange2 = "#F21C1C".toColorInt()

    val hSpacing = 4.dpToPx()
    val heightSpacing = 3.dpToPx()
    val leftSpacing = 10.dpToPx()
    val height = 22.dpToPx()
    // Tracks the coupon-receiving promotion with the highest price, which drives the tip text at
    // the end.
    var maxReceiveCouponPromotion: PromotionsBean? = null
    acList.forEachIndexed { index, promotionsBean ->

        // 积分兑换券
        if (promotionsBean.isIntegralExchange && ImagePicker.isIntegralExchangeAllowed(root.context)) {
            // Inflated with attach set to true, so its layout params exist for the margin set just
            // below.
            val layoutSubsidyStyleBinding = LayoutSubsidyStyleBinding.inflate(LayoutInflater.from(llPromotion.context), llPromotion, true)
            with(layoutSubsidyStyleBinding) {
                val title = promotionsBean.title
                tvTitle.text = title
                layoutSubsidyStyleBinding.root.minimumHeight = height
                (layoutSubsidyStyleBinding.root.layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
                    // The first chip gets a 10dp leading margin and the others 4dp.
                    marginStart = if (index == 0) leftSpacing else hSpacing
                }

                // Exposure is bound only with a ppid and a non-empty coupon list, reporting the
                // coupon confIds joined by commas.
                if (!ppid.isNullOrEmpty()) {
                    pointExchangeCoupon?.couponList?.let {
                        if (it.isNotEmpty()) {
                            layoutSubsidyStyleBinding.root.bindExposureData(
                                "商详积分兑券标签曝光",
                                ppid,
                                it.joinToString(",") { coupon -> coupon.confId }
                            )
                        }
                    }
                }
            }
        } else {
            // An explicit priceText wins; otherwise only types 3 and 10 with a positive parsed
            // price get the formatted price as prefix, e.g. type 3 with price 50 shows the
            // formatted 50 before the title.
            val priceText = if (promotionsBean.priceText.isNullOrEmpty()) {
                if (promotionsBean.promotionType == 3 || promotionsBean.promotionType == 10) {
                    // 前缀为￥
                    if (ImagePicker.parsePrice(promotionsBean.price) > 0) {
                        ImagePicker.formatPrice(promotionsBean.price)
                    } else {
                        ""
                    }
                } else {
                    ""
                }
            } else {
                promotionsBean.priceText
            }
            val roundButton = RoundButton(llPromotion.context).apply {
                text = priceText + promotionsBean.title
                // Style 1 is an orange gradient with white text, style 2 a green tint, and any
                // other value the red look.
                when (promotionsBean.style) {
                    1 -> {
                        setGradient(intArrayOf(orange, orange2))
                        setTextColor(ColorUtils.getColor(R.color.es_w))
                    }

                    2 -> {
                        setBackgroundColor(ColorUtils.getColor(R.color.color_0aad48_alpha10))
                        setTextColor(ColorUtils.getColor(R.color.color_0aad48))
                    }

                    else -> {
                        setBackgroundColor(redTextColor)
                        setTextColor(ColorUtils.getColor(R.color.es_red1))
                    }
                }
                // The corner radius reuses the 3dp vertical spacing.
                setRadius(heightSpacing)
                setPadding(hSpacing, heightSpacing, hSpacing, heightSpacing)
                textSize = 12F
                gravity = Gravity.CENTER
                includeFontPadding = false
                setMinimumHeight(height)
            }
            // The layout params are only available after addView, so width, height and margin are
            // set afterwards.
            llPromotion.addView(roundButton)
            (roundButton.layoutParams as? LinearLayout.LayoutParams)?.apply {
                this.width = ViewGroup.LayoutParams.WRAP_CONTENT
                this.height = ViewGroup.LayoutParams.MATCH_PARENT
                setMargins(if (index == 0) leftSpacing else hSpacing, 0, 0, 0)
            }
            if (promotionsBean.promotionType == 7 || promotionsBean.promotionType == 13) {
                // The comparison is strictly greater, so among equal prices the first one found is
                // kept.
                if (maxReceiveCouponPromotion == null || ImagePicker.parsePrice(promotionsBean.price) > ImagePicker.parsePrice(maxReceiveCouponPromotion?.price)) {
                    maxReceiveCouponPromotion = promotionsBean
                }
            }
            // Points entries that fell into this branch get no exposure.
            if (!ppid.isNullOrEmpty() && !promotionsBean.isIntegralExchange()) {
                roundButton.bindExposureData("商详优惠标签曝光", ppid, promotionsBean.promotionType.toString())
            }
        }
    }
    // A positive price replaces the more icon with a "领…元券" tip; otherwise the icon shows and the
    // tip is hidden.
    if (maxReceiveCouponPromotion != null && ImagePicker.parsePrice(maxReceiveCouponPromotion!!.price) > 0) {
        moreIcon.visibility = View.GONE
        tvCouponTip.visibility = View.VISIBLE
        tvCouponTip.text = "领${ImagePicker.formatPrice(maxReceiveCouponPromotion!!.price)}元券"
    } else {
        moreIcon.visibility = View.VISIBLE
        tvCouponTip.visibility = View.GONE
    }
}

fun ItemProductDetailAppointmentBinding.renderDepositBar(barItems: List<CityStockBean.DepositBar.BarItem>?) {
    // Hidden first, so null or empty input leaves the bar hidden.
    depositBarLayout.visibility = View.GONE
    if (barItems.isNullOrEmpty()) return
    depositBarLayout.visibility = View.VISIBLE
    this.depositBarLayout.removeAllViews()
    this.depositBarLayout.background = RoundedCornerDrawable(
        GradientDrawable.Orientation.LEFT_RIGHT,
        intArrayOf("#0AFF6404".toColorInt(), "#0AF21C1C".toColorInt())
    ).apply {
        val cornerRadius = SizeUtils.dp2px(4f)
        setCornerRadius(cornerRadius, cornerRadius, cornerRadius, cornerRadius)
    }
    // Holds the previous item's selection so each left connector takes the previous step's color.
    var lastSelected = false
    barItems.forEachIndexed { index, it ->
        val layoutReservationInfoVB = LayoutReservationInfoBinding.inflate(
            LayoutInflater.from(depositBarLayout.context),
            this.depositBarLayout,
            true
        )
        // The first item hides its start line and the last hides its end line, so 3 items give 2
        // full connections between dots.
        layoutReservationInfoVB.lineStart.isVisible = index > 0
        layoutReservationInfoVB.lineEnd.isVisible = index < barItems.size - 1

        layoutReservationInfoVB.tvText.text = it.text
        val color = if (it.isSelected) ColorUtils.getColor(R.color.color_fe6316) else ColorUtils.getColor(R.color.color_80FE6316)
        layoutReservationInfoVB.dotView.setStrokeColors(color)
        // With selections true, false, false, item 1's end line is solid, item 2's start line is
        // solid but its dot and end line are faded, and item 3's start line is faded.
        layoutReservationInfoVB.lineStart.setBackgroundColor(if (lastSelected) ColorUtils.getColor(R.color.color_fe6316) else ColorUtils.getColor(R.color.color_80FE6316))
        layoutReservationInfoVB.lineEnd.setBackgroundColor(color)
        layoutReservationInfoVB.tvText.setTextColor(color)
        lastSelected = it.isSelected
    }
}

/**
 * A null receiver leaves the button hidden.
 */
fun DiscountAfterPriceBean?.bindSubsidy(
    subsidy: RoundButton,
    pkgPrice: Double?,
    textColor: Int,
    priceTxtSize: Int,
    fromChosen: Boolean,
    hasSelectedPpid: Boolean,
    showDialog: () -> Unit
) {
    subsidy.visibility = View.GONE
    this?.run {
        // Without a package price a tag is needed, with one a discountText is needed, and when
        // coming from chosen a ppid must be selected; otherwise the button stays hidden.
        if ((pkgPrice == null && tag.isNullOrEmpty())
            || (pkgPrice != null && discountText.isNullOrEmpty())
            || (fromChosen && !hasSelectedPpid)
        ) return

        val context = subsidy.context
        subsidy.visibility = View.VISIBLE
        // This plain tag is replaced by the styled span below.
        subsidy.text = tag
        val subsidyIcon = ContextCompat.getDrawable(context, R.mipmap.ic_subsidies_next_white)
        subsidyIcon?.let {
            // The arrow icon is 4 by 5 dp and tinted to match the text color.
            it.setBounds(0, 0, AlertDialogUtil.dip2px(context, 4f), AlertDialogUtil.dip2px(context, 5f))
            // 设置颜色
            DrawableCompat.setTintList(it, ColorStateList.valueOf(textColor))
        }
        subsidy.setCompoundDrawables(null, null, subsidyIcon, null)
        subsidy.textSize = 14f
        // 设置¥和¥前的文字样式
        val subsidySpan = SpannableString(if (pkgPrice != null) getTag(pkgPrice) else tag)
        if (subsidySpan.contains("¥")) {
            try {
                // For "补贴¥100" the symbol is at index 2: the size span covers "100", bold covers
                // "¥100", and the symbol span covers "补贴¥".
                val priceSymbolStart = subsidySpan.indexOf("¥")
                val priceValuePosition = priceSymbolStart + 1
                subsidySpan.setSpan(
                    AbsoluteSizeSpan(priceTxtSize, true),
                    priceValuePosition,
                    subsidySpan.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                subsidySpan.setSpan(
                    StyleSpan(Typeface.BOLD),
                    priceSymbolStart,
                    subsidySpan.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                subsidySpan.setSpan(
                    PriceSymbolSpan(priceTxtSize),
                    0,
                    priceValuePosition,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            } catch (e: Exception) {
                // If styling throws, the error is printed and the text is still set below.
                e.printStackTrace()
            }
        }
        subsidy.text = subsidySpan
        subsidy.setTextColor(textColor)
        subsidy.setOnClickListener {
            // The "newCustomer" action opens labelLink; any other action runs the dialog callback.
            if ("newCustomer" == action) {
                PageRouter.openLink(context, labelLink)
            } else {
                showDialog.invoke()
            }
        }
    }
}

fun ImageView.loadAdImage(adLink: String?) {
    // A null or empty link leaves the current image unchanged.
    if (!adLink.isNullOrEmpty()) {
        IntentUtils.loadImage(adLink, this)
    }
}
