package com.ch999.jiujibase.model

/** A popup the server asks for: title, message, picture, link and button texts. */
class DialogBean {
    var title: String? = null
    var message: String? = null
    var image: String? = null
    var imageSize: String? = null
    var link: String? = null
    var confirm: String? = null
    var cancel: String? = null
}
