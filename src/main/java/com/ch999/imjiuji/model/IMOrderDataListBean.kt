/*
 * Wraps a list of order cards that stays null until set.
 */
package com.ch999.imjiuji.model

import com.ch999.imjiuji.realm.`object`.IMOrderDataBean

class IMOrderDataListBean {
    var list: List<IMOrderDataBean>? = null
}
