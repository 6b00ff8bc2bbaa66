package com.ch999.lib.view.markdown

import android.text.Spanned
import android.view.View
import android.widget.TextView
import com.ch999.lib.view.markdown.image.ImageLinkSpan

/** The image link spans of a markdown text view, in text order; null when the view shows no styled text. */
fun getImageLinkSpans(view: View): List<ImageLinkSpan>? {
    val text = (view as? TextView)?.text as? Spanned ?: return null
    return text.getSpans(0, text.length, ImageLinkSpan::class.java).sortedBy { text.getSpanStart(it) }
}

object IntentUtils {
    fun getImageLinkSpans(view: View): List<ImageLinkSpan>? = com.ch999.lib.view.markdown.getImageLinkSpans(view)
}
