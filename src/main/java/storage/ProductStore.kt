/*
 * One shared map from ppid to product card. Saving puts each card under its ppid and replaces an
 * earlier one. A null ppid is a valid key, and writes are synchronized.
 */
package storage

import com.ch999.imjiuji.realm.`object`.IMProductDataBean

/**
 * The product cards loaded for chats, by ppid.
 */
class ProductStore private constructor() {
    private val products = LinkedHashMap<String?, IMProductDataBean>()

    @Synchronized
    fun saveProducts(list: List<IMProductDataBean>) {
        list.forEach { products[it.ppid] = it }
    }


    companion object {
        private val instance = ProductStore()

        @JvmStatic
        fun getInstance(): ProductStore = instance
    }
}
