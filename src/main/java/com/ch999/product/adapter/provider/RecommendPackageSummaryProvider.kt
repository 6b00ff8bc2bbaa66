/*
 * Item provider for PackageFooterItem rows. It shows how many goods the package has, a bold red
 * package price, and the original price struck through.
 */
package com.ch999.product.adapter.provider

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.SpanUtils
import com.ch999.jiujibase.util.ImagePicker
import com.ch999.lib.view.recyclerview.provider.BindingItemProvider
import com.ch999.product.R
import com.ch999.product.adapter.PackageFooterItem
import com.ch999.product.databinding.ItemRecommendPackageSummartyBinding

class RecommendPackageSummaryProvider :
    BindingItemProvider<ItemRecommendPackageSummartyBinding, PackageFooterItem>(
        2
    ){
    override val itemDataClass: Class<PackageFooterItem>
        get() {
            return  PackageFooterItem::class.java
        }

    override fun onCreateBinding(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): ItemRecommendPackageSummartyBinding {
        return ItemRecommendPackageSummartyBinding.inflate(inflater, parent, false)
    }

    /**
     * When the reduced amount parses above zero, the price shown is the original minus the reduced
     * amount. For example, "199" and "20" give 179.0, whose string "179.0" then goes to
     * formatMoney. Otherwise the original string is formatted as it is.
     */
    private fun formatPrice(reducedPrice:String, originalPrice:String) :CharSequence{
        if(ImagePicker.parseAmount(reducedPrice) > 0.0 ){
            return ImagePicker.formatMoney((ImagePicker.parseAmount(originalPrice) - ImagePicker.parseAmount(reducedPrice)).toString())
        }else {
            return ImagePicker.formatMoney(originalPrice)
        }
    }

    @SuppressLint("SetTextI18n")
    override fun onBind(
        binding: ItemRecommendPackageSummartyBinding,
        item: PackageFooterItem
    ) {
        // A null package or goods list counts as 0, which shows "共 0 件".
        binding.tvGoodsCount.text = ("共 " + (item.packageBean?.goodsList?.size ?: 0) + " 件")
        // SpanUtils applies the colour and bold to the last appended part, so only the ¥ price is
        // styled and the "套餐价" label is not. Missing prices are passed in as empty strings.
        SpanUtils.with(binding.tvPackagePrice).append("套餐价").append("¥" + formatPrice(item.packageBean?.reducedPrice?:"",item.packageBean?.originalPrice?:""))
            .setForegroundColor(ColorUtils.getColor(R.color.color_f21c1c)).setBold().create()
        // The original price is shown as its raw string, without formatMoney, and is empty when
        // the package is null.
        SpanUtils.with(binding.tvOriginalPrice).append("原价").append("¥"+ (item.packageBean?.originalPrice ?: ""))
            .setStrikethrough().create()
    }

}
