/*
 * Decides whether light or dark colors, tints and alpha apply, and stores, reads and applies the
 * app's night-mode choice. Most color helpers depend on isNightModeActive, which checks the
 * configuration's uiMode night bits and, on an Activity where canForceDark holds, also the theme's
 * forceDarkAllowed attribute. The mode itself is kept as an AppCompatDelegate int in ConfigStore
 * under UI_MODE_KEY. The three string keys carry it to and from the settings options.
 * applyNightMode and applySavedNightMode do nothing on devices where canForceDark is false.
 */
package com.ch999.jiujibase.util

import android.app.Activity
import android.content.Context
import android.content.res.ColorStateList
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Build
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import androidx.annotation.ColorInt
import androidx.annotation.IntRange
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.widget.ImageViewCompat
import com.ch999.jiujibase.view.TextImageView
import com.ch999.xpush.util.RomUtils
import config.ConfigStore

object DarkModeHelper {
    /**
     * String keys shown in the settings options and mapped to and from AppCompatDelegate mode ints
     * by getNightModeKey and setNightModeByKey.
     */
    private const val MODE_FOLLOW_SYSTEM = "night_follow_system"
    private const val MODE_NIGHT_YES = "night_yes"
    private const val MODE_NIGHT_NO = "night_no"
    const val UI_MODE_KEY = "AppUiMode" // 模式key

    /**
     * Light-mode text color returned by getDarkModeTextColor, paired with color333Dark.
     */
    @JvmStatic
    val color333 = Color.parseColor("#333333")

    /**
     * 深色模式下的白色字
     */
    @JvmStatic
    val color333Dark = Color.parseColor("#FFFFFF")

    /**
     * 深色模式下的白色背景
     */
    @JvmStatic
    val colorWhiteDark = Color.parseColor("#1A1A1A")

    /**
     * 深色模式下给图片Icon染浅色，使用这个函数
     * @param color 默认为白色
     */
    @JvmStatic
    @JvmOverloads
    fun setImageTint(img: ImageView?, color: Int = color333Dark) {
        if (img == null) {
            return
        }
        // Runs before the night check, so on devices passing canForceDark the view loses system
        // force dark even in light mode.
        setForceDarkAllowedCompat(img)
        if (!isNightModeActive(img.context)) {
            return
        }
        // The tint is set only in night mode, and light mode leaves any earlier tint in place.
        ImageViewCompat.setImageTintList(img, ColorStateList.valueOf(color))
    }

    /**
     * 深色模式下给图图片Icon变浅色，使用这个函数
     * @param color 默认为白色
     */
    @JvmStatic
    @JvmOverloads
    fun setDrawableTint(drawable: Drawable?, context: Context, color: Int = color333Dark) {
        if (drawable == null) {
            return
        }
        // Outside night mode the drawable is left unchanged.
        if (!isNightModeActive(context)) {
            return
        }
        DrawableCompat.setTintList(drawable, ColorStateList.valueOf(color))
    }


    @JvmStatic
    @JvmOverloads
    fun setForceDarkAllowedCompat(view: View, forceDarkAllowed: Boolean = false) {
        // 支持版本>=10 （深色主题是android10的夜间模式）
        if (canForceDark()) {
            // Guarded because View.isForceDarkAllowed is unavailable below SDK 29.
            view.isForceDarkAllowed = forceDarkAllowed
        }
    }

    @JvmStatic
    fun getDarkModeTextColor(context: Context?): Int {
        // A null context yields 0, which is fully transparent ARGB.
        context ?: return 0
        return if (isNightModeActive(context)) {
            color333Dark
        } else color333
    }

    @JvmStatic
    fun getDarkModeBackgroundColor(context: Context?): Int {
        // A null context falls back to opaque white, the same as the light-mode result.
        context ?: return 0xffffffff.toInt()
        return if (isNightModeActive(context)) {
            colorWhiteDark
        } else 0xffffffff.toInt()
    }


    @JvmStatic
    fun isNightModeActive(context: Context): Boolean {
        // Starts true, so non-Activity contexts and devices failing canForceDark depend only on
        // uiMode.
        var forceDarkAllowed = true
        // Activity 主题未允许 forceDark 时不视为深色模式
        if (DarkModeHelper.canForceDark() && context is Activity) {
            val outValue = TypedValue()
            // An attribute that does not resolve, or data other than -1, makes night mode count as
            // inactive for this Activity.
            forceDarkAllowed = context.theme.resolveAttribute(android.R.attr.forceDarkAllowed, outValue, false) && outValue.data == -1
        }
        val currentNightMode = context.resources.configuration.uiMode
        // Example: uiMode with UI_MODE_NIGHT_YES on an Activity whose theme does not enable
        // forceDarkAllowed returns false.
        return forceDarkAllowed && currentNightMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES
    }

    /**
     * This and the next few functions pass their arguments straight through to the functions
     * above.
     */
    @JvmStatic
    fun isDarkMode(context: Context): Boolean = isNightModeActive(context)

    @JvmStatic
    fun getBackgroundColor(context: Context?): Int = getDarkModeBackgroundColor(context)

