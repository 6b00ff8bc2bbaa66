/*
 * A LinkResolver whose plain link resolution does nothing by default. Implementers only handle
 * image span clicks.
 */
package markdown.imagelink

import android.view.View
import com.ch999.lib.view.markdown.image.ImageLinkSpan
import io.noties.markwon.LinkResolver

interface ImageLinkResolver:LinkResolver {
    override fun resolve(view: View, link: String) {}
    fun onImageSpanClick(view: View, link : String, span: ImageLinkSpan)
}
