package com.ch999.upgrade.entity

/** The update dialog's look: style 1-3, colours, corner radii (dp) and logo. */
class UpdateUiData {
    var btnConfirmLeftColor: String? = null
    var btnConfirmRightColor: String? = null
    var btnConfirmTextColor: String? = null
    var btnUpdateLaterTextColor: String? = null
    var updateStyle: Int = 1
    var dialogRadius: Float = 12f
    var btnConfirmRadius: Float = 20f
    var updateLogo: Int? = null
}
