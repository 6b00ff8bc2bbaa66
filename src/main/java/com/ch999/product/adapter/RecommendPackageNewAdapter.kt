/*
 * Registers four item providers on a BaseProviderMultiAdapter, which picks each row's provider by
 * the type getItemType returns, so a row's itemType has to match a registered provider's type.
 */
package com.ch999.product.adapter

import com.ch999.product.adapter.provider.RecommendPackageAndProvider
import com.ch999.product.adapter.provider.RecommendPackageDividerProvider
import com.ch999.product.adapter.provider.RecommendPackageProductProvider
import com.ch999.product.adapter.provider.RecommendPackageSummaryProvider
import com.chad.library.adapter.base.BaseProviderMultiAdapter
import com.chad.library.adapter.base.entity.MultiItemEntity

/** The recommended-package strip: products, "+" signs, package summaries and divider strips. */
class RecommendPackageNewAdapter : BaseProviderMultiAdapter<Any>() {
    init {
        addItemProvider(RecommendPackageProductProvider())
        addItemProvider(RecommendPackageAndProvider())
        addItemProvider(RecommendPackageSummaryProvider())
        addItemProvider(RecommendPackageDividerProvider())
    }

    /**
     * Rows are held as Any, so a row that is not a MultiItemEntity makes this cast throw
     * ClassCastException.
     */
    override fun getItemType(data: List<Any>, position: Int): Int = (data[position] as MultiItemEntity).itemType
}
