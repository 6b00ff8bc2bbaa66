/*
 * Sends the home page popup requests. Each one builds a fresh HttpRequest, tags it with the
 * caller's Context, and delivers its parsed result to the given CacheResultCallback. The confirm
 * and popup calls go to the repository's host under web/api/popWindow, while the wait-evaluation
 * and newcomer-tip calls use ApiHost's base URL. The methods share no state besides the timeout
 * constant, so they can be called in any order.
 */
package com.ch999.home.model

import android.content.Context
import api.ApiHost
import com.ch999.home.model.bean.IndexWaitEvaluation
import com.ch999.home.model.bean.NewComperEntity
import com.ch999.jiujibase.model.DialogBean
import com.ch999.jiujibase.request.BaseRepository
import com.ch999.jiujibase.util.CacheResultCallback
import com.scorpio.baselib.http.HttpRequest

class HomePopupModel : BaseRepository() {

    /**
     * A 3000 ms timeout, applied only to the popup and wait-evaluation requests. The confirm and
     * newcomer-tip requests set none.
     */
    private val timeOut = 3 * 1000L

    /**
     * This is the only GET request here, and its result comes back as a String rather than a bean.
     */
    fun loadIndexConfirm(context: Context, callback: CacheResultCallback<String>) {
        HttpRequest().get().url("${host}/web/api/popWindow/indexConfirm")
            .tag(context)
            .build()
            .execute(callback)
    }

    fun loadIndexPopup(context: Context, callback: CacheResultCallback<DialogBean>) {
        HttpRequest().post().url(host + "/web/api/popWindow/index")
            .tag(context)
            .build()
            .timeout(timeOut)
            .timeout(timeOut)
            .timeout(timeOut)
            .execute(callback)
    }

    fun loadWaitEvaluation(
        context: Context,
        callback: CacheResultCallback<IndexWaitEvaluation>
    ) {
        HttpRequest().post().url(
            ApiHost.getBaseUrl() + "popWindow/indexWaitEvaluation"
        )
            .tag(context)
            .build()
            .timeout(timeOut)
            .timeout(timeOut)
            .timeout(timeOut)
            .execute(callback)
    }

    fun loadNewComerTips(context: Context, callback: CacheResultCallback<NewComperEntity>) {
        HttpRequest().post().url(
            ApiHost.getBaseUrl() + "newComer/homePageTips/v1"
        )
            .tag(context)
            .build()
            .execute(callback)
    }

}
