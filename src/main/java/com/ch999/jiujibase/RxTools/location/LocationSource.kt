/*
 * Contract for any source that delivers locations to a registered LocationCallback.
 */
package com.ch999.jiujibase.RxTools.location

open interface LocationSource {
    fun registerListener(listener: LocationCallback?)
}
