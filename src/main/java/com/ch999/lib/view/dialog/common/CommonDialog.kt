/*
 * Dialog whose content comes from ConfigurableDialogParams. On creation it inflates the params'
 * layout and lets them bind texts and buttons. For bottom-sheet list params it also pins the
 * window to the bottom at full width. Last, it calls the params' onDialogCreated hook.
 */
package com.ch999.lib.view.dialog.common

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.WindowManager
import androidx.recyclerview.widget.RecyclerView
import com.ch999.lib.view.dialog.bottomsheet.BottomSheetListConfig
import com.ch999.lib.view.dialog.uiconfigurable.ConfigurableDialogParams
import com.ch999.lib.view.dialog.uiconfigurable.ViewProvider

/**
 * A dialog built from [ConfigurableDialogParams]: its layout, texts and buttons. Params that are a
 * [BottomSheetListConfig] sit at the bottom of the screen, full width.
 */
open class CommonDialog(context: Context, val params: ConfigurableDialogParams) :
    Dialog(context), ViewProvider {

    override val recyclerView: RecyclerView?
        get() = findViewById(R.id.recyclerView)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(params.contentLayoutId)
        // Clears the window background so only the layout's own drawing shows.
        window?.setBackgroundDrawableResource(android.R.color.transparent)
        params.setupView(this, this)
        // Runs after setupView, so for bottom-sheet lists this layout replaces any width setupView
        // set.
        val config = params as? BottomSheetListConfig<*>
        if (config != null) {
            val metrics = context.resources.displayMetrics
            // For example, 0.6 on a 2000-pixel-high screen gives 1200 pixels; a null percent
            // leaves the height wrapping the content.
            val height = config.getWindowHeightPercent()?.let { (metrics.heightPixels * it).toInt() }
            window?.setGravity(Gravity.BOTTOM)
            window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                height ?: WindowManager.LayoutParams.WRAP_CONTENT)
        }
        params.onDialogCreated(this)
    }
}
