/*
 * Shows one item class of a multi-type list through a view binding. onCreateViewHolder makes the
 * binding and stores it on the row's root view under a tag key. convert reads the binding back
 * from that same key and hands it, with the item, to onBind.
 */
package com.ch999.lib.view.recyclerview.provider

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/** A provider of a multi-type list whose rows are view bindings; it binds items of itemDataClass. */
abstract class BindingItemProvider<VB : ViewBinding, T : Any>(private val viewType: Int) : BaseItemProvider<Any>() {
    abstract val itemDataClass: Class<T>
    abstract fun onCreateBinding(inflater: LayoutInflater, parent: ViewGroup): VB
    abstract fun onBind(binding: VB, item: T)

    /**
     * The view type by which the multi-type adapter routes rows to this provider comes from the
     * constructor.
     */
    override val itemViewType: Int get() = viewType
    /**
     * No layout id is given, because rows are built by onCreateBinding instead.
     */
    override val layoutId: Int get() = 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val binding = onCreateBinding(LayoutInflater.from(parent.context), parent)
        // The binding is kept on the row's root view so that convert can fetch it on every rebind
        // without looking up views again; TAG_BINDING must be the key in both places.
        return BaseViewHolder(binding.root).also { it.itemView.setTag(TAG_BINDING, binding) }
    }

    @Suppress("UNCHECKED_CAST")
    override fun convert(helper: BaseViewHolder, item: Any) {
        // Items of any other class are skipped without binding. Once isInstance has passed, cast
        // returns the same non-null object.
        if (itemDataClass.isInstance(item)) onBind(helper.itemView.getTag(TAG_BINDING) as VB, itemDataClass.cast(item)!!)
    }

    private companion object {
        const val TAG_BINDING = 0x7f0b1001
    }
}
