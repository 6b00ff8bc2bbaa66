package com.ch999.upgrade.observable

import java.util.Observable

/** Tells observers what the upgrade screen did (1: it went to the background). */
class UpgradeObservable private constructor() : Observable() {
    fun notifyChanged(type: Int) {
        setChanged()
        notifyObservers(type)
    }

    companion object {
        private val instance = UpgradeObservable()

        @JvmStatic
        fun getInstance() = instance
    }
}
