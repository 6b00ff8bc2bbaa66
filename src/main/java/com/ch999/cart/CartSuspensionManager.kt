/*
 * A singleton that passes both callback methods to a handler supplied at runtime. setDependency
 * must run first; until then, each call is dropped without error.
 */
package com.ch999.cart

import android.view.View
import android.widget.ImageView
import com.ch999.jiujibase.data.BottomSuspensionData
import com.ch999.jiujibase.databinding.BottomSuspensionCartConfirmBinding
import com.google.gson.JsonObject

// 将调用转发给通过 setDependency 注入的实现
object CartSuspensionManager : CartSuspensionCallback {
    /** The manager itself, for callers that reach it as an instance. */
    val instance: CartSuspensionManager get() = this

    /**
     * Null until setDependency runs; each later call replaces the earlier handler.
     */
    private var handler: CartSuspensionCallback? = null

    override fun bindItem(
        item: BottomSuspensionData?,
        binding: BottomSuspensionCartConfirmBinding?
    ) {
        handler?.bindItem(item, binding)
    }

    override fun updateTips(
        json: JsonObject?,
        ivTips: ImageView,
        view: View?
    ) {
        // The override inherits the interface's null default for view.
        handler?.updateTips(json, ivTips, view)
    }

    fun setDependency(dependency: CartSuspensionCallback) {
        handler = dependency
    }
}
