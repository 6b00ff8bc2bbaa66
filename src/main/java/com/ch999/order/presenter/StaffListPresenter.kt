/*
 * Fetches one page of a staff ranking as StaffListData and reports loading, success or failure to
 * the given ResultCallback.
 */
package com.ch999.order.presenter

import android.app.Activity
import com.ch999.baseres.ResultCallback
import com.ch999.lib.evlazo.EvlaZo
import com.ch999.order.model.bean.StaffListData
import config.BaseUrl

/** Loads a page of a staff ranking (index 1: the store, 2: the area, 3: the country). */
class StaffListPresenter(private val activity: Activity?, private val callback: ResultCallback) {
    /**
     * Calls onLoading at once, before the request goes out. Results are dropped while the activity
     * is finishing, but they are still delivered when no activity was given, because a null
     * isFinishing is not true.
     */
    fun getStaffList(ch999Id: Int, job: Int, index: Int, page: Int) {
        callback.onLoading()
        EvlaZo.get(StaffListData::class.java, BaseUrl.baseUrl() + "order/staffRank/v1")
            .addParam("ch999Id", ch999Id)
            .addParam("job", job)
            .addParam("index", index)
            .addParam("page", page)
            .enqueue({ if (activity?.isFinishing != true) callback.onSucc(it) },
                { if (activity?.isFinishing != true) callback.onFail(it.message.orEmpty()) })
    }
}
