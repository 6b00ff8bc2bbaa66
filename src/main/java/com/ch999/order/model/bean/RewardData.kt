package com.ch999.order.model.bean

/** A reward (tip) a user gave a staff member. */
class RewardData(
    val headImg: String? = null,
    val userName: String = "",
    val rewardTime: String = "",
    val rewardAmount: Double = 0.0,
    val rewardType: Int = 0,
)

enum class RewardType(val value: Int) {
    INTEGRAL(1),
    MONEY(2),
}
