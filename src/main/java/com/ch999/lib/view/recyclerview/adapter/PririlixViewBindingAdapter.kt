package com.ch999.lib.view.recyclerview.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.ch999.lib.view.recyclerview.viewholder.PririlixViewBindingViewHolder
import com.chad.library.adapter.base.BaseQuickAdapter

/**
 * A list adapter whose rows are view bindings: createBinding makes a row, bindItem fills it. The
 * settings lists call the same two steps createViewBinding and convert(binding, item); a subclass
 * writes one pair.
 */
abstract class PririlixViewBindingAdapter<VB : ViewBinding, T>(data: MutableList<T>? = null) :
    BaseQuickAdapter<T, PririlixViewBindingViewHolder<VB>>(0, data) {

    open fun createBinding(inflater: LayoutInflater, parent: ViewGroup): VB = createViewBinding(inflater, parent)

    open fun createViewBinding(inflater: LayoutInflater, parent: ViewGroup): VB =
        throw IllegalStateException("${javaClass.name} makes no row binding")

    open fun bindItem(binding: VB, item: T) = convert(binding, item)

    open fun convert(binding: VB, item: T) {}

    open fun bindViewHolder(holder: PririlixViewBindingViewHolder<VB>, item: T) = bindItem(holder.binding, item)

    open fun onBindViewHolder(holder: PririlixViewBindingViewHolder<VB>, item: T) = bindViewHolder(holder, item)

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): PririlixViewBindingViewHolder<VB> =
        PririlixViewBindingViewHolder(createBinding(LayoutInflater.from(parent.context), parent))

    override fun convert(holder: PririlixViewBindingViewHolder<VB>, item: T) = onBindViewHolder(holder, item)
}
