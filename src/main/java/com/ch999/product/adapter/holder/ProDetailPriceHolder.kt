/*
 * Binds the price floor of a product detail list to one of three exclusive layouts: a deposit or
 * appointment block, a limited-time rush-buy block, or a plain price-and-tag block. bindFloor
 * hides all three, picks one from the city stock and limit-buy data, fills it, and then applies
 * the optional background image. The appointment and rush-buy paths may start one CountDownTimer
 * kept in countDownTimer. Its remaining time is the server offset minus the time passed since the
 * data was fetched, and each bind cancels the previous timer first because the views are reused.
 * Price taps go to the callback, and a finished countdown asks it to reload the detail.
 */
package com.ch999.product.adapter.holder

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.os.CountDownTimer
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.StrikethroughSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.SizeUtils
import com.ch999.commonUI.UITools
import com.ch999.jiujibase.util.DialogUtil
import com.ch999.jiujibase.util.ImagePicker
import com.ch999.jiujibase.view.PririlixBaseActivity
import com.ch999.jiujibase.view.RoundButton
import com.ch999.jiujibase.view.RoundedCornerDrawable
import com.ch999.lib.common.extension.bindText
import com.ch999.lib.common.extension.dp2px
import com.ch999.lib.common.extension.getResColor
import com.ch999.lib.common.extension.jumpByUrl
import com.ch999.product.R
import com.ch999.product.adapter.holder.base.ProDetailBaseHolder
import com.ch999.product.data.DetailNoCacheEntity
import com.ch999.product.data.ProDetailFloorBean
import com.ch999.product.data.ProDetailPriceBean
import com.ch999.product.databinding.ItemProductPricePromotionsBinding
import com.ch999.product.databinding.StubAppointmentNumberBinding
import com.ch999.product.helper.ProDetailFloorHelper
import com.ch999.product.helper.bindSubsidy
import com.ch999.product.helper.requestDetailWithDefaults
import com.ch999.product.helper.showPromotionDialogWithDefaults
import com.scorpio.mylib.Routers.Router
import com.scorpio.mylib.Tools.LogUtil
import com.scorpio.mylib.utils.ImageLoader

/**
 * Every view here comes from one inflated ItemProductPricePromotionsBinding that is reused across
 * binds, so each bind path sets or resets the visibility, text and styling it depends on.
 */
