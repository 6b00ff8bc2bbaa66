/*
 * Shows each ProductCompareTabData as a tab button whose look follows its selected flag. Selected
 * tabs use the color_f21c1c text and border with a tinted fill and bold type, and unselected tabs
 * use neutral resources.
 */
package com.ch999.product.compare.view.adapter

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.ViewGroup

import com.blankj.utilcode.util.ColorUtils
import com.ch999.lib.common.extension.easyDp
import com.ch999.lib.view.recyclerview.adapter.PririlixViewBindingAdapter
import com.ch999.product.R
import com.ch999.product.compare.model.data.ProductCompareTabData
import com.ch999.product.databinding.ItemProductCompareParamsTabBinding

class ProductCompareTabAdapter : PririlixViewBindingAdapter<ItemProductCompareParamsTabBinding, ProductCompareTabData>() {

    override fun createBinding(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): ItemProductCompareParamsTabBinding {
        return ItemProductCompareParamsTabBinding.inflate(inflater, parent, false)
    }

    override fun bindItem(
        binding: ItemProductCompareParamsTabBinding,
        item: ProductCompareTabData
    ) {
        binding.btnTab.apply {
            // A null or empty title falls back to "-", so an untitled tab still shows a mark.
            text = item.title?.takeUnless { it.isEmpty() } ?: "-"
            setTextColor(
                ColorUtils.getColor(
                    if (item.selected) R.color.color_f21c1c else R.color.c_333333_day_night
                )
            )
            setBackgroundColor(ColorUtils.getColor(
                if (item.selected) R.color.color_f21c1c_alpha_6 else R.color.picture_color_f5
            ))
            // The width is 0.5 passed through easyDp when selected and 0 otherwise, so unselected
            // tabs draw no border.
            setStroke(
                (if (item.selected) 0.5 else 0).easyDp(),
                ColorUtils.getColor(R.color.color_f21c1c)
            )
            // Unselected tabs reset to Typeface.DEFAULT because a recycled button may still carry
            // bold from a previous selected bind.
            typeface = if (item.selected) Typeface.create(
                typeface,
                Typeface.BOLD
            ) else Typeface.DEFAULT
        }
    }
}
