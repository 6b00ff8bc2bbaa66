/*
 * Writes the extras for each chat-opening scene, starts the chat screen, and parses those extras
 * back into a ChatRouteInfo. openScene picks a scene method from the scene number and values
 * already in the bundle. Each scene method writes its scene number and keys into the bundle (a
 * fresh one when null) and then starts the screen from the application context. getRouteInfo is
 * the reader: it builds product or order info only when the scene matches and an id is present.
 */
package com.ch999.im.util

import android.content.Intent
import android.os.Bundle
import com.ch999.imjiuji.activity.IMChatActivity
import com.ch999.lib.common.provider.PririlixContextProvider

/**
 * Opens the customer-service chat for a scene: the bundle gets the scene's type and ids, and
 * getRouteInfo reads them back on the chat screen.
 */
object DefaultChatBundleHandler : ChatBundleHandler {
    const val SCENE_DEFAULT = 0
    const val SCENE_PRODUCT = 1
    const val SCENE_ORDER = 2
    const val KEY_SCENE = "scene"
    const val KEY_TYPE = "type"
    const val KEY_ID = "id"
    const val KEY_NEW_SESSION = "isNewSession"
    const val KEY_LAST_PAGE = "lastPagePath"
    const val KEY_PRODUCT_TYPE = "productType"
    const val KEY_FROM_TYPE = "fromType"
    const val KEY_FROM_ID = "fromId"
    const val KEY_ORDER_TYPE = "orderType"

    override fun openScene(bundle: Bundle?, scene: Int?) {
        val data = bundle ?: Bundle()
        // Any other scene value, null included, falls through to the default branch.
        when (scene) {
            // The product type is stored as a string and parsed back here, so a non-numeric value
            // becomes null and is then written as "0".
            SCENE_PRODUCT -> openProductScene(data, data.getString(KEY_PRODUCT_TYPE)?.toIntOrNull())
            // An order id that is not an integer becomes null and is stored as a null id, so
            // getRouteInfo then builds no order info for it.
            SCENE_ORDER -> openOrderScene(data, data.getString(KEY_ID)?.toIntOrNull(), data.getString(KEY_ORDER_TYPE))
            else -> {
                val lastPage = data.getString(KEY_LAST_PAGE)
                // With no last page recorded the plain default scene opens; otherwise the last
                // page path is written again for the route.
                if (lastPage.isNullOrEmpty()) openDefaultScene(data) else openFromLastPage(data, lastPage)
            }
        }
    }

    override fun openProductScene(bundle: Bundle?, productType: Int?) {
        val data = bundle ?: Bundle()
        data.putInt(KEY_SCENE, SCENE_PRODUCT)
        data.putString(KEY_TYPE, "product")
        data.putString(KEY_PRODUCT_TYPE, (productType ?: 0).toString())
        start(data)
    }

    override fun openOrderScene(bundle: Bundle?, orderId: Int?, orderType: String?) {
        val data = bundle ?: Bundle()
        data.putInt(KEY_SCENE, SCENE_ORDER)
        data.putString(KEY_TYPE, "order")
        data.putString(KEY_ID, orderId?.toString())
        data.putString(KEY_ORDER_TYPE, orderType)
        start(data)
    }

    override fun openDefaultScene(bundle: Bundle?) {
        val data = bundle ?: Bundle()
        data.putInt(KEY_SCENE, SCENE_DEFAULT)
        start(data)
    }

    override fun openFromLastPage(bundle: Bundle?, lastPagePath: String?) {
        val data = bundle ?: Bundle()
        data.putInt(KEY_SCENE, SCENE_DEFAULT)
        data.putString(KEY_LAST_PAGE, lastPagePath)
        start(data)
    }

    override fun getRouteInfo(bundle: Bundle?): ChatRouteInfo {
        // Read through get and toString, so the scene parses whether it was stored as an Int, as
        // the open methods do, or as a string.
        val scene = bundle?.get(KEY_SCENE)?.toString()?.toIntOrNull()
        val id = bundle?.getString(KEY_ID)
        val product = if (scene == SCENE_PRODUCT && !id.isNullOrEmpty()) {
            ProductInfo(id, bundle.getString(KEY_PRODUCT_TYPE), bundle.getString(KEY_FROM_TYPE), bundle.getString(KEY_FROM_ID))
        } else null
        val order = if (scene == SCENE_ORDER && !id.isNullOrEmpty()) {
            ChatRouteInfo.OrderInfo(id, bundle.getString(KEY_ORDER_TYPE).orEmpty())
        } else null
        // isNewSession is true both when the key is missing and when there is no bundle at all.
        return ChatRouteInfo(
            scene,
            bundle?.getString(KEY_TYPE),
            id,
            bundle?.getBoolean(KEY_NEW_SESSION, true) ?: true,
            bundle?.getString(KEY_LAST_PAGE),
            order,
            product,
        )
    }

    /**
     * Accepts 0 through 2, e.g. 2 (order) passes and 3 does not.
     */
    override fun isSceneSupported(scene: Int): Boolean = scene in SCENE_DEFAULT..SCENE_ORDER

    /** Started from the application (NEW_TASK joins the app's own task), as no caller hands in a context. */
    private fun start(bundle: Bundle) {
        val context = PririlixContextProvider.application
        context.startActivity(Intent(context, IMChatActivity::class.java).putExtras(bundle).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }

}
