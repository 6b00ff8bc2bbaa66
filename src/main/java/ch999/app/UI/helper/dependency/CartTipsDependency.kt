/*
 * Implements TipsRenderer by passing each tips JSON and its ImageView straight to the shared
 * CartSuspensionManager instance.
 */
package ch999.app.UI.helper.dependency

import android.widget.ImageView
import com.ch999.cart.CartSuspensionManager
import com.ch999.jiujibase.helper.TipsRenderer
import com.google.gson.JsonObject

class CartTipsDependency: TipsRenderer {
    override fun render(json: JsonObject?, ivTips: ImageView) {
        CartSuspensionManager.instance.updateTips(json, ivTips)
    }

}
