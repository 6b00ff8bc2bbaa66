/*
 * Declares the callbacks a product detail screen implements. They cover dialogs and toasts, tab,
 * scroll and image navigation, and showing static, uncached and spec data. They also cover footer,
 * promotion, menus, bottom buttons and type changes.
 */
package product.detail.view

import android.widget.TextView
import com.ch999.product.data.DetailNoCacheEntity
import com.ch999.product.data.DetailStaticEntity
import com.ch999.product.data.ProductSpecEntity

interface ProductDetailView {

    fun showDialog(title: String, content: String, positiveStr: String, positiveUrl: String, negativeStr: String)

    fun showAddToast(addText: String)

    fun dismissDialog()

    fun onRefresh()

    fun onTabSelected(index: Int)

    /**
     * Both flags default to false, so callers may pass only the index.
     */
    fun slideContent(index: Int, isUserClick: Boolean = false, needExpandParam: Boolean = false)

    fun expandDescription()

    fun onScrollFraction(fraction: Float)

    fun resetScroll()

    fun onImageSelected(index: Int)

    fun showDetailFooter()

    fun showPromotion()

    /**
     * The entity may be null, so implementers must handle that case.
     */
    fun showNoCacheDetail(entity: DetailNoCacheEntity?)

    fun showStaticDetail(entity: DetailStaticEntity, isCache: Boolean)

    fun setMenus(menus: List<Int>)

    fun setBottomButtons(buyNow: TextView, addToCart: TextView)

    fun setShowAll(isShow: Boolean)

    fun setEsmokeFlag(isESmoke: Boolean)

    fun showSpec(entity: ProductSpecEntity)

    fun refreshDetail()

    fun onTypeChanged(type: Int)

    fun refreshType(type: Int)

    fun setQpPid(qPpid: String)
}
