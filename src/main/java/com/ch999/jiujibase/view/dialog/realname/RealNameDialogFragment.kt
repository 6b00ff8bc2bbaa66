package com.ch999.jiujibase.view.dialog.realname

import android.app.Dialog
import android.os.Bundle
import android.text.InputType
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.ch999.jiujibase.data.RealNameData
import com.ch999.lib.view.dialog.loading.LoadingView
import toast.ToastUtils2

/**
 * The real-name form (name, id card, phone, email), filled from the data given; "确定" hands the
 * entered data to the save callback, which closes the form once saved.
 */
class RealNameDialogFragment : DialogFragment() {
    private var data: RealNameData? = null
    private var onSave: ((RealNameData, LoadingView?, () -> Unit) -> Unit)? = null
    lateinit var nameInput: EditText
        private set
    lateinit var idCardInput: EditText
        private set
    lateinit var phoneInput: EditText
        private set
    lateinit var emailInput: EditText
        private set

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val context = requireContext()
        val shown = data?.filledRealNameData ?: data
        val form = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(48, 24, 48, 0)
        }
        data?.invoiceTip?.takeIf { it.isNotEmpty() }?.let { tip -> form.addView(TextView(context).apply { text = tip }) }
        fun input(hint: String, value: String?, type: Int) = EditText(context).apply {
            this.hint = hint
            inputType = type
            setText(value.orEmpty())
            form.addView(this)
        }
        nameInput = input("真实姓名", shown?.realName, InputType.TYPE_CLASS_TEXT)
        idCardInput = input("身份证号", shown?.idCard, InputType.TYPE_CLASS_TEXT)
        phoneInput = input("手机号", shown?.phone, InputType.TYPE_CLASS_PHONE)
        emailInput = input("邮箱", shown?.email, InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS)
        val dialog = AlertDialog.Builder(context)
            .setTitle("实名信息")
            .setView(form)
            .setPositiveButton("确定", null)
            .setNegativeButton("取消", null)
            .create()
        dialog.setOnShowListener {
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener { submit() }
        }
        return dialog
    }

    private fun submit() {
        if (nameInput.text.isBlank()) {
            ToastUtils2.show("请填写真实姓名")
            return
        }
        val entered = RealNameData().apply {
            id = data?.id
            realName = nameInput.text.toString().trim()
            idCard = idCardInput.text.toString().trim()
            phone = phoneInput.text.toString().trim()
            email = emailInput.text.toString().trim()
        }
        onSave?.invoke(entered, activity as? LoadingView) { dismissAllowingStateLoss() }
    }

    companion object {
        const val TAG = "RealNameDialogFragment"

        @JvmStatic
        fun show(
            activity: FragmentActivity,
            data: RealNameData?,
            onSave: (RealNameData, LoadingView?, () -> Unit) -> Unit,
        ) {
            val fragment = RealNameDialogFragment()
            fragment.data = data
            fragment.onSave = onSave
            fragment.show(activity.supportFragmentManager, TAG)
        }
    }
}
