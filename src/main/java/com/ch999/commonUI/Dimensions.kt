package com.ch999.commonUI

import android.content.Context

/** dp to whole pixels on this context's screen. */
fun Context.dpToPx(dp: Float): Int = AlertDialogUtil.dpToPx(this, dp)
