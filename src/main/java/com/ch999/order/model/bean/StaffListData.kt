package com.ch999.order.model.bean

/** A page of a staff ranking and the staff member's own rank. */
class StaffListData(
    val curUser: CurUserBean = CurUserBean(),
    val items: List<ItemsBean> = emptyList(),
) {
    class CurUserBean(
        val ranks: Int = 0,
        val ch999_name: String = "",
        val areaName: String = "",
        val points: Double = 0.0,
        val headImg: String? = null,
    )

    class ItemsBean(
        val ranks: Int = 0,
        val ch999_id: Int = 0,
        val ch999_name: String = "",
        val areaName: String = "",
        val points: Double = 0.0,
        val headImg: String? = null,
    )
}