    /** The app's accent red. */
    @JvmStatic
    fun getThemeColor(): Int = Color.parseColor("#F21C1C")

    @JvmStatic
    fun setBackgroundAlpha(view: View, darkAlpha: Float) = setDarkModeAlpha(view, darkAlpha)

    @JvmStatic
    fun applyAlpha(view: View, darkAlpha: Float, lightAlpha: Float, isDoForce: Boolean) =
        setDarkModeAlpha(view, darkAlpha, lightAlpha, isDoForce)

    @JvmStatic
    fun tintImageDefault(img: ImageView?) = setImageTint(img)

    @JvmStatic
    fun getNightModeKey(): String {
        // A missing entry, or any stored int other than FOLLOW_SYSTEM or YES, maps to night_no.
        return when (ConfigStore.getInt(UI_MODE_KEY, AppCompatDelegate.MODE_NIGHT_NO)) {
            AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM -> MODE_FOLLOW_SYSTEM
            AppCompatDelegate.MODE_NIGHT_YES -> MODE_NIGHT_YES
            else -> MODE_NIGHT_NO
        }
    }
    @JvmStatic
    fun getNightModeLabel(): String {
        val key = getNightModeKey()
        return when (key) {
            MODE_FOLLOW_SYSTEM -> "跟随系统"
            MODE_NIGHT_YES -> "使用深色模式"
            else->"使用浅色模式"
        }
    }

    @JvmStatic
    fun getNightModeOptions(): MutableList<Pair<String, String>> {
        // Each pair is (label, key), and the key is what setNightModeByKey expects; a new list is
        // built on every call.
        return mutableListOf(
            Pair("跟随系统",MODE_FOLLOW_SYSTEM),
            Pair("使用浅色模式",MODE_NIGHT_NO),
            Pair("使用深色模式",MODE_NIGHT_YES)
        )
    }

    @JvmStatic
    fun setNightModeByKey(key:String){
        // An unrecognised key is treated as light mode and still saved.
        val mode = when (key) {
            MODE_FOLLOW_SYSTEM -> AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM
            MODE_NIGHT_YES -> AppCompatDelegate.MODE_NIGHT_YES
            else-> AppCompatDelegate.MODE_NIGHT_NO
        }
        applyNightMode(mode,true)
    }

    @JvmStatic
    @JvmOverloads
    fun setDarkModeAlpha(view: View, darkAlpha:Float = 0.1f, lightAlpha:Float = 1f, isDoForce:Boolean = false) {
        // The force-dark opt-out happens only when asked, unlike setImageTint.
        if(isDoForce){
            setForceDarkAllowedCompat(view, false)
        }
        // With the defaults the view gets alpha 0.1 in night mode and 1 in light mode.
        view.alpha = if(isNightModeActive(view.context)){
            darkAlpha
        } else {
            lightAlpha
        }
    }

    /**
     * TextImageView 的 compoundDrawables 染色（深色模式下生效）
     * @param index compoundDrawables 下标：左、上、右、下
     */
    @JvmStatic
    @JvmOverloads
    fun tintTextImageDrawable(image:TextImageView?, @IntRange(from = 0L, to = 4L) index:Int =0, @ColorInt color:Int = color333Dark){
        if(image == null){
            return
        }
        // No null check on the array entry is needed here because setDrawableTint returns early
        // for null.
        val list = image.compoundDrawables
        this.setDrawableTint(list[index] ,image.context,color)
    }

    /**
     * 判断系统版本是否大于等于10（MIUI 需大于等于12）
     */
    @JvmStatic
    fun canForceDark(): Boolean {
        val sdkVersion = Build.VERSION.SDK_INT
        var isSystemVersionTen = sdkVersion >= 29
        // Examples: non-MIUI on SDK 29 gives true, MIUI on SDK 30 gives false, MIUI on SDK 31
        // gives true.
        if (isSystemVersionTen && isMiuiRom() && sdkVersion < 31) {
            isSystemVersionTen = false
        }
        return isSystemVersionTen
    }

    fun isMiuiRom(): Boolean {
        // The ROM counts as MIUI only when RomUtils reports the exact name "miui".
        return "miui" == RomUtils.getRom().getRomName()
    }


    @JvmStatic
    @JvmOverloads
    fun applyNightMode(mode: Int, isSaveCache: Boolean = true) {
        // 支持版本>=10 （深色主题是android10的夜间模式）
        if (!canForceDark()) {
            // On such devices the choice is neither saved nor applied.
            return
        }
        // 保存缓存
        if (isSaveCache) {
            // Saved before applying, so the later read by applySavedNightMode sees this mode.
            ConfigStore.putInt(UI_MODE_KEY, mode)
        }
        AppCompatDelegate.setDefaultNightMode(mode)
    }

    /**
     * 启动时初始化，使用缓存的模式设置（默认浅色模式）
     */
    @JvmStatic
    fun applySavedNightMode(){
        val mode = ConfigStore.getInt(UI_MODE_KEY,AppCompatDelegate.MODE_NIGHT_NO)
        // No save is needed because the value came from the cache, and with no entry MODE_NIGHT_NO
        // is applied.
        applyNightMode(mode, false)
    }
}
