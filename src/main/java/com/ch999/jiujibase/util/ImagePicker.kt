/*
 * Each member is a @JvmStatic function on one object, so Java callers reach them without an
 * instance, and most are one-line funnels into a few cores. Number texts flow through parseDouble,
 * which trims and falls back to 0.0, and parseDoubleSafe, which first strips the yuan sign and
 * thousands commas. The price checks build on isNumber and isRangePrice, and every price formatter
 * ends in formatPrice. The image pick registers its result handler under PICK_REQUEST before
 * starting the picker with the same code. The switches read PreferenceStore on each call, so no
 * value is held here.
 */
package com.ch999.jiujibase.util

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.os.SystemClock
import android.provider.Settings
import android.view.View
import android.webkit.MimeTypeMap
import com.ch999.jiujibase.data.BaseInfo
import com.luck.picture.lib.entity.LocalMedia
import config.PreferenceStore
import handler.ActivityResultHandler
import picker.OnPickResultListener
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.Locale

/** The base library's grab-bag of small helpers: clicks, number and price texts, app switches. */
object ImagePicker {
    /**
     * A tap passes setOnSingleClickListener only when at least this many milliseconds have gone by
     * since the last tap that passed.
     */
    private const val CLICK_INTERVAL_MS = 500L

    /**
     * A plain listener with no throttle, the same as setClickListener.
     */
    @JvmStatic
    fun bindClick(view: View, listener: View.OnClickListener) {
        view.setOnClickListener(listener)
    }

    @JvmStatic
    fun setClickListener(view: View, listener: View.OnClickListener) {
        view.setOnClickListener(listener)
    }

    /** Ignores a second tap within half a second. */
    @JvmStatic
    fun setOnSingleClickListener(view: View, listener: View.OnClickListener) {
        // Each call has its own last time, captured by the lambda, so the throttle applies per
        // binding. Example: taps at 1000 and 1300 ms run only the first (300 < 500); a tap at 1500
        // ms runs again (500 >= 500).
        var last = 0L
        view.setOnClickListener {
            val now = SystemClock.elapsedRealtime()
            if (now - last >= CLICK_INTERVAL_MS) {
                last = now
                listener.onClick(it)
            }
        }
    }

    /** The colour with its alpha multiplied by [alpha]. */
    @JvmStatic
    fun applyAlpha(color: Int, alpha: Float): Int =
        Color.argb((Color.alpha(color) * alpha).toInt().coerceIn(0, 255), Color.red(color), Color.green(color), Color.blue(color))

    /**
     * Null or empty text gives the default without parsing; a malformed text makes
     * Color.parseColor throw IllegalArgumentException, which also yields the default.
     */
    @JvmStatic
    fun parseColor(color: String?, defaultColor: Int): Int = try {
        if (color.isNullOrEmpty()) defaultColor else Color.parseColor(color)
    } catch (e: IllegalArgumentException) {
        defaultColor
    }

    /**
     * Trims before parsing, so " 12.5 " gives 12.5; null, blank or non-numeric text gives 0.0, so
     * zero and unreadable input look the same to callers.
     */
    @JvmStatic
    fun parseDouble(text: String?): Double = text?.trim()?.toDoubleOrNull() ?: 0.0

    @JvmStatic
    fun parseDouble(value: Double?): Double = value ?: 0.0

    @JvmStatic
    fun parseDoubleSafe(text: String?): Double = parseDouble(text?.replace("¥", "")?.replace(",", ""))

    @JvmStatic
    fun toDouble(text: String?): Double = parseDoubleSafe(text)

    @JvmStatic
    fun parsePrice(text: String?): Double = parseDoubleSafe(text)

    @JvmStatic
    fun parseAmount(text: String?): Double = parseDoubleSafe(text)

    /**
     * Tries a whole-number parse first; "12.7" fails it, goes through parseDouble and is truncated
     * to 12. No ¥ or comma is stripped on this path.
     */
    @JvmStatic
    fun parseLong(text: String?): Long = text?.trim()?.toLongOrNull() ?: parseDouble(text).toLong()

