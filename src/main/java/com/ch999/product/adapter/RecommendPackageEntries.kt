package com.ch999.product.adapter

import com.ch999.jiujibase.data.ProductNewPackageBean
import com.ch999.jiujibase.data.ProductPackageBean
import com.chad.library.adapter.base.entity.MultiItemEntity

/** A row of the recommended-package strip, tagged with the package it belongs to. */
open class PackageGroupItem(val packageIndex: Int, override val itemType: Int) : MultiItemEntity

/** A product picture of a package (view type 0). */
class GoodsItem(val goodsBean: ProductNewPackageBean.GoodsBean?, packageIndex: Int) : PackageGroupItem(packageIndex, 0)

/** The "+" between two products of a package (view type 1). */
class DividerItem(packageIndex: Int) : PackageGroupItem(packageIndex, 1)

/** A package's count and prices (view type 2). */
class PackageFooterItem(val packageBean: ProductPackageBean?, packageIndex: Int) : PackageGroupItem(packageIndex, 2)

/**
 * A coloured strip heightPx wide (view type 4); its start corners take marginTopPx and its end
 * corners marginBottomPx, so that strips round off a package's background.
 */
class RecommendDividerItem(
    heightPx: Int,
    colorRes: Int,
    marginBottomPx: Int,
    marginTopPx: Int,
    packageIndex: Int,
) : PackageGroupItem(packageIndex, 4) {
    val width: Int = heightPx
    val color: Int = colorRes
    val topRadius: Float = marginTopPx.toFloat()
    val bottomRadius: Float = marginBottomPx.toFloat()
}
