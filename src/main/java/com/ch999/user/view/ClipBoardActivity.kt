/*
 * Shows a settings screen whose single switch stores a boolean under the key "clipBoardSet"
 * through SPUtils. onCreate sets the lazily inflated binding as content and then calls initView,
 * which loads the stored value into the switch and saves every later toggle at once. The toolbar's
 * left button closes the screen and its right title is hidden.
 */
package com.ch999.user.view

import android.os.Bundle
import android.view.View
import com.blankj.utilcode.util.SPUtils
import com.ch999.View.MDToolbar
import com.ch999.jiujibase.view.PririlixBaseActivity
import com.ch999.user.databinding.ActivityClipboardSettingBinding
import router.Route

@Route(value = ["app/native/clipBoardPage"])
class ClipBoardActivity : PririlixBaseActivity() {

    private val acVB: ActivityClipboardSettingBinding by lazy {
        ActivityClipboardSettingBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(acVB.root)
        initView()
    }

    override fun initData() {
    }

    override fun initView() {
        acVB.toolbar.setMainTitle("剪切板设置")
        acVB.toolbar.setOnMenuClickListener(object :MDToolbar.OnMenuClickListener{
            override fun onLeftClick() {
                finish()
            }

            override fun onRightClick() {

            }

        })
        acVB.toolbar.rightTitleView.visibility =
            View.GONE
        // A missing key reads as true, so the switch starts on until the user turns it off. The
        // value is set before the listener is attached, so loading it is not written back.
        acVB.switchClipBoard.isChecked =  SPUtils.getInstance().getBoolean("clipBoardSet", true)
        acVB.switchClipBoard.setOnCheckedChangeListener { _, isChecked ->
            //保存剪切板设置
            SPUtils.getInstance().put("clipBoardSet", isChecked)
        }
    }
}
