package k2

import java.util.concurrent.ConcurrentHashMap

/**
 * The app's in-memory key-value store: PreferenceStore[key] and PreferenceStore[key] = value.
 */
object PreferenceStore {
    private val values = ConcurrentHashMap<String, Any>()

    operator fun get(key: String): Any? = values[key]

    operator fun set(key: String, value: Any?) {
        if (value == null) values.remove(key) else values[key] = value
    }
}
