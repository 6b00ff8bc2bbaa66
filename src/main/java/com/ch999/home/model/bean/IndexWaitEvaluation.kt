package com.ch999.home.model.bean

/** A bought product still waiting for its review, asked for on the home page. */
class IndexWaitEvaluation {
    var title: String? = null
    var productName: String? = null
    var productImage: String? = null
    var link: String? = null
}
