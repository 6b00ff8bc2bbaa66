/*
 * Gives every Markdown image two spans. The cache-backed factory builds the drawable span, and an
 * appended factory adds an ImageLinkSpan that carries the image destination and the resolver so
 * that taps reach it. The companion create call is only a shorthand for the constructor.
 */
package markdown.imagelink

import com.ch999.lib.view.markdown.image.ImageLinkSpan
import io.noties.markwon.AbstractMarkwonPlugin
import io.noties.markwon.MarkwonConfiguration
import io.noties.markwon.MarkwonSpansFactory
import io.noties.markwon.RenderProps
import io.noties.markwon.image.ImageProps
import org.commonmark.node.Image

class ImageLinkPlugin(private val imageLinkResolver: ImageLinkResolver) : AbstractMarkwonPlugin() {

    companion object Factory {
        fun create(imageLinkResolver: ImageLinkResolver): ImageLinkPlugin {
            return ImageLinkPlugin(imageLinkResolver)
        }
    }

    private fun createImageSpan(configuration: MarkwonConfiguration, props: RenderProps): Any {
        val destination = ImageProps.DESTINATION.require(props)
        return ImageLinkSpan(configuration.theme(), destination, imageLinkResolver)
    }

    override fun configureSpansFactory(builder: MarkwonSpansFactory.Builder) {
        // setFactory replaces any factory already set for Image, so it must come before
        // appendFactory, or the ImageLinkSpan factory would be dropped.
        builder.setFactory(Image::class.java,CachedImageSpanFactory())
        builder.appendFactory(Image::class.java){ configuration, props ->
            createImageSpan(configuration,props)
        }
    }
}
