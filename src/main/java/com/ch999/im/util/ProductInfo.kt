package com.ch999.im.util

/**
 * The product a chat was opened from, and where the user saw it.
 */
data class ProductInfo(
    val productId: String?,
    val productType: String?,
    val fromType: String?,
    val fromId: String?,
)
