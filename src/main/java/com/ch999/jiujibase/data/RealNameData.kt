package com.ch999.jiujibase.data

/** The real name, id card, phone and email of an invoice; the entry filled before and the tip go with it to the dialog. */
class RealNameData {
    var id: String? = null
    var realName: String? = null
    var idCard: String? = null
    var phone: String? = null
    var email: String? = null
    var filledRealNameData: RealNameData? = null
    var invoiceTip: String? = null

    companion object {
        @JvmStatic
        fun newEmptyData(): RealNameData = RealNameData()
    }
}
