/*
 * Looks up the request code in the shared companion Config and keeps only the permissions not yet
 * granted. If any are missing, it shows the item's explanation dialog before asking the system.
 * The system request runs through a view-less RequestFragment added to the FragmentActivity; the
 * fragment reports the refused permissions and then removes itself. Config must be filled through
 * setItems before requesting, or every request answers false. The Callback and requestPermissions
 * overloads drop the refused list.
 */
package com.ch999.baseres.permission

import android.app.Activity
import android.app.AlertDialog
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

/**
 * Asks for the permissions registered under a request code ([config]): when some are missing it
 * first shows their explanation, then the system request, and answers whether all were granted.
 */
class PermissionRequest2(private val activity: Activity) {

    /** A one-argument answer, for Java callers. */
    fun interface Callback {
        fun onResult(granted: Boolean)
    }

    /** The registered permission texts, by request code. */
    class Config {
        private val items = HashMap<Int, PermissionItem>()

        /**
         * Replaces the whole table, so codes missing from the new map are dropped.
         */
        fun setItems(items: Map<Int, PermissionItem>) {
            this.items.clear()
            this.items.putAll(items)
        }

        fun getItem(code: Int): PermissionItem? = items[code]
    }

    /** Answers whether all were granted and which were refused. */
    fun request(code: Int, callback: (Boolean, List<String>) -> Unit) {
        val item = config.getItem(code)
        // An unregistered code answers false with an empty refused list, and no dialog is shown.
        if (item == null) {
            callback(false, emptyList())
            return
        }
        val missing = missing(item.permission)
        // When all permissions are already held, the callback runs synchronously, before request
        // returns.
        if (missing.isEmpty()) {
            callback(true, emptyList())
            return
        }
        // The dialog can't be cancelled, so one of the two buttons always answers. Cancel reports
        // every missing permission as refused.
        AlertDialog.Builder(activity)
            .setTitle(item.comment)
            .setMessage(item.tips)
            .setCancelable(false)
            .setPositiveButton("确定") { _, _ -> ask(missing, callback) }
            .setNegativeButton("取消") { _, _ -> callback(false, missing) }
            .show()
    }

    fun request(code: Int, callback: Callback) {
        request(code) { granted, _ -> callback.onResult(granted) }
    }

    /** Asks for the permissions without an explanation first. */
    fun requestPermissions(permissions: List<String>, callback: (Boolean) -> Unit) {
        val missing = missing(permissions)
        if (missing.isEmpty()) callback(true) else ask(missing) { granted, _ -> callback(granted) }
    }

    private fun missing(permissions: List<String>): List<String> = permissions.filter {
        ContextCompat.checkSelfPermission(activity, it) != PackageManager.PERMISSION_GRANTED
    }

    private fun ask(permissions: List<String>, callback: (Boolean, List<String>) -> Unit) {
        // The request needs a fragment host. A plain Activity answers false with all permissions
        // refused and without asking.
        val fragmentActivity = activity as? FragmentActivity
        if (fragmentActivity == null) {
            callback(false, permissions)
            return
        }
        val fragment = RequestFragment()
        fragment.callback = callback
        fragment.permissions = permissions.toTypedArray()
        // commitNow runs the fragment's onCreate, and so the system request, before ask returns.
        // That is why callback and permissions are set first.
        fragmentActivity.supportFragmentManager.beginTransaction().add(fragment, "permission_request").commitNow()
    }

    /** Receives the system's answer. */
    class RequestFragment : Fragment() {
        var callback: ((Boolean, List<String>) -> Unit)? = null
        var permissions: Array<String> = emptyArray()

        override fun onCreate(savedInstanceState: android.os.Bundle?) {
            super.onCreate(savedInstanceState)
            @Suppress("DEPRECATION")
            requestPermissions(permissions, REQUEST_CODE)
        }

        @Deprecated("the framework's answer")
        override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
            // A permission with no matching grant entry counts as refused. For example,
            // permissions [A, B] with grantResults [GRANTED] gives refused [B]. An empty
            // permissions array answers false even though nothing is refused.
            val refused = permissions.filterIndexed { i, _ -> grantResults.getOrNull(i) != PackageManager.PERMISSION_GRANTED }
            callback?.invoke(permissions.isNotEmpty() && refused.isEmpty(), refused)
            // Cleared so that a second result delivered to this fragment cannot call back twice.
            callback = null
            parentFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()
        }
    }

    companion object {
        private const val REQUEST_CODE = 4096

        /**
         * One Config for the whole process, reached from Java as PermissionRequest2.getConfig().
         */
        @JvmStatic
        val config = Config()
    }
}
