package com.ch999.imjiuji.activity.model.data

/**
 * The hotline offered instead of a human agent when the service is urgent; empty when none is.
 */
class IMCustomerUrgencyBean {
    var tip: String = ""
    var phone: String = ""

    fun isNotEmpty(): Boolean = phone.isNotEmpty()
}
