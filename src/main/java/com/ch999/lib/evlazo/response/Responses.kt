package com.ch999.lib.evlazo.response

/** An answer that carries its data. */
interface GenericResponse<T> {
    val data: T?
}

/** The shop's answer: {"code":0,"msg":"","userMsg":"","data":...}. */
class BaseGenericResponse<T>(
    var code: Int? = null,
    var msg: String? = null,
    var userMsg: String? = null,
    override var data: T? = null,
) : GenericResponse<T>

/** Checks an answer before its data is used; throws to refuse it. */
interface ResponseValidator<T> {
    @Throws(Exception::class)
    fun validate(response: T)
}
