/*
 * Base helper that, once the fragment is ready, reads the fragment's view binding and passes it to
 * onBindingReady when it is non-null. Lifecycle observation is registered at construction only
 * when shouldBind returns true.
 */
package com.ch999.lib.helper.fragment

import androidx.annotation.CallSuper
import androidx.viewbinding.ViewBinding

open class FragmentHelper<VB : ViewBinding>(
    override val fragment: FragmentHelperFragment<VB>
) : BaseFragmentLifecycleHelper(fragment) {

    protected open fun shouldBind(): Boolean = true

    @CallSuper
    override fun onFragmentReady() {
        super.onFragmentReady()
        bindBinding()
    }

    protected open fun bindBinding() {
        val binding = getBinding()
        if (binding != null) {
            onBindingReady(binding)
        }
    }

    fun getBinding(): VB? = fragment.getViewBinding()

    protected open fun onBindingReady(binding: VB) {}

    init {
        if (shouldBind()) {
            observeLifecycle()
        }
    }
}
