/*
 * Fetches logistics timeliness labels for a list of products and writes them back into the
 * adapter's rows. loadTimelinessTags collects the item ppids, requestLabels sends them with an
 * optional position, and on success applyTimelinessLabels matches rows to labels by ppid. It
 * passes each match to the subclass through bindHintTags and refreshes that row. Both entry points
 * stop early while ImagePicker.isHintTagEnabled() is false.
 */
package com.ch999.jiujibase.helper.tag.view

import com.ch999.jiujibase.data.BaseInfo
import com.ch999.jiujibase.data.HintTag
import com.ch999.jiujibase.helper.tag.model.data.TimelinessLabelItemData
import com.ch999.jiujibase.helper.tag.model.data.TimelinessLabelsData
import com.ch999.jiujibase.RxTools.location.LocationHelper
import com.ch999.jiujibase.util.ImagePicker
import com.ch999.lib.common.provider.PririlixContextProvider
import com.ch999.lib.evlazo.callback.HttpCallback
import com.chad.library.adapter.base.BaseQuickAdapter

import api.ApiConfig
import http.EvlaZo

abstract class AbstractProductHintTagHelper<T> : ProductHintTagHelper<T> {

    abstract fun getItemPpid(item: T): String?

    abstract fun bindHintTags(item: T, loadedHintTags: List<HintTag>)

    private fun applyTimelinessLabels(
        adapter: BaseQuickAdapter<T, *>?,
        list: List<TimelinessLabelItemData>?
    ) {
        // Rows come from the adapter's data when the response arrives, not from the list the
        // request was built from, so a list replaced in the meantime is still matched by ppid.
        val data = adapter?.data ?: return
        val labels = list ?: return
        data.forEachIndexed { index, item ->
            val ppid = getItemPpid(item).orEmpty()
            // Empty ppids can still be sent, because the request side drops only nulls, but such
            // rows are never matched here.
            if (ppid.isEmpty()) return@forEachIndexed
            // If several labels share a ppid, only the first is used; rows sharing a ppid all
            // receive it.
            val label = labels.firstOrNull { it.ppid == ppid } ?: return@forEachIndexed
            val hintTag = label.hintTag ?: return@forEachIndexed
            bindHintTags(item, listOf(hintTag))
            // Replaces the row at the same index so the adapter redraws it with the new tag.
            adapter.setData(index, item)
        }
    }

    override fun loadTimelinessTags(list: List<T>?, adapter: BaseQuickAdapter<T, *>) {
        if (!ImagePicker.isHintTagEnabled()) return
        val data = list ?: return
        val ppids = data.mapNotNull { getItemPpid(it) }
        // For example, ppids "12" and "34" are sent as "12,34".
        if (ppids.isEmpty()) return
        requestLabels(ppids.joinToString(","), adapter)
    }

    fun requestLabels(ppids: String, adapter: BaseQuickAdapter<T, *>) {
        // Checked again because requestLabels is public and can be called without
        // loadTimelinessTags.
        if (!ImagePicker.isHintTagEnabled()) return
        val context = PririlixContextProvider.application
        EvlaZo.request(TimelinessLabelsData::class.java, ApiConfig.getBaseUrl() + "nc/products/getLogisticsInfo/v1")
            .param("ppids", ppids)
            .param(
                "position",
                // Coordinates are only sent when location access is available
                if (LocationHelper.isLocationEnabled(context)) BaseInfo.getInstance(context).info.lngLatStr else ""
            )
            .enqueue(object : HttpCallback<TimelinessLabelsData>() {
                override fun onSuccess(result: TimelinessLabelsData) {
                    super.onSuccess(result)
                    // Only success is handled here, so on a failed request the rows keep their
                    // current tags.
                    applyTimelinessLabels(adapter, result.timelinessLabels)
                }
            })
    }
}
