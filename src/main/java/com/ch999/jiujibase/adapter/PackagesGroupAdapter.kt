/*
 * Binds each good of a package into item_package_goods: the name and reduced price as text, and
 * the picture through ImageLoader.
 */
package com.ch999.jiujibase.adapter

import android.widget.ImageView
import com.ch999.jiujibase.R
import com.ch999.jiujibase.data.ProductNewPackageBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.scorpio.mylib.utils.ImageLoader

/** The goods of a package deal: picture, name and price. */
class PackagesGroupAdapter :
    BaseQuickAdapter<ProductNewPackageBean.GoodsBean, BaseViewHolder>(R.layout.item_package_goods) {

    override fun convert(holder: BaseViewHolder, item: ProductNewPackageBean.GoodsBean) {
        holder.setText(R.id.tv_package_goods_name, item.name)
            .setText(R.id.tv_package_goods_price, "¥" + item.reducedPrice)
        ImageLoader.load(item.picUrl, holder.getView<ImageView>(R.id.iv_package_goods))
    }
}
