package com.ch999.product.detail.ai.view.dialog

import android.content.Context
import com.ch999.lib.view.dialog.uiconfigurable.ConfigurableDialogParams
import java.io.Serializable

/** What an AI dialog asks: type 1 a review, 3 and 5 a comparison, others the assistant. */
interface AIResponseDialogParam : Serializable {
    val type: Int
}

/** An AI dialog's request: its type and title, the product or review it is about, the compared ids. */
data class DefaultAIResponseDialogFragmentParam(
    override val type: Int,
    val title: String,
    val ppid: Int,
    val commentId: Int,
    val ids: List<Int>?,
) : AIResponseDialogParam {
    /** Dialogs of the same request share one cached fragment. */
    val cacheKey: String get() = "$type-$ppid-$commentId-${ids.orEmpty().joinToString(",")}"
}

/** Sizes the dialog's window: -1 for the whole width. */
internal fun ConfigurableDialogParams.initDialogSize(context: Context, width: Int = 0) {
    windowWidth = width
}
