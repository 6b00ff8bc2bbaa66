/*
 * One shared map from order id to order card. Saving adds each card, replacing an earlier card
 * with the same id. A null list is ignored, and writes are synchronized on the store.
 */
package storage

import com.ch999.imjiuji.realm.`object`.IMOrderDataBean

/**
 * The order cards loaded for chats, by order id.
 */
class OrderStore private constructor() {
    private val orders = LinkedHashMap<Long, IMOrderDataBean>()

    @Synchronized
    fun saveOrders(list: List<IMOrderDataBean>?) {
        list?.forEach { orders[it.id] = it }
    }


    companion object {
        private val instance = OrderStore()

        @JvmStatic
        fun getInstance(): OrderStore = instance
    }
}
