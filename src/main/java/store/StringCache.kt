package store

/** Text values by key. */
interface StringCache {
    fun clear()
    fun putString(key: String, value: String)
    fun remove(key: String)
    fun getString(key: String, defaultValue: String): String
}
