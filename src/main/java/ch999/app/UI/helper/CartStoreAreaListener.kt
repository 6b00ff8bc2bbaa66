/*
 * Relays each area change to a cart store-selection dialog helper.
 */
package ch999.app.UI.helper

import com.ch999.jiujibase.dependency.AreaChangeListener
import com.ch999.jiujibase.helper.CartChoseStoreDialogHelper

class CartStoreAreaListener(private val helper: CartChoseStoreDialogHelper) : AreaChangeListener {
    override fun onAreaChanged(areaId: String?) {
        // A null area id becomes an empty string, and the two remaining arguments are always null.
        helper.selectArea(areaId.orEmpty(), null, null)
    }

}
