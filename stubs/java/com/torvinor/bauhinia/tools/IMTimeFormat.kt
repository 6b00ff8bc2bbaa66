// Stand-in for the IM SDK's time helper (com.torvinor, not served).
package com.torvinor.bauhinia.tools

object IMTimeFormat {
    @JvmStatic
    fun now(): Long = System.currentTimeMillis()
}
