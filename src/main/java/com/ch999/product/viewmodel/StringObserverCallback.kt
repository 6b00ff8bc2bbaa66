package com.ch999.product.viewmodel

import android.content.Context
import com.ch999.jiujibase.data.BaseObserverData
import com.ch999.jiujibase.util.ObjectCallback
import com.scorpio.baselib.http.callback.LoadingHandler
import okhttp3.Call

/**
 * Success data carries the answer's data (a buy's basket id; else the server's extra) and extraMsg together with the key and type given here,
 * so one observer can tell apart several requests sharing this live data.
 */
class StringObserverCallback(
    context: Context,
    private val viewModel: ProductDetailFragmentViewModel,
    private val key: String?,
    private val type: Int,
    loadingHandler: LoadingHandler?
) : ObjectCallback<String>(context, loadingHandler) {
    /**
     * Only the exception message is kept, so observers never see the exception type.
     */
    override fun onError(call: Call, e: Exception, id: Int) {
        viewModel.stringObserverData().value =
            BaseObserverData.obtainFailData(e.message)
    }

    override fun onSucc(
        response: Any,
        extra: String?,
        extraMsg: String?,
        id: Int
    ) {
        viewModel.stringObserverData().value =
            BaseObserverData.obtainSuccData<String?>(
                response as? String ?: extra,
                extraMsg,
                key,
                type
            )
    }
}
