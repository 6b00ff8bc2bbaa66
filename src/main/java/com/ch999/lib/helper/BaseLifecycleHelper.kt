/*
 * Forwards a LifecycleOwner's events to one overridable method per event. observeLifecycle
 * subscribes, and the helper unsubscribes itself after onDestroy, so each registration lasts one
 * owner lifetime.
 */
package com.ch999.lib.helper

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

/** A helper tied to a lifecycle: after [observeLifecycle] it gets the owner's events until destroy. */
open class BaseLifecycleHelper(private val lifecycleOwner: LifecycleOwner) : LifecycleEventObserver {
    fun observeLifecycle() {
        // Removing first keeps a repeated call from registering twice. The lifecycle replays
        // events up to its current state, so a late subscriber still gets onCreate and onStart.
        lifecycleOwner.lifecycle.removeObserver(this)
        lifecycleOwner.lifecycle.addObserver(this)
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_CREATE -> onCreate(source)
            Lifecycle.Event.ON_START -> onStart(source)
            Lifecycle.Event.ON_RESUME -> onResume(source)
            Lifecycle.Event.ON_PAUSE -> onPause(source)
            Lifecycle.Event.ON_STOP -> onStop(source)
            Lifecycle.Event.ON_DESTROY -> {
                onDestroy(source)
                source.lifecycle.removeObserver(this)
            }
            else -> {}
        }
    }

    open fun onCreate(owner: LifecycleOwner) {}
    open fun onStart(owner: LifecycleOwner) {}
    open fun onResume(owner: LifecycleOwner) {}
    open fun onPause(owner: LifecycleOwner) {}
    open fun onStop(owner: LifecycleOwner) {}
    open fun onDestroy(owner: LifecycleOwner) {}
}
