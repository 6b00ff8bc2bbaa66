package com.ch999.lib.helper.fragment

import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBinding

/** A fragment whose view binding a [FragmentHelper] works on. */
interface FragmentHelperFragment<VB : ViewBinding> : LifecycleOwner {
    fun getViewBinding(): VB?
}
