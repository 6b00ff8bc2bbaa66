/*
 * Lets an AppCompatActivity host one fragment chosen by class name. On create it sets a full-size
 * FrameLayout as the content view and adds the named fragment into it. The class name comes from
 * the activity itself when it implements FragmentClassNameProvider, and otherwise from the intent
 * through FragmentHelperIntent. A missing name or a failed instantiation shows a toast and
 * finishes the activity.
 */
package com.ch999.lib.helper.fragment

import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentFactory
import androidx.lifecycle.LifecycleOwner
import com.ch999.lib.helper.BaseLifecycleHelper
import toast.ToastUtils2

/**
 * 通用 Activity 代理器（AppCompatActivity）。
 */
open class FragmentHelperActivityHelper(
    private val activity: AppCompatActivity
) : BaseLifecycleHelper(activity), FragmentClassNameProvider {

    override fun getFragmentClassName(): String? {
        val act = activity
        return if (act is FragmentClassNameProvider) {
            act.getFragmentClassName()
        } else {
            FragmentHelperIntent.getFragmentClassName(activity.intent)
        }
    }

    protected open val containerId: Int = android.R.id.custom

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        val container = FrameLayout(activity)
        container.id = containerId
        container.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        activity.setContentView(container)
        loadFragment()
    }

    protected open fun loadFragment() {
        // Skips the add when the container already holds a fragment, for example one the fragment
        // manager restored after recreation, so no duplicate is added.
        if (activity.supportFragmentManager.findFragmentById(containerId) != null) return
        val className = getFragmentClassName()
        if (className.isNullOrEmpty()) {
            showError()
            return
        }
        try {
            val cls = FragmentFactory.loadFragmentClass(activity.classLoader, className)
            // Needs a public no-argument constructor, and the intent extras become the fragment's
            // arguments.
            val f = cls.getConstructor().newInstance()
            val args = activity.intent.extras
            if (args != null) {
                f.arguments = args
            }
            activity.supportFragmentManager.beginTransaction()
                .add(containerId, f, className)
                .commit()
        } catch (t: Throwable) {
            showError(t.localizedMessage ?: "初始化 Fragment 失败")
        }
    }

    protected open fun showError(message: String = "参数异常") {
        ToastUtils2.show(message)
        activity.finish()
    }
}
