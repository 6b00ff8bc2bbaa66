/*
 * Base fragment that builds its view from the subclass's inflateBinding in onCreateView. It keeps
 * the binding in _binding until onDestroyView clears it, and exposes it as non-null binding or as
 * nullable getBindingOrNull.
 */
package com.ch999.jiujibase.aacBase

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.ch999.baseres.BaseFragment

abstract class PririlixBaseMvvmFragment<VB : ViewBinding> : BaseFragment() {

    protected var _binding: VB? = null

    // Only valid between onCreateView and onDestroyView
    protected val binding: VB
        get() = _binding!!

    fun getBindingOrNull(): VB? = _binding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = inflateBinding(inflater, container)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the reference lets the destroyed views be freed; binding then throws
        // NullPointerException, so late callbacks should use getBindingOrNull.
        _binding = null
    }

    protected abstract fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): VB
}
