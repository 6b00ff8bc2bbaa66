package com.ch999.lib.evlazo

/**
 * Entry to the shop's JSON API.
 */
object EvlaZo {
    @JvmStatic
    fun <T> request(clazz: Class<T>, url: String): EvlaZoCall<T> = EvlaZoCall("POST", url, clazz)
}
