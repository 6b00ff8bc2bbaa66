/*
 * Decides, from stock-state data, whether the order confirmation screen shows the regular price
 * row or the subsidy price block, and fills that block. updateSubsidyPriceView switches between
 * the two views and then calls bindSubsidyPriceInfo. That method first has applyGovPrice write
 * govPrice into the passed GovInfoSubsidyData, and only then renders one of two layouts, both of
 * which read that field. The second layout's button is wired to click the distribution selector
 * child tagged 1. The helper keeps no state of its own; everything lives on the passed binding and
 * data object.
 */
package com.ch999.cart.helper

import android.view.View
import androidx.core.view.children
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.SpanUtils
import com.ch999.cart.CartSuspensionManager
import com.ch999.cart.R
import com.ch999.cart.databinding.ActivityCartConfirmOrder2Binding
import com.ch999.cart.databinding.ItemOrderSubsidyPriceInfoBinding
import com.ch999.cart.model.GovInfoSubsidyData
import com.ch999.cart.model.StockStateTimeData
import com.ch999.jiujibase.util.ColorResolver
import com.ch999.jiujibase.util.ImagePicker
import com.ch999.lib.common.extension.toSafeFloat
import java.math.BigDecimal
import java.math.RoundingMode

class OrderSubsidyPriceInfoHelper {

    /**
     * Returns price minus min(price × percentage / 100, cap), rounded half-up to two decimals.
     * Example: "5000", "15", "500" gives a subsidy of 750, which is capped to 500, so the result
     * is "4500.00". Each input must parse as a BigDecimal, or the constructor throws
     * NumberFormatException.
     */
    private fun calculateSubsidizedPrice(realPrice: String, percentage: String, maxPrice: String): String {
        val productPrice = BigDecimal(realPrice)
        val subsidyPercentage = BigDecimal(percentage)
        val subsidyCap = BigDecimal(maxPrice)

        // 补贴比例计算
        val calculatedSubsidy = productPrice.multiply(subsidyPercentage.divide(BigDecimal(100)))
        // 补贴计算的实际金额
        val subsidyPrice = calculatedSubsidy.min(subsidyCap)

        return productPrice.subtract(subsidyPrice)
            .setScale(2, RoundingMode.HALF_UP)
            .toString()
    }

    /**
     * Writes govPrice into the object in place, so it must run before either bind method reads it.
     * The base is price minus totalShopSubsidyAmount, and a null, blank or unparseable value
     * counts as zero.
     */
    private fun applyGovPrice(govPriceInfo: GovInfoSubsidyData) {
        val actualCost = (govPriceInfo.price?.trim()?.toBigDecimalOrNull() ?: BigDecimal.ZERO)
            .subtract(govPriceInfo.totalShopSubsidyAmount?.trim()?.toBigDecimalOrNull() ?: BigDecimal.ZERO)

        // Skips the ratio subsidy when priceType is 2 or when price, ratio or cap reads as zero
        // through toSafeFloat. In that case govPrice is just the shop-subsidised cost: price 3000
        // with a shop subsidy of 200 gives 2800.
        if (govPriceInfo.priceType == 2 || (govPriceInfo.price?.toSafeFloat() == 0f) || govPriceInfo.subsidyRatio.toSafeFloat() == 0f || govPriceInfo.maxSubsidyPrice.toSafeFloat() == 0f) {
            govPriceInfo.govPrice = ImagePicker.formatPrice(actualCost.toPlainString())
            return
        }

        // The base is written in plain form, without an exponent, before BigDecimal parses it.
        val salePrice = actualCost.toPlainString()

        // A null or empty ratio or cap becomes "0" so the BigDecimal constructors get a number.
        // Example: cost 2800, ratio 15 and cap 500 give a subsidy of 420, so govPrice is built
        // from "2380.00".
        govPriceInfo.govPrice =
            ImagePicker.formatPrice(
                calculateSubsidizedPrice(
                    salePrice,
                    govPriceInfo.subsidyRatio?.takeIf { it.isNotEmpty() } ?: "0",
                    govPriceInfo.maxSubsidyPrice?.takeIf { it.isNotEmpty() } ?: "0"
                )
            )
    }

    /**
     * Single-price layout: shows the subsidised price large, the tips line in textColor and the
     * original price struck through, and hides llStyle2.
     */
    private fun bindStyle1Price(
        itemSubsidyBinding: ItemOrderSubsidyPriceInfoBinding,
        govInfo: GovInfoSubsidyData,
        tips: String
    ) {

        val colorGreen = ColorUtils.getColor(R.color.color_0aad48)
        // 只有单国补价格的显示
        itemSubsidyBinding.llStyle1.visibility = View.VISIBLE
        itemSubsidyBinding.llStyle2.visibility = View.GONE

        // 国补后的价格
        SpanUtils.with(itemSubsidyBinding.govPriceStyle1Text)
            .append("¥")
            .setFontSize(12, true)
            .append(govInfo.govPrice ?: "")
            .setFontSize(17, true)
            .create()

        // 副标题
        itemSubsidyBinding.tipsStyle1Text.text = tips
        // The fixed green is passed to parseColor as the fallback colour.
        itemSubsidyBinding.tipsStyle1Text.setTextColor(ImagePicker.parseColor(govInfo.textColor, colorGreen))

        // 原价价格行
        SpanUtils.with(itemSubsidyBinding.originalPriceStyle1Text)
            .append("¥${govInfo.price ?: ""}")
            .setStrikethrough()
            .create()

        // Here the discount description tip is anchored to tipsContainer1, while style 2 anchors
        // it to govPriceStyle2Text.
        CartSuspensionManager.updateTips(
            govInfo.productDiscountDescription,
            itemSubsidyBinding.ivPriceTips1,
            itemSubsidyBinding.tipsContainer1
        )
    }

