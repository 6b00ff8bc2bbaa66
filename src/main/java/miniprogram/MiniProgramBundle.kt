package miniprogram

import android.os.Bundle

/** The keys of a mini program launch: which program, which page, which build. */
object MiniProgramBundle {
    const val KEY_USER_NAME = "miniProgramUserName"
    const val KEY_PATH = "miniProgramPath"
    const val KEY_TYPE = "miniProgramType"

    /** The shop's own mini program, release build. */
    fun putDefaults(bundle: Bundle) {
        bundle.putString(KEY_USER_NAME, "gh_shop")
        bundle.putInt(KEY_TYPE, 0)
    }

    fun putPath(bundle: Bundle, path: String) {
        bundle.putString(KEY_PATH, path)
    }
}
