package com.ch999.jiujibase.helper.tag.model.data

import com.ch999.jiujibase.data.HintTag

/** The delivery-time tags of some products. */
class TimelinessLabelsData {
    var timelinessLabels: List<TimelinessLabelItemData>? = null
}

class TimelinessLabelItemData {
    var ppid: String? = null
    var hintTag: HintTag? = null
}
