package com.ch999.product.data

/**
 * 必须经过同意的楼层类型
 */
private val mustAgreeTypes =
    listOf(
        ProDetailFloorType.FLOOR_COUPON_AD,
        ProDetailFloorType.FLOOR_SPECS,
        ProDetailFloorType.FLOOR_AD,
        ProDetailFloorType.FLOOR_PRO_SELL_POINT,
        ProDetailFloorType.FLOOR_ACTIVITY,
        ProDetailFloorType.FLOOR_SEC_HAND,
        ProDetailFloorType.FLOOR_INSTALLMENT,
        ProDetailFloorType.FLOOR_CHOSEN,
        ProDetailFloorType.FLOOR_DELIVERY,
        ProDetailFloorType.FLOOR_STORE,
        ProDetailFloorType.FLOOR_WARRANTY,
        ProDetailFloorType.FLOOR_RECOMMEND_PKG,
        ProDetailFloorType.FLOOR_BRAND_ZONE,
        ProDetailFloorType.FLOOR_RECOMMEND_ACCESSORIES,
        ProDetailFloorType.FLOOR_MAINTAIN_STATION,
        ProDetailFloorType.FLOOR_WATERFALL_TITLE,
        ProDetailFloorType.FLOOR_WATERFALL,
    )
