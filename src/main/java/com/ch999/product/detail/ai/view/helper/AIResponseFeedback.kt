/*
 * Contract for setting a like status on one response, with a clear.
 */
package com.ch999.product.detail.ai.view.helper

import com.ch999.product.detail.ai.model.data.EBAIResponse

interface AIResponseFeedback {
    fun updateLikeStatus(item: EBAIResponse, likeStatus: Int, onSuccess: () -> Unit)

    fun clear()
}
