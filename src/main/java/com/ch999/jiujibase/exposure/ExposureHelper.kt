package com.ch999.jiujibase.exposure

import android.view.View
import android.view.ViewGroup
import com.ch999.jiujibase.exposure.model.bean.ExposureData
import com.ch999.lib.statistics.Statistics2

/**
 * Reports the exposures bound (bindExposureData) to the views under root once each is at least
 * half seen, once per view until stopExposure; the exposure key is the content id used for views
 * bound without one.
 */
class ExposureHelper(
    private val root: View?,
    private val coveringViews: List<View>?,
    private val pageId: String?,
) {
    private var exposureKey: String? = null
    private val reported = mutableSetOf<ExposureData>()

    fun setExposureKey(key: String?) {
        exposureKey = key
    }

    fun checkExposure() {
        if (!isExposureEnabled()) return
        visit(root ?: return)
    }

    private fun visit(view: View) {
        val data = view.tag as? ExposureData
        if (data != null && data !in reported && view.calculateExposurePercent(coveringViews) >= 50) {
            reported.add(data)
            val code = ExposureCodeMap.map[data.name] ?: data.name
            Statistics2.reportExposure(code, data.contentId ?: exposureKey, data.extraId, pageId)
        }
        if (view is ViewGroup) for (i in 0 until view.childCount) visit(view.getChildAt(i))
    }

    fun stopExposure() {
        for (data in reported) {
            val code = ExposureCodeMap.map[data.name] ?: data.name
            Statistics2.reportExposureStop(code, data.contentId ?: exposureKey, data.extraId, pageId)
        }
        reported.clear()
    }
}
