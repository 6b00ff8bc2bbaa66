package com.ch999.lib.view.recyclerview.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.ch999.lib.view.recyclerview.viewholder.PririlixViewBindingViewHolder
import com.chad.library.adapter.base.BaseQuickAdapter

/** A list adapter whose rows are view bindings: createBinding makes a row, bindItem fills it. */
abstract class PririlixViewBindingAdapter<VB : ViewBinding, T> :
    BaseQuickAdapter<T, PririlixViewBindingViewHolder<VB>>(0) {

    abstract fun createBinding(inflater: LayoutInflater, parent: ViewGroup): VB

    abstract fun bindItem(binding: VB, item: T)

    open fun bindViewHolder(holder: PririlixViewBindingViewHolder<VB>, item: T) = bindItem(holder.binding, item)

    open fun onBindViewHolder(holder: PririlixViewBindingViewHolder<VB>, item: T) = bindViewHolder(holder, item)

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): PririlixViewBindingViewHolder<VB> =
        PririlixViewBindingViewHolder(createBinding(LayoutInflater.from(parent.context), parent))

    override fun convert(holder: PririlixViewBindingViewHolder<VB>, item: T) = onBindViewHolder(holder, item)
}
