package store

import config.StoreInfo

object StoreUtils {
    /** The store the user picked (the "localStoreId" setting). */
    @JvmStatic
    fun getStoreId(): String? = StoreInfo.localStoreId()
}
