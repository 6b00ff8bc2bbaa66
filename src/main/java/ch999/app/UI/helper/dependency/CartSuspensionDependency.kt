package ch999.app.UI.helper.dependency

import android.view.View
import android.widget.ImageView
import androidx.appcompat.app.AlertDialog
import com.ch999.cart.CartSuspensionCallback
import com.ch999.jiujibase.data.BottomSuspensionData
import com.ch999.jiujibase.databinding.BottomSuspensionCartConfirmBinding
import com.ch999.jiujibase.util.RouterUtil
import com.google.gson.JsonObject

/**
 * What CartSuspensionManager hands on to, set at the app's start: a price tip ({title, content})
 * shows its icon, and a tap on the icon or its view shows the text; the bottom bar shows when it
 * has a text and opens its link.
 */
class CartSuspensionDependency : CartSuspensionCallback {
    override fun bindItem(item: BottomSuspensionData?, binding: BottomSuspensionCartConfirmBinding?) {
        val root = binding?.root ?: return
        root.visibility = if (item?.text.isNullOrEmpty()) View.GONE else View.VISIBLE
        root.setOnClickListener { RouterUtil.openUrl(root.context, item?.link) }
    }

    override fun updateTips(json: JsonObject?, ivTips: ImageView, view: View?) {
        val content = json?.get("content")?.takeIf { it.isJsonPrimitive }?.asString
        ivTips.visibility = if (content.isNullOrEmpty()) View.GONE else View.VISIBLE
        if (content.isNullOrEmpty()) return
        val title = json.get("title")?.takeIf { it.isJsonPrimitive }?.asString
        val show = View.OnClickListener {
            AlertDialog.Builder(ivTips.context).setTitle(title).setMessage(content).setPositiveButton("我知道了", null).show()
        }
        ivTips.setOnClickListener(show)
        view?.setOnClickListener(show)
    }
}
