package com.ch999.jiujibase.util.floatUtil

/** The floating views that are showing, by name. */
object FloatViewManager {
    private val views = mutableMapOf<String, FloatView>()

    @JvmStatic
    fun get(name: String): FloatView? = views[name]

    @JvmStatic
    fun put(name: String, floatView: FloatView) {
        views[name] = floatView
    }

    @JvmStatic
    fun remove(name: String) {
        views.remove(name)
    }
}
