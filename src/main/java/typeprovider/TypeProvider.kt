package typeprovider

import java.lang.reflect.Type

/** Supplies a request's result type. */
fun interface TypeProvider {
    fun provideType(): Type
}
