/*
 * Supplies the markdown view's dependencies, routing link taps and image-span taps either to a URL
 * opener or to the image gallery. Link taps branch on the link's MIME type. Image-span taps try to
 * open the gallery over every image in the same view, starting at the tapped one.
 */
package ch999.app.UI.helper.dependency

import android.content.Context
import android.view.View
import com.ch999.View.ImageGalleryActivity
import com.ch999.jiujibase.util.ImagePicker
import com.ch999.lib.common.extension.openUrl
import com.ch999.lib.view.markdown.IMarkdownDependency
import com.ch999.lib.view.markdown.IntentUtils
import com.ch999.lib.view.markdown.getImageLinkSpans
import com.ch999.lib.view.markdown.image.ImageLinkSpan
import markdown.imagelink.ImageLinkResolver
import io.noties.markwon.LinkResolver

class MarkdownDependency : IMarkdownDependency {
    override val isDebug: Boolean
        get() = false

    override val linkResolver: LinkResolver = LinkResolver { view, link ->
        openLink(view, link)
    }

    override val isActivityAdjusted: Boolean
        get() = true

    override val imageLinkResolver: ImageLinkResolver = object : ImageLinkResolver {
        override fun onImageSpanClick(view: View, link: String, span: ImageLinkSpan) {
            showImageGallery(view, link, span)
        }
    }

    private fun openLink(view: View, link: String) {
        if (link.isEmpty()) return
        // A link whose MIME type contains image/ opens as a single gallery image, and anything
        // else goes to openUrl.
        val type = ImagePicker.getMimeType(link)
        if (type.contains("image/")){
            openSingleImage(view.context,link)
        }else{
            openUrl(view.context, link)
        }
    }


    /**
     * showImageGallery.
     * 显示大图浏览界面
     */
    private fun showImageGallery(view: View, link: String, span: ImageLinkSpan) {
        val linkList = IntentUtils.getImageLinkSpans(view)
        if (linkList != null) {
            // The tapped span's position among the view's image spans. For example, tapping the
            // third of five opens the gallery at index 2 with all five URLs.
            var index = linkList.indexOf(span)
            if (index != -1) {
                openImageGallery(view.context, linkList.map { it.url }, index)
                return
            }
        }
        // Reached when the view has no span list or the tapped span is not in it, so at least the
        // tapped image is shown.
        openSingleImage(view.context, link)

    }

    /**
     * 打开单张图片
     */
    open fun openSingleImage(context: Context?, imageUrl: String?) {
        if (imageUrl.isNullOrEmpty()) return
        openImageGallery(context, listOf(imageUrl))
    }

    /**
     * 图库
     */
    open fun openImageGallery(context: Context?, imageList : Iterable<String>?,position: Int = 0){
        if (context==null) return
        if (imageList==null) return
        // A null context or list opens nothing, and the Iterable is copied into an ArrayList for
        // the activity.
        ImageGalleryActivity.start(context, imageList.toCollection(arrayListOf()),
            2, position, "")
    }
}
