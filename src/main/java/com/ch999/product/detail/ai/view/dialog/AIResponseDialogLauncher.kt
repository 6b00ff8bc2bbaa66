/*
 * Shows AI response dialogs on the current activity and logs each request, reusing a fragment with
 * an unchanged param when caching is on.
 */
package com.ch999.product.detail.ai.view.dialog

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import com.ch999.lib.common.provider.PririlixContextProvider
import com.ch999.lib.statistics.Statistics2

/**
 * Launcher to show [AIResponseDialogFragment]
 *
 */
class AIResponseDialogLauncher(
    private val activityProvider: () -> FragmentActivity?,
    private val cacheDialog: Boolean = false,
) {
    private val cachedDialogFragmentMap = mutableMapOf<String, AIResponseDialogFragment>()

    fun show(param: DefaultAIResponseDialogFragmentParam) {
        // If neither the provider nor the top activity yields an activity, nothing is shown or
        // logged.
        val activity = activityProvider() ?: PririlixContextProvider.topActivity as? AppCompatActivity ?: return
        Statistics2.reportCustomEvent("aiSuggestPopup", param.type.toString(), eventName = "触发AI购买建议弹窗", extra = param)

        // The key also serves as the fragment tag, so params with the same cacheKey share one map
        // slot.
        val key = "${AIResponseDialogFragment::class.java.simpleName}-${param.cacheKey}"
        cachedDialogFragmentMap[key]?.let {
            // The cached fragment is reused only when caching is on and its param equals the new
            // one. Otherwise a new fragment is shown, and it replaces the map entry when caching
            // is on.
            if (!cacheDialog || param != it.param) {
                return@let
            } else {
                it.show(activity.supportFragmentManager, key)
                return
            }
        }
        AIResponseDialogFragment(param).also {
            if (cacheDialog) {
                cachedDialogFragmentMap[key] = it
            }
            it.show(activity.supportFragmentManager, key)
        }
    }
}
