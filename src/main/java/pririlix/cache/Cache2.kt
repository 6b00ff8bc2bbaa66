/*
 * Contract for a cache holding nullable typed values under string keys.
 */
package pririlix.cache

interface Cache {

  fun clear()

  fun <T> put(key: String, value: T?)

  fun remove(key: String)

  operator fun <T> get(key: String, classOfT: Class<T>): T?
}
