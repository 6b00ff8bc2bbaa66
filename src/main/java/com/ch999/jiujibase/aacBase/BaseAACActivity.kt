package com.ch999.jiujibase.aacBase

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.ch999.jiujibase.view.PririlixBaseActivity

/** A screen with a view model of the class that getViewModelClass names, made on first use. */
abstract class BaseAACActivity<VM : ViewModel> : PririlixBaseActivity() {
    protected val viewModel: VM by lazy { ViewModelProvider(this).get(getViewModelClass()) }

    abstract fun getViewModelClass(): Class<VM>

    override fun onCreate(savedInstanceState: android.os.Bundle?) {
        super.onCreate(savedInstanceState)
        initObservers()
    }

    /** Watches the view model's results; runs once the screen is created. */
    open fun initObservers() {
    }
}
