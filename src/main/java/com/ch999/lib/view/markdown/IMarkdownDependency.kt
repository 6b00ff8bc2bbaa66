package com.ch999.lib.view.markdown

import io.noties.markwon.LinkResolver
import markdown.imagelink.ImageLinkResolver

/** What the app gives the markdown view: how links and image links open. */
interface IMarkdownDependency {
    val isDebug: Boolean
    val linkResolver: LinkResolver
    val isActivityAdjusted: Boolean
    val imageLinkResolver: ImageLinkResolver
}