    /**
     * Two-price layout: shows the original price large, a bold subsidised price prefixed by the
     * tips in textColor, and a store pick-up button.
     */
    private fun bindStyle2Price(
        itemSubsidyBinding: ItemOrderSubsidyPriceInfoBinding,
        govInfo: GovInfoSubsidyData,
        tips: String,
        storeClick: () -> Unit
    ) {

        val colorGreen = ColorUtils.getColor(R.color.color_0aad48)
        // 单国补和非国补的显示
        itemSubsidyBinding.llStyle1.visibility = View.GONE
        itemSubsidyBinding.llStyle2.visibility = View.VISIBLE

        // 商品原价
        SpanUtils.with(itemSubsidyBinding.priceStyle2Text)
            .append("¥")
            .setFontSize(12, true)
            .append(govInfo.price ?: "")
            .setFontSize(17, true)
            .create()

        // 国补价
        SpanUtils.with(itemSubsidyBinding.govPriceStyle2Text)
            .append(tips)
            .setFontSize(10, true)
            .append(" ¥")
            .setFontSize(12, true)
            .setBold().append(govInfo.govPrice ?: "")
            .setFontSize(17, true)
            .setBold().create()
        itemSubsidyBinding.govPriceStyle2Text.setTextColor(
            ImagePicker.parseColor(
                govInfo.textColor,
                colorGreen
            )
        )

        // 按钮逻辑
        itemSubsidyBinding.storeButton.apply {
            // The button is shown only when needToShopBtn is true. Its text falls back to "到店自取"
            // when buttonText is null or empty, and the green supplier is the fallback for both
            // the text colour and the stroke colour.
            visibility = if (govInfo.needToShopBtn) View.VISIBLE else View.GONE
            val buttonTextToShow = govInfo.buttonText?.takeIf { it.isNotEmpty() } ?: "到店自取"
            text = buttonTextToShow
            setTextColor(ColorResolver.resolve(govInfo.buttonTextColor) { colorGreen })
            setStroke(SizeUtils.dp2px(0.5f), ColorResolver.resolve(govInfo.buttonBgColor) { ColorUtils.getColor(R.color.color_0aad48) })
            setOnClickListener {
                // Runs the caller's callback; when called from updateSubsidyPriceView, this clicks
                // the distribution option tagged 1.
                storeClick()
            }
        }

        // 价格提示
        CartSuspensionManager.updateTips(
            govInfo.productDiscountDescription,
            itemSubsidyBinding.ivPriceTips2,
            itemSubsidyBinding.govPriceStyle2Text
        )
    }

    /**
     * @param storeClick 切换到到店tab
     */
    private fun bindSubsidyPriceInfo(
        itemSubsidyBinding: ItemOrderSubsidyPriceInfoBinding,
        govInfo: GovInfoSubsidyData?,
        isStore: Boolean,
        storeClick: () -> Unit
    ) {
        // A null govInfo leaves both layouts untouched.
        if (govInfo == null) {
            return
        }
        // 计算国补后价格
        applyGovPrice(govInfo
        )
        // In store mode, style 1 with shopPayTips is used unless onlinePay is set. Otherwise style
        // 1 is used only when canOnlineGov is true. Every style 2 call passes onlinePayTips.
        if (isStore) {
            if (!govInfo.onlinePay) {
                bindStyle1Price(itemSubsidyBinding, govInfo, govInfo.shopPayTips ?: "")
            } else {
                bindStyle2Price(itemSubsidyBinding, govInfo, govInfo.onlinePayTips ?: "", storeClick)
            }
        } else {
            if (govInfo.canOnlineGov) {
                bindStyle1Price(itemSubsidyBinding, govInfo, govInfo.onlinePayTips ?: "")
            } else {
                bindStyle2Price(itemSubsidyBinding, govInfo, govInfo.onlinePayTips ?: "", storeClick);
            }

        }
    }

    /**
     * 点击 clDistribution 中 llDistributionSelector 里 tag 为 1 的选项
     */
    private fun clickDistributionTagOne(binding: ActivityCartConfirmOrder2Binding) {
        // Only the first direct child whose tag equals the Int 1 is clicked; a String tag "1" does
        // not match. If no child matches, nothing happens.
        binding.clDistribution.llDistributionSelector.children.forEach {
            if (it.tag == 1) {
                it.callOnClick()
                return
            }
        }
    }

    /**
     * 更新国补价格区域的显示
     */
    fun updateSubsidyPriceView(
        binding: ActivityCartConfirmOrder2Binding,
        data: StockStateTimeData?,
        isStore: Boolean
    ) {
        val govInfo = data?.govInfo
        // Missing data, a missing govInfo or a false haveGov all count as no subsidy, which shows
        // clPriceStyle1 and hides the subsidy block.
        val hasSubsidy = govInfo?.haveGov ?: false
        // 控制常规价与国补价格的显示
        binding.clPriceStyle1.visibility = if (hasSubsidy) {
            View.GONE
        } else {
            View.VISIBLE
        }
        binding.subsidyPriceInfo.root.visibility = if (hasSubsidy) {
            View.VISIBLE
        } else {
            View.GONE
        }
        // 检查国补的价格部分
        if (hasSubsidy) {
            // Binding happens only when hasSubsidy is true; otherwise the subsidy views are hidden
            // but keep whatever contents they had before.
            bindSubsidyPriceInfo(binding.subsidyPriceInfo, data?.govInfo, isStore) {
                // 按钮回调逻辑
                clickDistributionTagOne(binding)
            }
        }
    }
}
