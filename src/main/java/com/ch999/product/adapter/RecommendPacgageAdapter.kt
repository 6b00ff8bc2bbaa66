package com.ch999.product.adapter

import androidx.core.view.isVisible
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.SizeUtils
import com.ch999.jiujibase.data.ProductPackageBean
import com.ch999.jiujibase.view.RoundedCornerDrawable
import com.ch999.product.R
import com.ch999.product.databinding.ItemProductRecommendedPackageBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.scorpio.mylib.utils.ImageUtil

class RecommendPacgageAdapter(dataList: MutableList<ProductPackageBean>?)
    : BaseQuickAdapter<ProductPackageBean, BaseViewHolder>(R.layout.item_product_recommended_package, dataList) {

    /**
     * One drawable is shared by every row; it is created on first bind.
     */
    private val grayBg by lazy {
        RoundedCornerDrawable().apply {
            setColor(ColorUtils.getColor(R.color.es_gr9))
            setCornerRadius(SizeUtils.dp2px(4F))
        }
    }

    override fun convert(holder: BaseViewHolder, item: ProductPackageBean) {
        val binding = ItemProductRecommendedPackageBinding.bind(holder.itemView)
        binding.ivPackage.background = grayBg
        binding.tvName.text = item.name
        binding.tvCount.text = getProductCountTip(item)
        // The image comes from the second goods entry (the first is the viewed product itself),
        // or from the first when the package holds only one; with no goods no image is loaded
        // and a recycled view keeps its previous picture.
        (item.goodsList.getOrNull(1) ?: item.goodsList.getOrNull(0))?.let {
            ImageUtil.loadImage(
                it.picUrl, binding.ivPackage, R.mipmap.default_log
            )
        }

        binding.tvTag.text = item.tag
        // The tag is hidden when null or empty so no blank label is shown.
        binding.tvTag.isVisible = !item.tag.isNullOrEmpty()
    }

    /**
     * For three goods this gives "含3件商品".
     */
    private fun getProductCountTip(bean: ProductPackageBean): CharSequence = "含${bean.goodsList.size}件商品"
}
