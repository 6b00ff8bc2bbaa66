package com.ch999.lib.view.markdown.image

import android.view.View
import io.noties.markwon.core.MarkwonTheme
import io.noties.markwon.core.spans.LinkSpan
import markdown.imagelink.ImageLinkResolver

/** Makes a markdown image a link: a tap goes to the resolver's image handling with this span. */
class ImageLinkSpan(theme: MarkwonTheme, val url: String, private val resolver: ImageLinkResolver) :
    LinkSpan(theme, url, resolver) {
    override fun onClick(widget: View) {
        resolver.onImageSpanClick(widget, url, this)
    }
}