    @JvmStatic
    fun isNumber(text: String?): Boolean = text?.trim()?.toDoubleOrNull() != null

    /** Empty, "null" or zero. */
    @JvmStatic
    fun isEmptyValue(text: String?): Boolean = text.isNullOrEmpty() || text == "null" || (isNumber(text) && parseDouble(text) == 0.0)

    /**
     * Any text parseAmount cannot read also counts as zero, so "abc" gives true.
     */
    @JvmStatic
    fun isZeroAmount(text: String?): Boolean = parseAmount(text) == 0.0

    /** "12-34" or "12~34". */
    @JvmStatic
    fun isRangePrice(price: String?): Boolean {
        // Null returns false at once. Either separator splits, so "12-34" and "12~34" both give
        // two numeric parts; "12-34-56" gives three and fails, and "-5" gives an empty first part,
        // which isNumber rejects.
        val parts = price?.split('-', '~') ?: return false
        return parts.size == 2 && parts.all { isNumber(it) }
    }

    /** A price given as words (e.g. "暂无报价"), not a number. */
    @JvmStatic
    fun isTextPrice(price: String?): Boolean = !price.isNullOrEmpty() && !isNumber(price) && !isRangePrice(price)

    /**
     * Null, empty or word prices count as no price; a plain number or a range does not.
     */
    @JvmStatic
    fun isNoPrice(price: String?): Boolean = price.isNullOrEmpty() || isTextPrice(price)

    /** The price with at most two decimals and no trailing zeros ("12.50" -> "12.5"); text prices are kept. */
    @JvmStatic
    fun formatPrice(price: String?): String {
        if (price.isNullOrEmpty()) return ""
        if (!isNumber(price)) return price
        // HALF_UP to two places, then trailing zeros dropped: "12.345" -> "12.35", "100.00" ->
        // "100"; toPlainString keeps "100" from being written as "1E+2".
        return BigDecimal(price.trim()).setScale(2, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString()
    }

    @JvmStatic
    fun formatNoPriceText(price: String?): String = formatPrice(price)

    @JvmStatic
    fun formatPriceText(price: String?): String = formatPrice(price)

    @JvmStatic
    fun formatMoney(amount: String?): String = formatPrice(amount)

    @JvmStatic
    fun formatAmount(amount: String?): String = formatPrice(amount)

    /**
     * Each part of a range is formatted alone and rejoined with "-", so "12.50~34.00" becomes
     * "12.5-34". The !! holds because isRangePrice is false for null.
     */
    @JvmStatic
    fun formatRangePrice(price: String?): String =
        if (isRangePrice(price)) price!!.split('-', '~').joinToString("-") { formatPrice(it) } else formatPrice(price)

    /** Thousands grouped: "12345" -> "12,345". */
    @JvmStatic
    fun formatNumber(number: String?): String {
        // Non-numeric text comes back unchanged (null as empty). Decimals are truncated before
        // grouping, so "12345.9" -> "12,345"; Locale.US fixes the comma as the separator.
        if (!isNumber(number)) return number.orEmpty()
        return String.format(Locale.US, "%,d", parseDouble(number).toLong())
    }

    /** A remaining time in milliseconds as HH:mm:ss. */
    @JvmStatic
    fun formatTime(millis: Long): String {
        // Negative input is clamped to zero. Hours are not wrapped at 24: 90061000 ms is 90061 s,
        // shown as 25:01:01.
        val seconds = (millis / 1000).coerceAtLeast(0)
        return String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60)
    }

    /** Blank runs squeezed to one space. */
    @JvmStatic
    fun formatAddress(address: String?): String = address.orEmpty().trim().replace(Regex("\\s+"), " ")

    /**
     * Exactly eleven digits with a leading 1 and nothing else, so spaces or a country prefix fail;
     * null gives false.
     */
    @JvmStatic
    fun isMobileNumber(text: String?): Boolean = text != null && Regex("^1\\d{10}$").matches(text)

