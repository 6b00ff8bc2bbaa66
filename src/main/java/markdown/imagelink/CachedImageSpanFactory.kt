/*
 * Keeps the last ten spans built for each image destination so that an image that appears again
 * reuses its loaded drawable. On a cache hit holding an AsyncDrawableSpan, a new span is built
 * around the same drawable and replaces the entry. On a miss, the parent factory builds the span,
 * which is then stored.
 */
package markdown.imagelink

import androidx.collection.LruCache
import io.noties.markwon.MarkwonConfiguration
import io.noties.markwon.RenderProps
import io.noties.markwon.image.AsyncDrawableSpan
import io.noties.markwon.image.ImageProps
import io.noties.markwon.image.ImageSpanFactory

class CachedImageSpanFactory : ImageSpanFactory() {
    //缓存已生成的Span
    private val spanCache = LruCache<String, Any>(10)
    override fun getSpans(
        configuration: MarkwonConfiguration,
        props: RenderProps
    ): Any? {
        val destination = ImageProps.DESTINATION.require(props)
        return spanCache[destination]?.let {
            // A cached value that is not an AsyncDrawableSpan, or one without a drawable, gives
            // null here, so the parent factory is called instead.
            if (it is AsyncDrawableSpan) {
                //复用已缓存的图片生成新的Span
                it.drawable?.let { asyncDrawable ->
                    AsyncDrawableSpan(
                        configuration.theme(),
                        asyncDrawable,
                        0,
                        ImageProps.REPLACEMENT_TEXT_IS_LINK.get(props, false)
                    ).also { span ->
                        spanCache.put(destination, span)
                    }
                }
            } else null
        } ?: super.getSpans(configuration, props)?.also {
            spanCache.put(destination, it)
        }
    }
}
