/*
 * Shows an AI response as a DialogFragment wrapping a CommonDialog: the param travels in the
 * fragment arguments, a nested config picks layout, title and size, and after creation an
 * AIResponseViewBinder fills the root view.
 */
package com.ch999.product.detail.ai.view.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.DialogFragment
import com.ch999.lib.view.dialog.common.CommonDialog
import com.ch999.lib.view.dialog.uiconfigurable.ConfigurableDialogParams
import com.ch999.product.R
import com.ch999.product.databinding.AiResponseDialogBinding
import com.ch999.product.detail.ai.view.helper.AIResponseViewBinder

class AIResponseDialogFragment() : DialogFragment() {
    /**
     * The fragment manager re-creates fragments through the no-argument constructor, so the param
     * goes into the arguments and not a field.
     */
    constructor(param: AIResponseDialogParam) : this() {
        arguments = Bundle().apply { putSerializable(PARAM, param) }
    }

    /** Kept in the arguments, so a fragment the fragment manager re-creates still has it. */
    val param: AIResponseDialogParam get() = requireArguments().getSerializable(PARAM) as AIResponseDialogParam

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val context = requireContext()
        // Returning the first dialog again lets a fragment that is shown twice keep its bound
        // views, while a re-created fragment builds a new one.
        return cachedDialog ?: CommonDialog(context, ResponseDialogConfig(context)).also {
            cachedDialog = it
        }
    }

    private var cachedDialog: Dialog? = null

    inner class ResponseDialogConfig(context: Context) : ConfigurableDialogParams() {
        init {
            setLayoutId(R.layout.ai_response_dialog)
            // Type 1 and types 3 or 5 get their own titles, and any other type gets the general
            // assistant title.
            title = when (param.type) {
                1 -> "AI点评"
                3, 5 -> "AI对比"
                else -> "智能AI助手"
            }
            this.initDialogSize(context, width = -1)
        }

        override fun onDialogCreated(dialog: Dialog?) {
            super.onDialogCreated(dialog)
            // Without a view with the root id, the binder never runs.
            dialog?.findViewById<View>(R.id.root)?.let {
                AIResponseViewBinder(param, this@AIResponseDialogFragment, AiResponseDialogBinding.bind(it)).bind()
            }
        }
    }

    private companion object {
        const val PARAM = "param"
    }
}
