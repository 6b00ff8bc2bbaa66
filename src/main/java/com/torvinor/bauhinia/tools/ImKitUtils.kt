/*
 * Small helpers for the chat kit: they clear a conversation's send-failure entry in stored
 * preferences, parse numbers leniently with a zero fallback, format seconds as a clock string and
 * colour a text range.
 */
package com.torvinor.bauhinia.tools

import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import k2.PreferenceStore
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone

object ImKitUtils {
    // 若该会话有发送失败的记录则将其移除
    fun checkAndRemoveSendFail(convId: String) {
        // The stored map is read, changed and written back, and the write happens only when the
        // conversation id was present.
        val sendFailObj = PreferenceStore["sendFailForConv"] as MutableMap<String, String>?
        if (sendFailObj != null && sendFailObj.containsKey(convId)) {
            sendFailObj.remove(convId)
            PreferenceStore["sendFailForConv"] = sendFailObj
        }
    }

    fun parseToLong(str: String?): Long {
        var result: Long = 0
        if (str != null) {
            try {
                result = str.toLong()
            } catch (e: Exception) {
                // A malformed string is logged and 0 is returned, the same as a real zero.
                e.printStackTrace()
            }
        }
        return result
    }

    fun parseToDouble(str: String?): Double {
        var result = 0.0
        if (str != null) {
            try {
                result = str.toDouble()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return result
    }

    fun secondToMinuteStr(second: Int): String? {
        var result = "00:00"
        try {
            val date = Date(second * 1000L)
            val formatter: DateFormat = SimpleDateFormat("mm:ss")
            // UTC keeps the zone offset out of the result, so 125 gives 02:05. Minutes wrap at an
            // hour, so 3725 also gives 02:05.
            formatter.timeZone = TimeZone.getTimeZone("GMT+0:00")
            result = formatter.format(date)
        } catch (e: java.lang.Exception) {
            println(e.message)
        }
        return result
    }

    fun changeTextColor(text: String?, color: Int, start: Int, end: Int): SpannableString {
        val style = SpannableString(text)
        // start and end must lie within the text with start ≤ end, or setSpan throws. The colour
        // covers start up to end, excluding end.
        style.setSpan(
            ForegroundColorSpan(color),
            start,
            end,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        return style
    }
}
