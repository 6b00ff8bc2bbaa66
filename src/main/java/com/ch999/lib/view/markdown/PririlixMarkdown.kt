package com.ch999.lib.view.markdown

import android.content.Context
import android.widget.TextView
import io.noties.markwon.Markwon
import io.noties.markwon.ext.tables.TablePlugin
import io.noties.markwon.image.glide.GlideImagesPlugin
import markdown.imagelink.ImageLinkPlugin
import pririlix.markdown.link.LinkResolverPlugin
import pririlix.markdown.table.TableExtension

/**
 * The markdown view's renderer: tables (also right under a paragraph line), images through Glide, and
 * the links and image links of the app's [dependency], set at start-up.
 */
object PririlixMarkdown {
    @JvmStatic
    var dependency: IMarkdownDependency? = null

    @JvmStatic
    fun create(context: Context): Markwon {
        val builder = Markwon.builder(context)
            .usePlugin(TableExtension.create())
            .usePlugin(TablePlugin.create(context))
            .usePlugin(GlideImagesPlugin.create(context))
        dependency?.let {
            builder.usePlugin(LinkResolverPlugin.create(it.linkResolver))
                .usePlugin(ImageLinkPlugin.create(it.imageLinkResolver))
        }
        return builder.build()
    }

    @JvmStatic
    fun setMarkdown(textView: TextView, markdown: String) {
        create(textView.context).setMarkdown(textView, markdown)
    }
}
