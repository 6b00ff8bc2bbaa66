/*
 * Reacts to a boolean result for a city-stock item, doing nothing on false. On true it expands the
 * description when no reminder is set, and otherwise shows a dialog whose link points to the
 * bookings page.
 */
package com.ch999.product.helper

import com.ch999.product.data.DetailNoCacheEntity
import config.HostConfig
import product.detail.view.ProductDetailView

/**
 * 城市小仓库：预约提醒
 */
class BookingReminderCallback(
    private val cityStock: DetailNoCacheEntity.CityStockBean,
    private val interactionListener: ProductDetailView?
) : (Boolean) -> Unit {
    override fun invoke(b: Boolean) {
        if (b) {
            // When isRemind is already set, a second tap only informs the user and books nothing.
            if (!cityStock.isRemind) {
                interactionListener?.expandDescription()
            } else {
                // The link is built from HostConfig.baseUrl() plus a fixed path, so it follows the
                // configured host.
                interactionListener?.showDialog(
                    "温馨提示",
                    "您已经预约过此商品，开抢前5分钟将提醒您",
                    "我的预约",
                    HostConfig.baseUrl() + "/member/mybooking",
                    "知道了"
                )
            }
        }
    }
}
