package com.ch999.lib.view.recyclerview.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/** A list adapter whose rows are view bindings: subclasses make the binding and fill it per item. */
abstract class PririlixViewBindingAdapter<VB : ViewBinding, T>(data: MutableList<T>? = null) :
    BaseQuickAdapter<T, BaseViewHolder>(0, data) {

    abstract fun createViewBinding(inflater: LayoutInflater, parent: ViewGroup): VB

    abstract fun convert(binding: VB, item: T)

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val binding = createViewBinding(LayoutInflater.from(parent.context), parent)
        return BaseViewHolder(binding.root).also { it.itemView.setTag(TAG_BINDING, binding) }
    }

    @Suppress("UNCHECKED_CAST")
    override fun convert(holder: BaseViewHolder, item: T) {
        convert(holder.itemView.getTag(TAG_BINDING) as VB, item)
    }

    private companion object {
        const val TAG_BINDING = 0x7f0b1002
    }
}
