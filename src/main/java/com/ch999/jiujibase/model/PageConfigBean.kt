package com.ch999.jiujibase.model

/** One entry of a page's configuration (a setting row, an atmosphere picture, ...). */
class PageConfigBean() {
    var title: String? = null
    var subTitle: String? = null
    var image: String? = null
    var link: String? = null
    var description: String? = null
    var action: Int = 0
    var iconResId: Int = 0
    var isAndroidApp: Boolean = false
    var children: List<PageConfigBean>? = null

    constructor(title: String?) : this() {
        this.title = title
    }

    constructor(title: String?, iconResId: Int) : this(title) {
        this.iconResId = iconResId
    }
}
