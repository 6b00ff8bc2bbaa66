package com.ch999.lib.helper.fragment

import android.content.Intent

/** The extra that names the fragment a [FragmentHelperActivity] hosts. */
object FragmentHelperIntent {
    const val KEY_FRAGMENT_CLASS_NAME = "fragment_class_name"

    @JvmStatic
    fun getFragmentClassName(intent: Intent): String? = intent.getStringExtra(KEY_FRAGMENT_CLASS_NAME)
}
