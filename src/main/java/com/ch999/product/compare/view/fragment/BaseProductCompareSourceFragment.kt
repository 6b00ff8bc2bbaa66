/*
 * Builds one CompareLoadHelper from the activity, lifecycle scope, binding, view model and the
 * type argument, and routes all loading through it: initView calls setup, then handleResume on
 * every resume; each stateLiveData change calls refresh, and reload is open for subclasses.
 */
package com.ch999.product.compare.view.fragment

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.ch999.product.compare.helper.CompareLoadHelper
import com.ch999.product.compare.viewmodel.BaseProductCompareViewModel
import com.ch999.product.databinding.FragmentProductCompareSourceBinding
import kotlinx.coroutines.launch

abstract class BaseProductCompareSourceFragment<VM : BaseProductCompareViewModel>(
    viewModelFactory: () -> VM
) : BaseProductCompareFragment<VM, FragmentProductCompareSourceBinding>(viewModelFactory) {

    companion object {
        const val FRAGMENT_TYPE = "type"
    }

    /**
     * Falls back to 0 when arguments are null or lack FRAGMENT_TYPE.
     */
    private val type by lazy { arguments?.getInt(FRAGMENT_TYPE, 0) ?: 0 }

    /**
     * Lazy, so first use happens in initView; requireActivity throws if the fragment is detached
     * then.
     */
    private val loadHandleHelper by lazy {
        CompareLoadHelper(
            requireActivity(),
            lifecycleScope,
            binding,
            viewModel,
            type
        )
    }

    private fun onResumed() {
        loadHandleHelper.handleResume()
    }

    open fun reload() {
        loadHandleHelper.reload()
    }

    override fun initView() {
        loadHandleHelper.setup()
        // Scoped to the view lifecycle, so the loop stops when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            // Runs each time the fragment reaches RESUMED
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                onResumed()
            }
        }
    }

    /**
     * Observing with viewLifecycleOwner stops refresh calls after the view is destroyed.
     */
    override fun observeData() = viewModel.stateLiveData.observe(viewLifecycleOwner) {
        loadHandleHelper.refresh()
    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        parent: ViewGroup?
    ) = FragmentProductCompareSourceBinding.inflate(inflater, parent, false)

}
