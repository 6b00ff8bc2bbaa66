package converter

import com.google.gson.Gson
import com.google.gson.JsonParseException

/** A [StringConverter] writing JSON with Gson; text that does not parse reads as null. */
class GsonStringConverter(private val gson: Gson = Gson()) : StringConverter {
    override fun encode(value: Any): String? = gson.toJson(value)

    override fun <T> decode(text: String, classOfT: Class<T>): T? = try {
        gson.fromJson(text, classOfT)
    } catch (e: JsonParseException) {
        null
    }
}
