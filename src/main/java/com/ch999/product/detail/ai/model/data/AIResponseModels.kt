package com.ch999.product.detail.ai.model.data

/** One AI answer and how the user rated it: 0 not yet, 1 liked, 2 disliked. */
class EBAIResponse {
    var id: String? = null
    var content: String? = null
    var likeStatus: Int = 0
}

/** What an AI dialog shows: the answer of its request. */
class AIResponseData(val response: EBAIResponse)
