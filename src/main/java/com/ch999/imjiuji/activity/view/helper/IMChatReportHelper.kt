/*
 * Sends chat statistics in two ways: an analytics event fired right away when a chat is entered,
 * and an upload of the consulted product's origin through the inherited repository.
 */
package com.ch999.imjiuji.activity.view.helper

import androidx.lifecycle.lifecycleScope
import com.ch999.im.util.ChatRouteInfo
import com.ch999.im.util.DebugLogger
import com.ch999.im.util.ProductInfo
import com.ch999.imjiuji.activity.ChatParamProvider
import com.ch999.lib.common.extension.safeText
import com.ch999.lib.statistics.Statistics2
import kotlinx.coroutines.launch

class IMChatReportHelper(paramProvider: ChatParamProvider) : IMChatBaseHelper(paramProvider) {
    fun reportChatEntrance(data: ChatRouteInfo) {
        val type = data.type
        // A null or empty type is reported as "default", so a type of "" gives type=default.
        val params = mapOf("type" to (if (type.isNullOrEmpty()) "default" else type), "id" to data.id.safeText())
        Statistics2.reportCustomEvent("chatEntrance", "", "进入在线客服", extra = params)
    }

    fun reportProduct(productInfo: ProductInfo?) {
        productInfo ?.let {
            DebugLogger.log("上报咨询商品 fromType=${it.fromType}, fromId=${it.fromId}")
            // The upload runs in the activity's lifecycle scope, so it is cancelled if that
            // lifecycle is destroyed.
            lifecycleScope.launch {
                repository.uploadEntrance(it.fromType, it.fromId)
            }
        }
    }
}