@SuppressLint("SetTextI18n")
class ProDetailPriceHolder(
    parent: ViewGroup,
    private val callback: ProDetailFloorHelper.Callback,
) : ProDetailBaseHolder<ItemProductPricePromotionsBinding>(
    binding = ItemProductPricePromotionsBinding.inflate(
        LayoutInflater.from(parent.context), parent, false
    )
) {
    /**
     * The running countdown, or null. startCountdown replaces it without cancelling, so it relies
     * on bindFloor having called cancelTimer first.
     */
    private var countDownTimer: CountDownTimer? = null
    private val context = parent.context
    /**
     * Resolved on first use and then kept; used for the price and subsidy text when no background
     * image is set.
     */
    private val colorRed: Int by lazy {
        ContextCompat.getColor(context, R.color.es_red1)
    }

    /**
     * Wires the price taps of all three layouts to the same callback once, at creation, so
     * rebinding never adds listeners.
     */
    init {
        binding.appointment.run {
            tvDepositTitle.setOnClickListener { callback.onPriceClick() }
            tvPrice.setOnClickListener { callback.onPriceClick() }
            binding.rushBuy.run {
                tvRushPrice.setOnClickListener { callback.onPriceClick() }
            }
            binding.modulePriceAndTag.run {
                // The params object is changed in place rather than reassigned; this runs at
                // creation, before the view is first laid out.
                val lp = llPrice.layoutParams as LinearLayout.LayoutParams
                lp.setMargins(UITools.dip2px(context, 10f), 0, 0, 0)
                tvProductPrice.setOnClickListener { callback.onPriceClick() }
            }
        }
    }
    /**
     * Stops and drops the current timer; does nothing when none is running.
     */
    private fun cancelTimer() {
        countDownTimer?.cancel()
        countDownTimer = null
    }

    /**
     * Shows exactly one layout. Example: cityStock present, isDepositOrAppointment false, limitbuy
     * set with isSetLimit true gives rush buy. cityStock null, limitbuy null or isSetLimit false
     * gives the plain price tag.
     */
    override fun bindFloor(item: ProDetailFloorBean) {
        val data = item.data as ProDetailPriceBean
        // Must run before any bind that starts a countdown, otherwise the previous item's timer
        // would keep writing into these reused views.
        cancelTimer()
        // All three roots are hidden first so only the branch chosen below becomes visible.
        binding.appointment.root.visibility = View.GONE
        binding.rushBuy.root.visibility = View.GONE
        binding.modulePriceAndTag.root.visibility = View.GONE
        data.noCacheEntity?.cityStock?.let {
            if (it.isDepositOrAppointment) {
                binding.appointment.root.visibility = View.VISIBLE
                bindAppointment(data)
            } else {
                val limitBean = data.noCacheEntity?.limitbuy
                if (data.noCacheEntity?.cityStock == null || limitBean == null || !limitBean.isSetLimit) {
                    binding.modulePriceAndTag.root.visibility = View.VISIBLE
                    bindPriceTag(data)
                } else {
                    binding.rushBuy.root.visibility = View.VISIBLE
                    bindRushBuy(data)
                }
            }
        } ?: run {
            binding.modulePriceAndTag.root.visibility = View.VISIBLE
            bindPriceTag(data)
        }
        // Runs after the layout choice because bindPriceBackground decides where the image goes
        // from which root is visible.
        val priceBgImg = data.priceBgImg
        val priceBgLink = data.priceBgLink
        bindPriceBackground(priceBgImg, priceBgLink)
    }

    /**
     * 官网价或原价高于特价时显示划线价
     */
    private fun bindMarketPriceStrike(marketPrice: String?, originPrice: String?, spePrice: String) {
        // Each reference price is compared as a BigDecimal against the special price. Example:
        // market 5999, origin 5499, special 4999 gives a struck official price. Market 0 with
        // origin 5499 gives a struck original price. If both are at or below 4999, the view is
        // hidden.
        val marketPriceDouble = ImagePicker.formatPrice(marketPrice)
        val originPriceDouble = ImagePicker.formatPrice(originPrice)
        val originalPriceColor = ColorUtils.getColor(R.color.es_gr)

        // The market price has priority; the original price is checked only when the market price
        // is not higher.
        if (marketPriceDouble.toBigDecimal() > spePrice.toBigDecimal()) {
            binding.modulePriceAndTag.tvProductPrice.visibility = View.VISIBLE
            SpanUtils.with(binding.modulePriceAndTag.tvProductPrice)
                .append(" 官网价")
                .setForegroundColor(originalPriceColor)
                .setFontSize(13, true)
                .append("¥${marketPrice}")
                .setStrikethrough()
                .setFontSize(13, true)
                .setForegroundColor(originalPriceColor)
                .create()
        } else if (originPriceDouble.toBigDecimal() > spePrice.toBigDecimal()) {
            binding.modulePriceAndTag.tvProductPrice.visibility = View.VISIBLE
            SpanUtils.with(binding.modulePriceAndTag.tvProductPrice)
                .append(" 原价")
                .setForegroundColor(originalPriceColor)
                .setFontSize(13, true)
                .append("¥${originPriceDouble}")
                .setStrikethrough()
                .setFontSize(13, true)
                .setForegroundColor(originalPriceColor)
                .create()
        } else {
            binding.modulePriceAndTag.tvProductPrice.visibility = View.GONE
        }
    }

    /**
     * Fills the appointment layout; returns early when the price entity or its city stock is
     * missing.
     */
    private fun bindAppointment(bean: ProDetailPriceBean) {
        val noCacheEntity = bean.noCacheEntity ?: return
        val cityStock = noCacheEntity.cityStock ?: return
        binding.appointment.run {
            // Starts invisible so it keeps its space; bindAppointmentState shows it again only on
            // the deposit path when one of its tag conditions holds.
            tvProductSaveMoney.visibility = View.INVISIBLE
            // Default backdrop; bindPriceBackground replaces it later when an image URL is
            // supplied.
            ImageLoader.loadDrawable(R.drawable.bg_rush, backImg)
            bindCityStock(this, bean)
            bindAppointmentState(
                cityStock,
                bean.hasSelectedPpid,
                bean.discountPriceForOtherPkg,
                bean.discountAfterPrice,
                tvProductSaveMoney,
                numberAppointmentsTv,
                tvOnSaleTime,

                )

            // bindAppointmentState has already made the tag area visible for deposits; these later
            // assignments decide its final visibility from the countdown.
            if (cityStock.isIsDeposit) {
                if (!noCacheEntity.isLocalCache) {
                    // Counts to the start before the appointment window and to the end otherwise.
                    // Server values are in seconds, less the time since retrieval. Example:
                    // depositToStartDis 120 fetched 30 s ago gives 120000 - 30000 = 90000 ms.
                    val countdownDiff = (if (cityStock.isInAppointTime)
                        ImagePicker.parseLong(cityStock.depositToStartDis)
                    else
                        ImagePicker.parseLong(cityStock.depositToEndDis)) * 1000 - (System.currentTimeMillis() - noCacheEntity.localRetrieveTime)
                    // An expired countdown removes the tag area instead of showing zeros.
                    if (countdownDiff <= 0) {
                        flAppointmentTagArea.visibility = View.GONE
                    } else {
                        flAppointmentTagArea.visibility = View.VISIBLE
                        startCountdown(
                            countdownDiff, "", numberDaysTv, tvCountDownHour, tvCountDownMinute,
                            tvCountDownSecond
                        )
                    }
                } else {
                    // No countdown is started for cached data; INVISIBLE keeps the area's space so
                    // the layout does not shift.
                    flAppointmentTagArea.visibility = View.INVISIBLE
                }
            } else {
                flAppointmentTagArea.visibility = View.GONE
            }
        }
    }

    /**
     * Fills the rush-buy layout from limitbuy and returns early without the entity or limitbuy.
     * The entity's own price, parsed to a double, is the base for the strike comparisons.
     */
    private fun bindRushBuy(bean: ProDetailPriceBean) {
        val noCacheEntity = bean.noCacheEntity ?: return
        val limitBean = noCacheEntity.limitbuy ?: return
        val priceDouble = ImagePicker.parseDouble(noCacheEntity.price)
        binding.rushBuy.run {
            tvRushPrice.text = DialogUtil.getPriceSpannable("¥${bean.priceText}", 18)
            // Hidden by default; shown only when one of the strike conditions below holds.
            tvRushMarketPrice.visibility = View.GONE
            bean.discountAfterPrice.bindSubsidy(
                tvProductSaveMoney, bean.discountPriceForOtherPkg,
                ContextCompat.getColor(context, R.color.es_red1), 22, false, bean.hasSelectedPpid
            ) {
                callback.showPromotionDialogWithDefaults(activityId = "")
            }
            // A struck reference price appears only when there is no other-package price. Example:
            // price 4999 with marketPrice 5999 strikes the official price. marketPrice 0 with
            // oldOriginalPrice 5299 strikes the original price.
            if (bean.priceForOtherPkg.isNullOrEmpty()) {
                if (ImagePicker.parseDouble(limitBean.marketPrice) > priceDouble) {
                    tvRushMarketPrice.visibility = View.VISIBLE
                    SpanUtils.with(tvRushMarketPrice)
                        .append("官网价")
                        .append("¥${limitBean.marketPrice}")
                        .setStrikethrough()
                        .create()
                } else if (ImagePicker.parseDouble(limitBean.oldOriginalPrice) > priceDouble) {
                    tvRushMarketPrice.visibility = View.VISIBLE
                    SpanUtils.with(tvRushMarketPrice)
                        .append("原价")
                        .append("¥${limitBean.oldOriginalPrice}")
                        .setStrikethrough()
                        .create()
                }
            }

            // statusCode 1 counts to the start, any other code to the end. Any "-" is removed
            // before parsing, so text "-120" yields 120 seconds, then 120000 ms.
            val countdownDiff = if (limitBean.statusCode == 1) {
                ImagePicker.parseLong(limitBean.toStartTime.replace("-", "")) * 1000
            } else {
                ImagePicker.parseLong(limitBean.toEndTime.replace("-", "")) * 1000
            }
            ivWholeNetworkBuy.setImageResource(R.mipmap.ic_whole_network_buy)
            // Runs in post so both views are laid out. The network-buy icon becomes fully
            // transparent when the subsidy text's right edge passes the icon's left edge, e.g.
            // right 320 against left 300.
            if (tvProductSaveMoney.isVisible) {
                tvProductSaveMoney.post {
                    ivWholeNetworkBuy.alpha =
                        if (tvProductSaveMoney.right > ivWholeNetworkBuy.left) 0f else 1f
                }
            } else {
                ivWholeNetworkBuy.alpha = 1f
            }

            ImageLoader.loadDrawable(R.drawable.bg_rush, backIv)

            // Cached data starts no countdown and keeps the area's space.
            if (noCacheEntity.isLocalCache) {
                layoutRushCountDown.visibility = View.INVISIBLE
            } else {
                // Shadows the outer value with the elapsed-time correction applied.
                val countdownDiff =
                    countdownDiff - (System.currentTimeMillis() - noCacheEntity.localRetrieveTime)
                if (countdownDiff <= 0) {
                    layoutRushCountDown.visibility = View.GONE
                } else {
                    layoutRushCountDown.visibility = View.VISIBLE
                    startCountdown(
                        countdownDiff, "", numberDaysTv, tvRushCountDownHour, tvRushCountDownMinute,
                        tvRushCountDownSecond
                    )
                }
            }
        }
    }

    /**
     * 绑定背景图
     */
    private fun bindPriceBackground(imgUrl: String?, link: String?) {
        // For the appointment or rush-buy layouts, a given image goes into their backdrop views,
        // replacing the default loaded during binding; both backdrops are loaded whichever one is
        // visible. Only the plain price layout shows ivProductPriceBg, with a tap that routes to
        // link.
        if (imgUrl.isNullOrEmpty() || binding.appointment.root.isVisible || binding.rushBuy.root.isVisible) {
            binding.modulePriceAndTag.ivProductPriceBg.visibility = View.GONE
            if (!imgUrl.isNullOrEmpty()) {
                ImageLoader.loadImg(imgUrl, binding.rushBuy.backIv)
            }
            if (!imgUrl.isNullOrEmpty()) {
                ImageLoader.loadImg(imgUrl, binding.appointment.backImg)
            }
        } else {
            binding.modulePriceAndTag.ivProductPriceBg.visibility = View.VISIBLE
            ImageLoader.loadImg(imgUrl, binding.modulePriceAndTag.ivProductPriceBg)
            // Set on every bind with the current link, so it replaces the listener from a previous
            // item.
            binding.modulePriceAndTag.ivProductPriceBg.setOnClickListener {
                Router.Builder()
                    .setUrl(link)
                    .setContext(it.context)
                    .go()
            }
        }
    }

    /**
     * 显示价格标签和红色价格
     */
    private fun bindPriceTag(bean: ProDetailPriceBean) {
        // Follows isAppIsFavorPrice here; bindSpecialPrice may hide it again later.
        binding.modulePriceAndTag.layoutPriceTag.run {
            isVisible = bean.isAppIsFavorPrice
        }
        // A background image gives white price text and a white subsidy pill with red text.
        // Without one, the price is red and the pill has a gradient with white text.
        val hasBg = !bean.priceBgImg.isNullOrEmpty()

        // When this switch is off, the coupon hint is hidden and neither tag binding runs.
        val needExtraPrice = com.ch999.jiujibase.util.PriceConfig.Companion.isShowDiscountTag()
        if (needExtraPrice) {
            val memberDiscountTag = bean.noCacheEntity?.memberDiscountTag
            // The member tag is used only when there is no other-package price and the tag is
            // marked for display.
            if (bean.priceForOtherPkg.isNullOrEmpty() && memberDiscountTag != null && memberDiscountTag.isDisplay) {
                bindMemberDiscountTag(memberDiscountTag)
            } else {
                bean.discountAfterPrice.bindSubsidy(
                    binding.modulePriceAndTag.tvProductCouponHint,
                    bean.discountPriceForOtherPkg,
                    textColor = if (hasBg) ContextCompat.getColor(context, R.color.es_red1) else Color.WHITE,
                    priceTxtSize = 22, fromChosen = false, hasSelectedPpid = bean.hasSelectedPpid
                ) {
                    callback.showPromotionDialogWithDefaults(activityId = "")
                }
                // The background is rebuilt on each bind, replacing a member-tag gradient this
                // reused view may still carry.
                binding.modulePriceAndTag.tvProductCouponHint.run {
                    val drawable = RoundedCornerDrawable()
                    val cornerRadius = SizeUtils.dp2px(20f)
                    drawable.setCornerRadii(
                        cornerRadius, cornerRadius, cornerRadius,
                        cornerRadius
                    )
                    if (hasBg) {
                        drawable.setColor(Color.WHITE)
                    } else {
                        drawable.setGradientColors(
                            intArrayOf(ColorUtils.string2Int("#FF6404"), ColorUtils.string2Int("#F21C1C"))
                        )
                    }
                    background = drawable
                }
            }
        } else {
            binding.modulePriceAndTag.tvProductCouponHint.visibility = View.GONE
        }

        // Special-price views are reset here and shown again only by bindSpecialPrice.
        binding.modulePriceAndTag.layoutSpecialPrice.root.visibility = View.GONE
        binding.modulePriceAndTag.tvSpecialPrice.visibility = View.GONE

        binding.modulePriceAndTag.tvProductPrice.run {
            // Clearing the strike-through paint flag removes any strike-through left on this reused
            // view before the main price is drawn.
            paint.flags = paint.flags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
            // Size and colour are reset because bindSpecialPrice turns this same view into a small
            // struck reference price.
            textSize = 30f
            visibility = View.VISIBLE
            setTextColor(if (hasBg) Color.WHITE else colorRed)
        }

        binding.modulePriceAndTag.bottomWiterLine.run {
            isVisible = hasBg
        }

        // The price text is formatted for the no-price case before the ¥ prefix is added, then
        // made bold over its whole length.
        val priceTextDels = bean.priceText
        val priceText = DialogUtil.getPriceSpannable("¥${ImagePicker.formatNoPriceText(priceTextDels)}", 18)
        priceText.setSpan(
            StyleSpan(Typeface.BOLD), 0, priceText.length, 18
        )
        binding.modulePriceAndTag.tvProductPrice.text = priceText
        binding.modulePriceAndTag.tvMarketPrice.visibility = View.GONE

        // The early returns come in order: a no-price text, then an other-package price, then an
        // active special price. Each one stops before the market-price strike.
        if (ImagePicker.isNoPrice(priceTextDels)) {
            return
        }

        if (!bean.priceForOtherPkg.isNullOrEmpty()) {
            return
        }

        // Both the local switch and the entity's own check must pass; that path draws its own
        // strike line on tvProductPrice.
        if (ImagePicker.isSpecialPriceEnabled(context)
            && bean.noCacheEntity?.specialPrice?.checkIsSpecialPrice() == true
        ) {
            binding.modulePriceAndTag.tvMarketPrice.visibility = View.GONE
            bindSpecialPrice(bean, hasBg)
            return
        }

        // Shown only when the market price parses higher than the price text, e.g. 5999 against
        // 4999. The text is grey without a background and translucent white with one.
        val btnPrice = bean.marketPrice
        if (ImagePicker.parseDouble(btnPrice) > ImagePicker.parseDouble(priceTextDels)) {
            binding.modulePriceAndTag.tvMarketPrice.apply {
                visibility = View.VISIBLE
                setTextColor(
                    this@ProDetailPriceHolder.context.getResColor(
                        if (hasBg) R.color.c_bfffffff else R.color.color_999
                    )
                )
            }
            SpanUtils.with(binding.modulePriceAndTag.tvMarketPrice)
                .append("官网价")
                .append("¥${bean.marketPrice}")
                .setStrikethrough()
                .create()
        } else {
            binding.modulePriceAndTag.tvMarketPrice.visibility = View.GONE
        }
    }

    /**
     * Turns the coupon hint into the server-styled member tag. Its text and colours come from the
     * tag bean, and its compound drawables and click listener are cleared so nothing from a
     * previous bind remains. A 10dp rounded left-to-right gradient from startColor to endColor
     * becomes the background.
     */
    private fun bindMemberDiscountTag(memberDiscountTag: DetailNoCacheEntity.MemberDiscountTagBean) {
        binding.modulePriceAndTag.tvProductCouponHint.run {
            visibility = View.VISIBLE
            textSize = 12f
            text = memberDiscountTag.text
            setCompoundDrawables(null, null, null, null)
            setTextColor(DialogUtil.parseColor(memberDiscountTag.textColor))
        }
        val gradientDrawable =
            GradientDrawable(
                GradientDrawable.Orientation.LEFT_RIGHT,
                intArrayOf(
                    DialogUtil.parseColor(memberDiscountTag.startColor),
                    DialogUtil.parseColor(memberDiscountTag.endColor)
                )
            )
        gradientDrawable.cornerRadius = UITools.dip2px(context, 10f).toFloat()
        binding.modulePriceAndTag.tvProductCouponHint.setOnClickListener(null)

        binding.modulePriceAndTag.tvProductCouponHint.background = gradientDrawable
    }

    /**
     * Called only after bindPriceTag confirmed that noCacheEntity.specialPrice passes its check,
     * which is why the non-null assertion holds. The price goes into tvSpecialPrice with a smaller
     * ¥ sign, and tvProductPrice becomes the struck reference line. The favor-price tag is hidden.
     */
    private fun bindSpecialPrice(bean: ProDetailPriceBean, hasBg: Boolean) {
        binding.modulePriceAndTag.tvSpecialPrice.visibility = View.VISIBLE
        val specialPrice = ImagePicker.formatPrice(bean.noCacheEntity!!.specialPrice.specialPrice)
        bindMarketPriceStrike(
            bean.marketPrice,
            bean.noCacheEntity?.price,
            specialPrice
        )
        binding.modulePriceAndTag.layoutSpecialPrice.root.visibility = View.VISIBLE
        binding.modulePriceAndTag.layoutSpecialPrice.ivSpecialPriceTag.visibility = View.VISIBLE
        SpanUtils.with(binding.modulePriceAndTag.tvSpecialPrice)
            .append("¥")
            .setFontSize(18, true)
            .setBold()
            .append(specialPrice)
            .setFontSize(22, true)
            .setBold()
            .create()
        binding.modulePriceAndTag.layoutPriceTag.visibility = View.GONE
        binding.modulePriceAndTag.tvSpecialPrice.setTextColor(if (hasBg) Color.WHITE else colorRed)
    }

    /**
     * The binding parameter shadows the holder's own binding, so here it means the appointment
     * stub; the second parameter is the whole price bean. Deposits show a title and conditional
     * price lines, then return; other appointments show the current price through bindPrice.
     */
    private fun bindCityStock(
        binding: StubAppointmentNumberBinding,
        noCacheEntity: ProDetailPriceBean,
    ) {
        val cityStock = noCacheEntity.noCacheEntity?.cityStock ?: return

        val isDeposit = cityStock.isIsDeposit
        // Splits on the decimal point so the integer part is large and the fraction small.
        // Example: "4999.50" gives "4999" at 30sp and ".50" at 18sp, and "4999" has no fraction
        // part. The booking label comes first in 12sp.
        val bindPrice = { priceContent: String ->
            binding.run {
                val list = priceContent.split(".")
                SpanUtils.with(tvPrice)
                    .append("    ${noCacheEntity.noCacheEntity?.cityStock?.productLabelBookingMsg ?: ""}  ")
                    .setFontSize(12, true)
                    .append("¥")
                    .setFontSize(18, true)
                    .setBold()
                    .append(list.getOrNull(0) ?: "")
                    .setFontSize(30, true)
                    .setBold()
                    .also {
                        list.getOrNull(1)?.let { price ->
                            it.append(".$price")
                                .setFontSize(18, true)
                                .setBold()
                        }
                    }
                    .create()
                // Hidden for the plain price; the deposit branch sets it from titleUrl instead.
                ivTips.visibility = View.GONE
            }
        }

        if (isDeposit) {
            binding.tvDepositTitle.visibility = View.VISIBLE
            // The title falls back to the default label when empty, then the deposit money follows
            // in larger bold text.
            SpanUtils.with(binding.tvDepositTitle)
                .append(cityStock.depositInfo?.title.let {
                    if (it.isNullOrEmpty()) "订金" else it
                })
                .setFontSize(14, true)
                .append("¥")
                .setFontSize(18, true)
                .setBold()
                .append(cityStock.depositInfo.money)
                .setBold()
                .setFontSize(24, true)
                .create()
            val onHandPrice = ImagePicker.parseDouble(cityStock.depositInfo.onHandPrice)
            // A positive on-hand price shows the activity price and the struck original price.
            // Otherwise the activity line appears only when the deposit money equals the total,
            // e.g. money 100 and total 100, and then shows the current price.
            if (onHandPrice > 0) {
                binding.tvActivityPrice.visibility = View.VISIBLE
                binding.tvActivityPrice.text = "活动到手¥${ImagePicker.formatNoPriceText(onHandPrice.toString())}"
                binding.tvPrice.visibility = View.VISIBLE
                binding.tvPrice.text =
                    SpannableStringBuilder("原价¥${ImagePicker.formatNoPriceText(cityStock.depositInfo.originalPrice)}")
                        .apply {
                            // The strike starts at index 3, after the two-character label and the
                            // ¥ sign, so only the amount is struck: "原价¥5999" strikes "5999".
                            setSpan(StrikethroughSpan(), 3, this.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                        }
            } else {
                binding.tvPrice.visibility = View.GONE
                if (ImagePicker.parseDouble(cityStock.depositInfo.money) == ImagePicker.parseDouble(cityStock.depositInfo.total)) {
                    binding.tvActivityPrice.visibility = View.VISIBLE
                    binding.tvActivityPrice.text =
                        context.getString(R.string.comp_pririlix_short_name) + "价¥" + (noCacheEntity.currentPrice ?: "")
                } else {
                    binding.tvActivityPrice.visibility = View.GONE
                }
            }
            // With both price lines hidden, only the title remains and is centred after layout;
            // otherwise the title keeps the fixed top margin.
            if (cityStock.depositInfo?.isHidePrice == true) {
                binding.tvActivityPrice.visibility = View.GONE
                binding.tvPrice.visibility = View.GONE
                binding.tvDepositTitle.post { centerDepositTag(binding) }
            }else {
                adjustAppointmentTopMargin(binding)
            }
            binding.ivTips.isVisible = !cityStock.depositInfo?.titleUrl.isNullOrEmpty()
            binding.ivTips.setOnClickListener {
                context.jumpByUrl(cityStock.depositInfo?.titleUrl)
            }
            // Returning here keeps the non-deposit setup below from overwriting the deposit views.
            return
        }

        adjustAppointmentTopMargin(binding)

        binding.run {
            tvActivityPrice.visibility = View.GONE
            tvDepositTitle.visibility = View.GONE
            tvPrice.visibility = View.VISIBLE
        }

        // A null price is bound as formatted empty text.
        noCacheEntity.noCacheEntity?.price.let { bindPrice(ImagePicker.formatNoPriceText(it ?: "")) }
    }

    /**
     * Runs in post after measurement and centres the title in the space above the bottom price
     * area. Example: root 200, title 40, bottom 60 gives a top margin of 50. Does nothing if the
     * title is not in a ConstraintLayout.
     */
    private fun centerDepositTag(binding: StubAppointmentNumberBinding) {
        val tagHeight = binding.tvDepositTitle.measuredHeight
        val rootHeight = binding.root.measuredHeight
        val priceHeight = binding.layoutBottom.measuredHeight
        val lp = binding.tvDepositTitle.layoutParams as? ConstraintLayout.LayoutParams ?: return
        lp.topMargin = (rootHeight - tagHeight - priceHeight) / 2
        binding.tvDepositTitle.layoutParams = lp
    }

    /**
     * Restores the fixed 8dp top margin, undoing a centred margin that may remain on this reused
     * view.
     */
    private fun adjustAppointmentTopMargin(binding: StubAppointmentNumberBinding) {
        val params = binding.tvDepositTitle.layoutParams as? ConstraintLayout.LayoutParams ?: return
        params.topMargin = 8.dp2px()
        binding.tvDepositTitle.layoutParams = params
    }

    /**
     * Deposit entries show the offset tag and the deposit book image, and the tag area is made
     * visible before bindAppointment decides its final state. Other appointments hide these and
     * show the appointment count and sale date.
     */
    private fun bindAppointmentState(
        cityStock: DetailNoCacheEntity.CityStockBean,
        hasSelectedPackage: Boolean,
        discountPriceForOtherPkg: Double? = null,
        discountAfterPrice: DetailNoCacheEntity.DiscountAfterPriceBean?,
        tagDeposit: RoundButton,
        tagAppointmentCount: TextView,
        tvDate: TextView
    ) {
        if (cityStock.isIsDeposit) {
            // Shows the deposit total; the subsidy branch below may overwrite this text.
            tagDeposit.text = "可抵¥${cityStock.depositInfo.total}"
            tagAppointmentCount.visibility = View.GONE // Hides tagAppointmentCount when deposit exists

            binding.appointment.depositBookIv.isVisible = true
            binding.appointment.flAppointmentTagArea.isVisible = true
            try {
                val btnRadius: Int = UITools.dip2px(context, 50f)
                // When the total exceeds the deposit money, e.g. total 200 against money 50, the
                // tag is a 12sp pill with corner radii 50dp, 50dp, 50dp and 0. Otherwise a subsidy
                // tag is bound only when discountAfterPrice has data.
                if (ImagePicker.parseDouble(cityStock.depositInfo.total) > ImagePicker.parseDouble(cityStock.depositInfo.money)) {
                    tagDeposit.visibility = View.VISIBLE
                    tagDeposit.textSize = 12f
                    val padding: Int = UITools.dip2px(context, 6f)
                    val paddingVertical: Int = UITools.dip2px(context, 4f)
                    tagDeposit.setPadding(
                        padding,
                        paddingVertical,
                        padding,
                        paddingVertical
                    )
                    tagDeposit.setCompoundDrawables(null, null, null, null)
                    tagDeposit.setCornerRadii(
                        btnRadius, btnRadius,
                        btnRadius, 0
                    )
                } else {
                    // If neither condition holds, the tag keeps the INVISIBLE state set in
                    // bindAppointment.
                    if (discountAfterPrice != null && !discountAfterPrice.isDataEmpty) {
                        tagDeposit.visibility = View.VISIBLE
                        tagDeposit.setRadius(btnRadius)

                        val horizontal: Int = UITools.dip2px(context, 8f)
                        val vertical: Int = UITools.dip2px(context, 2f)

                        tagDeposit.setPadding(horizontal, vertical, horizontal, vertical)
                        tagDeposit.textSize = 14f

                        discountAfterPrice.bindSubsidy(
                            tagDeposit, discountPriceForOtherPkg,
                            textColor = colorRed,
                            priceTxtSize = 22,
                            fromChosen = false,
                            hasSelectedPackage
                        ) {
                            callback.showPromotionDialogWithDefaults(activityId = "")
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            // Same overlap rule as in rush buy: after layout, the book image becomes transparent
            // when the tag reaches past its left edge.
            if (tagDeposit.isVisible) {
                tagDeposit.post {
                    binding.appointment.depositBookIv.alpha =
                        if (tagDeposit.right > binding.appointment.depositBookIv.left) 0f else 1f
                    LogUtil.log(
                        "depositBookIv.isInvisible: ${tagDeposit.right}, ${binding.appointment.depositBookIv.left}"
                    )
                }
            } else {
                binding.appointment.depositBookIv.alpha = 1f
            }
        } else {
            binding.appointment.depositBookIv.visibility = View.GONE
            binding.appointment.flAppointmentTagArea.visibility = View.GONE

            // A 12sp label is followed by the number of people who booked.
            tagAppointmentCount.visibility = View.VISIBLE
            SpanUtils.with(tagAppointmentCount)
                .append("已预约")
                .setFontSize(12, true)
                .append("${cityStock.appointCount}人")
                .setFontSize(12, true)
                .create()

            tvDate.run {
                bindText(cityStock.onSaleTimeText)
            }
        }
    }

    /**
     * Converts remaining milliseconds into days, hours, minutes and seconds. Example: 90061000 ms
     * is 90061 s and 1501 whole minutes. That gives 1 day with 61 minutes left, so 01 hour and 01
     * minute, and 90061 % 60 = 01 second. With zero days, the day view shows preFix.
     */
    private fun updateCountdown(sec: Long, preFix: String, day: TextView, hour: TextView, min: TextView, sec2: TextView) {
        var time = sec / 1000 / 60
        val days = (time / (24 * 60)).toInt()
        time %= (24 * 60)
        val hours = (time / 60).toInt()
        time %= 60
        val minutes = time.toInt()
        val seconds = (sec / 1000 % 60).toInt()

        if (days > 0) {
            day.text = "$days 天"
        } else {
            day.text = preFix
        }
        hour.text = String.format("%02d", hours)
        min.text = String.format("%02d", minutes)
        sec2.text = String.format("%02d", seconds)
    }

    /**
     * Draws the first value at once so the views do not wait for the first tick, then stores and
     * starts the timer; it does not cancel an earlier timer itself.
     */
    private fun startCountdown(sec: Long, preFix: String, day: TextView, hour: TextView, min: TextView, sec2: TextView) {
        updateCountdown(sec, preFix, day, hour, min, sec2)
        countDownTimer = PriceCountdown(sec, sec2, this, preFix, day, hour, min)
        countDownTimer?.start()
    }

    /**
     * Ticks every 500 ms, twice per displayed second. It keeps the views and the holder it writes
     * to.
     */
    private inner class PriceCountdown(
        millisInFuture: Long,
        private val sec: TextView,
        private val holder: ProDetailPriceHolder,
        private val preFix: String,
        private val day: TextView,
        private val hour: TextView,
        private val min: TextView,
    ) : CountDownTimer(millisInFuture, 500L) {
        override fun onTick(millisUntilFinished: Long) {
            val context = sec.context
            // A finished activity cancels the timer from within its own tick, which also clears
            // the holder's reference. A detached view only skips the update and leaves the timer
            // running.
            if (context is PririlixBaseActivity && !context.isAlive()) {
                LogUtil.log("${holder.tag} cancel timer")
                holder.cancelTimer()
            } else {
                if (!sec.isAttachedToWindow)
                    return
                holder.run {
                    updateCountdown(millisUntilFinished, preFix, day, hour, min, sec)
                }
            }
        }
        /**
         * At zero the hour, minute and second fields read 00, the day view is left as it was, and
         * the callback is asked to reload the detail with true.
         */
        override fun onFinish() {
            hour.text = "00"
            min.text = "00"
            sec.text = "00"
            callback.requestDetailWithDefaults(true)
        }
    }
}
