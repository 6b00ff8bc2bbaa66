// Stand-in for the IM SDK's helper constants (com.torvinor, not served).
package com.torvinor.bauhinia.helper

object IMHelper {
    const val IMOA_LOG_TAG = "IMOA"
}
