package com.ch999.upgrade.entity

import java.io.Serializable

/** A new version as the server offers it. */
class UpdateBean : Serializable {
    var url: String? = null
    var description: String? = null
    var confirm: String? = null
    var cancel: String? = null
    var title: String? = null
    var versionName: String? = null
    var isForced: Boolean = false
    var downloadBackground: Boolean = false
}
