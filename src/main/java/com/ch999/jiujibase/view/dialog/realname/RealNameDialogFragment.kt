/*
 * Builds the form in code inside an AlertDialog, filling the fields from the earlier entry when
 * data has one, else from data itself. The positive button's click is replaced once the dialog
 * shows, so a failed check leaves the form open. A passing check builds a new RealNameData and
 * calls onConfirm; the form closes only when onConfirm calls the given callback. data and
 * onConfirm are set by show and live only in fields.
 */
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
import com.ch999.commonUI.ToastUtil
import com.ch999.jiujibase.data.RealNameData
import com.ch999.lib.view.dialog.loading.LoadingDialog

/**
 * The real-name invoice form: name, id card, phone and email, prefilled with the entry filled
 * before. Confirming hands the entry, the screen's loading view and a callback that closes the form.
 */
class RealNameDialogFragment : DialogFragment() {
    private var data: RealNameData? = null
    private var onConfirm: ((RealNameData, LoadingDialog?, () -> Unit) -> Unit)? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val context = requireContext()
        // The earlier entry wins over data; with both null, every field starts empty.
        val filled = data?.filledRealNameData ?: data
        val form = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            // Raw pixels, so the margins vary with screen density.
            setPadding(48, 24, 48, 0)
        }
        // The tip row is added only when data has a non-empty invoiceTip.
        if (!data?.invoiceTip.isNullOrEmpty()) {
            form.addView(TextView(context).apply { text = data?.invoiceTip })
        }
        // Each field is added to the form as it is created, so the call order below is the
        // on-screen order.
        fun field(hint: String, value: String?, type: Int) = EditText(context).apply {
            this.hint = hint
            setText(value.orEmpty())
            inputType = type
            form.addView(this)
        }
        val name = field("真实姓名", filled?.realName, InputType.TYPE_CLASS_TEXT)
        val idCard = field("身份证号", filled?.idCard, InputType.TYPE_CLASS_TEXT)
        val phone = field("手机号", filled?.phone, InputType.TYPE_CLASS_PHONE)
        val email = field("邮箱（选填）", filled?.email, InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS)
        val dialog = AlertDialog.Builder(context)
            .setTitle("实名信息")
            .setView(form)
            .setNegativeButton("取消", null)
            .setPositiveButton("确定", null)
            .create()
        // Set in the show listener because the button exists only once the dialog is shown.
        // AlertDialog's own handler would dismiss on any positive click, so replacing it keeps the
        // form open on failure.
        dialog.setOnShowListener {
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener {
                // Email may stay blank; whitespace alone counts as blank.
                if (name.text.isBlank() || idCard.text.isBlank() || phone.text.isBlank()) {
                    ToastUtil.show(context, "请填写姓名、身份证号和手机号")
                    return@setOnClickListener
                }
                val entry = RealNameData().apply {
                    // The id comes from data, not from the earlier entry, and is null without
                    // data.
                    id = data?.id
                    realName = name.text.toString().trim()
                    this.idCard = idCard.text.toString().trim()
                    this.phone = phone.text.toString().trim()
                    this.email = email.text.toString().trim()
                }
                // The loading view is the host activity only when it implements LoadingDialog,
                // else null.
                onConfirm?.invoke(entry, activity as? LoadingDialog) { dismissAllowingStateLoss() }
            }
        }
        return dialog
    }

    companion object {
        @JvmStatic
        fun show(
            activity: FragmentActivity,
            data: RealNameData?,
            onConfirm: (RealNameData, LoadingDialog?, () -> Unit) -> Unit
        ) {
            val fragment = RealNameDialogFragment()
            fragment.data = data
            fragment.onConfirm = onConfirm
            fragment.show(activity.supportFragmentManager, RealNameDialogFragment::class.java.name)
        }
    }
}
