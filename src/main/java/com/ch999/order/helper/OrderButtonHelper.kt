package com.ch999.order.helper

import com.ch999.order.model.bean.ButtonsBean

/**
 * 通用订单按钮事件处理接口，供所有订单 Fragment 复用。
 */
interface OrderButtonHelper {

    /**
     * 分发按钮点击事件。
     *
     * @param orderData  订单数据
     * @param buttonData 被点击的按钮数据
     * @return true 表示此处理器已处理事件；false 表示未处理
     */
    fun handleButtonAction(orderData: ButtonsBean.OrderExtraData, buttonData: ButtonsBean): Boolean
}