    @JvmStatic
    fun getMimeType(url: String): String {
        val extension = MimeTypeMap.getFileExtensionFromUrl(url)
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension?.lowercase(Locale.ROOT)) ?: "*/*"
    }

    @JvmStatic
    fun getVersionName(context: Context): String = try {
        // A package that cannot be found and a null versionName both give an empty string.
        context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""
    } catch (e: PackageManager.NameNotFoundException) {
        ""
    }

    /** The device's id (ANDROID_ID). */
    @JvmStatic
    fun getUuid(): String = Settings.Secure.getString(
        com.ch999.lib.common.provider.PririlixContextProvider.application.contentResolver, Settings.Secure.ANDROID_ID
    ) ?: ""

    /**
     * Ties the handler registration to startActivityForResult, so the returning result is matched
     * to this pick.
     */
    private const val PICK_REQUEST = 188

    /** Opens the system's image picker; the picked images reach [listener] through ActivityResultHandler. */
    @JvmStatic
    fun pick(activity: Activity, selected: List<LocalMedia>?, max: Int, listener: OnPickResultListener<LocalMedia>) {
        // Registered before the picker is started, so the handler is in place when the result
        // comes back.
        ActivityResultHandler.register(PICK_REQUEST) { _, resultCode, data ->
            // Several images come as clip data, one as the data's uri.
            val clip = data?.clipData
            // Example: three picked images give a three-item list from clipData; a single pick
            // without clipData gives one item, and no data gives an empty list.
            val uris = if (clip != null) List(clip.itemCount) { clip.getItemAt(it).uri } else listOfNotNull(data?.data)
            // A failed result code and an empty uri list both go to onCancel, so each result
            // reaches the listener through exactly one of the two callbacks.
            if (resultCode == Activity.RESULT_OK && uris.isNotEmpty()) listener.onResult(uris.map { LocalMedia(it) }) else listener.onCancel()
        }
        // Multiple selection is requested only when max is above 1.
        activity.startActivityForResult(
            Intent(Intent.ACTION_GET_CONTENT).setType("image/*").putExtra(Intent.EXTRA_ALLOW_MULTIPLE, max > 1), PICK_REQUEST
        )
    }

    @JvmStatic
    fun getHelpMessage(context: Context): String = "如需帮助，请联系客服"

    /**
     * Signed in means the stored user id is not empty.
     */
    @JvmStatic
    fun isLogin(context: Context): Boolean = BaseInfo.getInstance(context).info.userId.isNotEmpty()

    // The app's switches, each a stored setting (config.PreferenceStore) with its default.
    @JvmStatic
    fun isHintTagEnabled(): Boolean = PreferenceStore.getBoolean("hintTagEnabled", true)

    @JvmStatic
    fun isNewVersion(): Boolean = PreferenceStore.getBoolean("newVersion", true)

    @JvmStatic
    fun isMainBrand(): Boolean = PreferenceStore.getBoolean("mainBrand", true)

    /**
     * Off by default, like customerUrgency, rankHidden and showStoreCities; the other stored
     * switches default to on.
     */
    @JvmStatic
    fun isCompactMode(): Boolean = PreferenceStore.getBoolean("compactMode", false)

    @JvmStatic
    fun useGroupBuyItemId(): Boolean = PreferenceStore.getBoolean("groupBuyItemId", true)

    @JvmStatic
    fun isCustomerUrgencyEnabled(): Boolean = PreferenceStore.getBoolean("customerUrgency", false)

    @JvmStatic
    fun isDarkModeEntryEnabled(): Boolean = PreferenceStore.getBoolean("darkModeEntry", true)

    @JvmStatic
    fun isRankHidden(): Boolean = PreferenceStore.getBoolean("rankHidden", false)

    @JvmStatic
    fun shouldShowHelp(): Boolean = PreferenceStore.getBoolean("showHelp", true)

    @JvmStatic
    fun shouldShowStoreCities(): Boolean = PreferenceStore.getBoolean("showStoreCities", false)

    /**
     * Follows sign-in rather than a stored switch.
     */
    @JvmStatic
    fun isIntegralExchangeAllowed(context: Context): Boolean = isLogin(context)

    @JvmStatic
    fun isSpecialPriceEnabled(context: Context): Boolean = PreferenceStore.getBoolean("specialPrice", true)
}
