/*
 * Feeds product detail data to the view model's product-detail live data from either the network
 * answer or a cached copy; network errors are dropped, so the live data changes only when data
 * arrives.
 */
package com.ch999.product.viewmodel

import android.content.Context
import com.ch999.jiujibase.util.ObjectCallback
import com.ch999.product.data.ProductDetailDetailEntity
import com.scorpio.baselib.http.callback.LoadingHandler
import okhttp3.Call

class DetailCacheCallback(
    context: Context,
    private val viewModel: ProductDetailFragmentViewModel,
    loadingHandler: LoadingHandler?
) : ObjectCallback<ProductDetailDetailEntity>(context, loadingHandler) {

    override fun onError(call: Call, e: Exception, id: Int) {
        //忽略错误，不处理
    }

    override fun onSucc(
        response: Any,
        extra: String?,
        extraMsg: String?,
        id: Int
    ) {
        viewModel.productDetailLiveData().value = response as ProductDetailDetailEntity
    }

    override fun onCache(cache: Any?, extra: String?, id: Int) {
        //只有允许使用缓存时才处理
        if (!viewModel.shouldUseCache()) return
        // The base handling runs only once the cache gate passes, and before the null check.
        super.onCache(cache, extra, id)
        // A null cache leaves the live data untouched, so observers keep any earlier value.
        if (cache == null) return
        viewModel.productDetailLiveData().value = cache as ProductDetailDetailEntity
    }
}
