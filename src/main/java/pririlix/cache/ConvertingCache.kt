/*
 * Stores typed values as strings by encoding them through the converter into the string store, and
 * decodes them back to the requested class on read.
 */
package pririlix.cache

import converter.StringConverter
import store.StringCache

class ConvertingCache(
  private val stringCache: StringCache,
  private val stringConverter: StringConverter
) : Cache {

  override fun clear() {
    stringCache.clear()
  }

  override fun <T> put(key: String, value: T?) {
    // A null value removes the key rather than storing an entry.
    if (value == null) {
      remove(key)
    } else {
      stringCache.putString(key, stringConverter.encode(value) ?: "")
    }
  }

  override fun remove(key: String) {
    stringCache.remove(key)
  }

  override fun <T> get(key: String, classOfT: Class<T>): T? {
    val string = stringCache.getString(key, "")
    // An empty stored string reads as absent, so a missing key or a value whose encoding was null
    // or empty comes back as null.
    return if (string.isNotEmpty()) stringConverter.decode(string, classOfT) else null
  }
}
