package com.ch999.order.model.bean

/** A staff member who served an order. */
class StaffInfo(
    val ch999Id: Int = 0,
    val job: Int = 0,
    val staffHeadImg: String? = null,
    val jobName: String = "",
    val staffName: String = "",
    val score: Float = 0f,
    val areaName: String = "",
)
