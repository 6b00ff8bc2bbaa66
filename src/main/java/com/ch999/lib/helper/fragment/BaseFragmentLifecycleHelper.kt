package com.ch999.lib.helper.fragment

import androidx.lifecycle.LifecycleOwner
import com.ch999.lib.helper.BaseLifecycleHelper

/** A helper of a fragment: [onFragmentReady] comes once, when the fragment first starts (its view exists). */
open class BaseFragmentLifecycleHelper(open val fragment: LifecycleOwner) : BaseLifecycleHelper(fragment) {
    private var ready = false

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
        if (!ready) {
            ready = true
            onFragmentReady()
        }
    }

    open fun onFragmentReady() {}
}
