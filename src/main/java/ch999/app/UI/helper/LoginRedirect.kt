/*
 * Sends the user to the login screen after a session ends. It calls
 * ActivityStackUtil.openExcluding with LoginActivity, a list of activity class names, and a block
 * to run. That block clears the stored user, sets the login state to false and runs the logout
 * handler.
 */
package ch999.app.UI.helper

import android.content.Context
import ch999.app.UI.PririlixApplication
import ch999.app.UI.View.ExtrasActivity
import com.ch999.jiujibase.util.ActivityStackUtil
import com.ch999.product.view.activity.NewProductDetailActivity
import com.ch999.product.view.activity.ProductDetailActivity
import com.ch999.product.view.activity.ProductSearchActivity
import com.ch999.product.view.activity.ProductSearchNewListActivity
import com.ch999.topic.view.fragment.AllCityActivity
import com.ch999.user.LoginActivity

object LoginRedirect {
    @JvmStatic
    fun redirectToLogin(context: Context) {
        ActivityStackUtil.openExcluding(
            LoginActivity::class.java, listOf(
                ProductDetailActivity::class.java.name,
                NewProductDetailActivity::class.java.name,
                LoginActivity::class.java.name,
                ProductSearchActivity::class.java.name,
                ProductSearchNewListActivity::class.java.name,
                AllCityActivity::class.java.name,
                ExtrasActivity::class.java.name
            )
        ) {
            PririlixApplication.clearUser(PririlixApplication.instance)
            PririlixApplication.updateLoginState(context, false)
            // An exception from the logout handler is only printed, so it does not propagate out
            // of the block after the user has already been cleared.
            try {
                LogoutHelper.handle(context)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
