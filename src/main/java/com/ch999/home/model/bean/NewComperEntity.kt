package com.ch999.home.model.bean

/** The home page's tips for a new customer. */
class NewComperEntity {
    var title: String? = null
    var content: String? = null
    var image: String? = null
    var imageSize: String? = null
    var link: String? = null
}
