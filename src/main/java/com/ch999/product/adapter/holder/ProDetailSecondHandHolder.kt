/*
 * Binds a used-product floor: the data is cast to ProSaleModel, a title is set, and one
 * ProductDetailSubHandLayout per dataList entry is added to layoutProducts, plus a spacer when
 * there is exactly one entry. Padding and the exposure tag are set once in init, while bindFloor
 * rebuilds the children on every bind.
 */
package com.ch999.product.adapter.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.blankj.utilcode.util.SizeUtils
import com.ch999.jiujibase.exposure.bindExposureData
import com.ch999.product.adapter.holder.base.ProDetailBaseHolder
import com.ch999.product.customize.ProductDetailSubHandLayout
import com.ch999.product.data.ProDetailFloorBean
import com.ch999.product.data.ProSaleModel
import com.ch999.product.databinding.ItemProductDetailUsedProductBinding

class ProDetailSecondHandHolder(parent: ViewGroup) :
    ProDetailBaseHolder<ItemProductDetailUsedProductBinding>(
        ItemProductDetailUsedProductBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
    ) {
    init {
        binding.root.apply {
            // Gives 10dp on the left and 8dp on top and bottom, with no right padding.
            val small = SizeUtils.dp2px(10F)
            val big = SizeUtils.dp2px(8F)
            setPadding(small, big, 0, big)
        }
        binding.root.bindExposureData("商详活动模块曝光")

    }

    override fun bindFloor(item: ProDetailFloorBean) {
        // 二手
        val usedProduct = item.data as ProSaleModel
        val dataList = usedProduct.dataList
        val context = binding.root.context
        binding.apply {
            // Falls back to "优选" when saleModel or its specialTitle is null.
            tvTitle.text = usedProduct.saleModel?.specialTitle ?: "优选"
            // Clearing first keeps a recycled holder from stacking old cards onto new ones; an
            // empty dataList leaves the row empty.
            layoutProducts.removeAllViews()
            dataList.forEach { bean ->
                val subHand = ProductDetailSubHandLayout(context)
                subHand.bindData(bean, item.ppid)
                layoutProducts.addView(subHand)
            }
            if (dataList.size == 1) {
                // 只有一个时补一个等权重的占位视图
                val v = View(context)
                val params = LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT)
                params.weight = 1f
                v.layoutParams = params
                layoutProducts.addView(v)
            }
        }
    }
}
