/*
 * Reflectively reads the static CREATOR field of Parcelable type T, throwing
 * IllegalArgumentException if it holds no creator.
 */
package parcelize

import android.os.Parcelable

/**
 * 获取CREATOR公开属性
 */
inline fun <reified T : Parcelable> findCreator(): Parcelable.Creator<T> {
    // A missing field throws NoSuchFieldException instead.
    val declaredField = T::class.java.getDeclaredField("CREATOR")
    var creator: Parcelable.Creator<T>? = null
    (declaredField.get(null))?.let { outer ->
        if (outer is Parcelable.Creator<*>) {
            creator = outer as Parcelable.Creator<T>
        }
    }

    return creator
        ?: throw IllegalArgumentException("Could not access CREATOR field in class ${T::class.simpleName}")
}
