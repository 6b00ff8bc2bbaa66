package converter

/** Turns values into text and back. */
interface StringConverter {
    fun encode(value: Any): String?
    fun <T> decode(text: String, classOfT: Class<T>): T?
}
