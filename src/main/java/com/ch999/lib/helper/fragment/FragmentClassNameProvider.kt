package com.ch999.lib.helper.fragment

/** Names the fragment class an activity hosts. */
interface FragmentClassNameProvider {
    fun getFragmentClassName(): String?
}
