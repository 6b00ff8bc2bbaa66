/*
 * Builds its view in code: a hint text above a SeekBar running from 0 to 100. Only letting go of
 * the thumb is acted on. At the maximum, the dialog closes and the listener stored by either
 * setter runs; anywhere else, the progress returns to 0. The listener lives only in a field, so a
 * dialog that the system re-creates has none.
 */
package com.ch999.jiujibase.view

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView
import androidx.fragment.app.DialogFragment

/**
 * The slider check that the server asks for before it sends another code: sliding the thumb to
 * the end passes it; letting go earlier puts the thumb back.
 */
class SwipeCaptchaDialog : DialogFragment() {
    /**
     * Either setter replaces it; the Runnable form is wrapped in a lambda.
     */
    private var onVerified: (() -> Unit)? = null

    fun setOnVerifySuccessListener(listener: () -> Unit) {
        onVerified = listener
    }

    fun setOnVerifiedListener(listener: Runnable) {
        onVerified = { listener.run() }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        // 20 dp in pixels, e.g. 60 at density 3.
        val padding = (20 * resources.displayMetrics.density).toInt()
        val slider = SeekBar(context).apply {
            max = 100
            setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {}

                override fun onStartTrackingTouch(seekBar: SeekBar) {}

                override fun onStopTrackingTouch(seekBar: SeekBar) {
                    // Only a release at 100 passes; 99 snaps back to 0.
                    if (seekBar.progress >= seekBar.max) {
                        // Dismissed before the callback runs. The state-loss variant avoids the
                        // exception that dismiss throws once the host has saved its state.
                        dismissAllowingStateLoss()
                        onVerified?.invoke()
                    } else {
                        seekBar.progress = 0
                    }
                }
            })
        }
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(padding, padding, padding, padding)
            addView(TextView(context).apply {
                text = "请向右拖动滑块完成验证"
                gravity = Gravity.CENTER
            })
            addView(slider)
        }
    }

    companion object {
        @JvmStatic
        fun newInstance() = SwipeCaptchaDialog()
    }
}
