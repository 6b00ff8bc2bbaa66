/*
 * Sends the no-cache detail answer, from network or cache, to the view model's handleDetailNoCache
 * with the String id given here and a flag marking a cached source; errors post failed data to the
 * no-cache live data.
 */
package com.ch999.product.viewmodel

import android.content.Context
import com.ch999.jiujibase.data.BaseObserverData
import com.ch999.jiujibase.util.ObjectCallback
import com.ch999.product.data.DetailNoCacheEntity
import com.scorpio.baselib.http.callback.LoadingHandler
import okhttp3.Call

class DetailNoCacheCallback(
    context: Context,
    private val viewModel: ProductDetailFragmentViewModel,
    private val id: String?,
    loadingHandler: LoadingHandler?
) : ObjectCallback<DetailNoCacheEntity>(context, loadingHandler) {
    override fun onError(call: Call, e: Exception, id: Int) {
        // The error message is passed only when requestCode is non-zero; otherwise the fail data
        // carries an empty string.
        viewModel.detailNoCacheLiveData().value =
            BaseObserverData.obtainFailData(if (requestCode != 0) e.message else "")
    }

    override fun onSucc(
        response: Any,
        extra: String?,
        extraMsg: String?,
        id: Int
    ) {
        // this.id names the constructor's String id, not the method's Int id.
        viewModel.handleDetailNoCache(
            this.id, response as DetailNoCacheEntity, false
        )
    }

    override fun onCache(cache: Any?, extra: String?, id: Int) {
        //只有允许使用缓存时才处理
        if (!viewModel.shouldUseCache()) return
        super.onCache(cache, extra, id)
        if (cache == null) return
        viewModel.handleDetailNoCache(
            this.id, cache as DetailNoCacheEntity, true
        )
    }
}
