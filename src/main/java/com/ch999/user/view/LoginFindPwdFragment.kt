/*
 * Drives a password-reset screen: account entry, a 60-second verification-code countdown, a new
 * password typed twice, and a submit step that goes through LoginPresenter. onCreateView inflates
 * the binding and wires listeners, and then onActivityCreated runs setUp, which creates the
 * presenter and timer. Because of that order, no listener should call the presenter before setUp.
 * The presenter reports back through the BindCallback methods. onSendCodeResult starts the
 * countdown or opens a slide captcha, onSucc returns to LoginActivity, onCodeVerified opens
 * LoginResetPwdActivity, and onFail shows the message.
 */
package com.ch999.user.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Html
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView

import androidx.core.content.ContextCompat

import com.alibaba.fastjson.JSON
import com.ch999.View.MDToolbar
import com.ch999.baseres.BaseFragment
import com.ch999.commonUI.AlertDialogUtil
import com.ch999.commonUI.ToastUtil
import com.ch999.jiujibase.util.ImagePicker
import com.ch999.jiujibase.view.SwipeCaptchaDialog
import com.ch999.statistics.Statistics
import com.ch999.user.LoginActivity
import com.ch999.user.LoginResetPwdActivity
import com.ch999.user.R
import com.ch999.user.databinding.FragmentFindPwdBinding
import com.ch999.user.presenter.LoginPresenter
import com.ch999.user.request.LoginCallbacks
import com.jakewharton.rxbinding.widget.RxTextView
import com.scorpio.mylib.Tools.StringUtils
import com.scorpio.mylib.utils.KeyboardUtils

import constants.LoginConstants

import rx.android.schedulers.AndroidSchedulers

import java.util.concurrent.TimeUnit

class LoginFindPwdFragment : BaseFragment(), View.OnClickListener, LoginCallbacks.BindCallback,
    MDToolbar.OnMenuClickListener {
    private var _binding: FragmentFindPwdBinding? = null
    /**
     * Non-null view of _binding; it throws if read before onCreateView has assigned it.
     */
    private val binding get() = _binding!!

    /**
     * Filled from the "action" intent extra in setUp; the value 10025 switches the title text.
     */
    var action = 0
    private var phoneOrEmail: String? = null
    private var code: String? = null

    private var presenter: LoginPresenter? = null
    private var mCountDownTimer: CountDownTimer? = null
    /**
     * Passed to fetchBindStatus when the captcha succeeds; this class only ever assigns it the
     * empty string.
     */
    private var mVerify = ""

    /**
     * Flips between plain and masked text by comparing against the shared
     * HideReturnsTransformationMethod instance, and swaps the eye icon to match.
     */
    private fun togglePasswordVisibility(text: EditText, view: ImageView) {
        if (text.transformationMethod == HideReturnsTransformationMethod.getInstance()) {
            text.transformationMethod = PasswordTransformationMethod.getInstance()
            view.setImageResource(R.mipmap.ic_invisible_new)
        } else {
            text.transformationMethod = HideReturnsTransformationMethod.getInstance()
            view.setImageResource(R.mipmap.ic_visible_new)
        }
        // Moves the cursor back to the end of the text after the transformation method is swapped.
        text.setSelection(text.text.length)
    }

    /**
     * Callers pass an ivCancel only for the account and code fields, so the password fields get no
     * clear icon.
     */
    private fun watchEdit(editText: EditText, ivCancel: View? = null) {
        // skip(1) drops the value emitted on subscribe, so only real edits count. debounce emits
        // off the main thread, so observeOn is needed before touching views.
        RxTextView.textChanges(editText)
            .skip(1)
            .debounce(200, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                ivCancel?.visibility = if (it.isNotEmpty() && editText.hasFocus()) View.VISIBLE else View.GONE
                // Submit stays disabled until all four fields hold text. For example, typing only
                // an account and code leaves it off.
                binding.tvSubmit.isEnabled = binding.etAccount.text.isNotEmpty() &&
                        binding.etCode.text.isNotEmpty() &&
                        binding.etPassword.text.isNotEmpty() &&
                        binding.etConfirmPwd.text.isNotEmpty()
            }
        // Replaces any earlier focus listener on this field, so the clear icon shows only while
        // the field is both focused and non-empty.
        editText.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            updateClearIcon(ivCancel, editText, hasFocus)
        }
        ivCancel?.setOnClickListener { view -> clearText(editText, view) }
    }

    private fun updateClearIcon(view: View?, editText: EditText, hasFocus: Boolean) {
        view?.visibility = if (hasFocus && editText.text.isNotEmpty()) View.VISIBLE else View.GONE
    }

    private fun clearText(editText: EditText, view: View) {
        editText.setText("")
    }

    /**
     * A 60000 ms timer with 1000 ms ticks. It is created once in setUp and restarted by
     * onSendCodeResult, and onDestroy cancels it.
     */
    private fun initCountDownTimer() {
        mCountDownTimer = object : CountDownTimer(60000, 1000) {
            override fun onTick(millisInFuture: Long) {
                // Ticks can arrive after the fragment is detached; the activity null check skips
                // view updates then.
                if (activity != null) {
                    // Integer division of the remaining milliseconds gives whole seconds, e.g.
                    // 45300 / 1000 shows "45S".
                    binding.tvGetcode.text = Html.fromHtml("${millisInFuture / 1000}S")
                    binding.tvGetcode.isSelected = false
                    binding.tvGetcode.isEnabled = false
                    binding.tvGetcode.setTextColor(
                        ContextCompat.getColor(
                            mContext,
                            R.color.es_9c
                        )
                    )
                }
            }

            override fun onFinish() {
                if (activity != null) {
                    binding.tvGetcode.text = "重新获取"
                    binding.tvGetcode.isEnabled = true
                    binding.tvGetcode.isSelected = true
                    binding.tvGetcode.setTextColor(
                        ContextCompat.getColor(
                            mContext,
                            R.color.es_r
                        )
                    )
                }
            }
        }
    }

    private fun onSubmitClicked(view: View) {
        submitNewPassword()
    }

    private fun onPasswordEyeClicked(view: View) {
        togglePasswordVisibility(binding.etPassword, binding.ivPasswordHide)
    }

    private fun onConfirmEyeClicked(view: View) {
        togglePasswordVisibility(binding.etConfirmPwd, binding.ivConfirmVisibilityPwd)
    }

    /**
     * Uses fragmentManager; if it is null, nothing is shown and the code request stops here.
     */
    private fun showCaptchaDialog() {
        val slideCaptchaDialog = SwipeCaptchaDialog.newInstance()
        slideCaptchaDialog.setOnVerifySuccessListener { sendVerifyCode() }
        val manager = fragmentManager
        if (manager != null) {
            slideCaptchaDialog.show(
                manager,
                SwipeCaptchaDialog::class.java.name
            )
        }
    }

    /**
     * Runs only after the captcha succeeds, repeating the bind-status request with mVerify instead
     * of an empty string.
     */
    private fun sendVerifyCode() {
        presenter?.fetchBindStatus(mContext, phoneOrEmail, mVerify)
    }

    /**
     * Saves the account and code into fields before validating, so later callbacks use the same
     * values.
     */
    private fun submitNewPassword() {
        phoneOrEmail = binding.etAccount.text.toString()
        code = binding.etCode.text.toString()
        val password = binding.etPassword.text.toString()
        val imm = mContext.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(binding.root.windowToken, 0)
        // Checks run in order, and only the first failure is toasted: empty account, empty code, a
        // password under 8 characters, then a mismatch with the confirmation.
        if (StringUtils.isEmpty(phoneOrEmail)) {
            ToastUtil.showMessage(mContext, "手机号为空，请重新输入")
        } else if (StringUtils.isEmpty(code)) {
            ToastUtil.showMessage(mContext, "验证码为空，请重新输入")
        } else if (password.length < 8) {
            ToastUtil.showToast(mContext, "密码长度至少8位")
        } else if (password != binding.etConfirmPwd.text.toString()) {
            ToastUtil.showToast(mContext, "两次输入密码不一致")
        } else {
            // The progress dialog is closed by onFail; onSucc finishes the activity instead.
            mDialog.show()
            presenter?.loginWithAccount(mContext, phoneOrEmail, code, password)
        }
    }

    override fun onResult(`object`: Any) {}

    override fun initView() {
        binding.btnClose.setOnClickListener(this)
        binding.tvSubmit.setOnClickListener { view -> onSubmitClicked(view) }
        binding.tvGetcode.setOnClickListener(this)
        binding.tvCoustomHelp.setOnClickListener(this)
        binding.ivPasswordHide.setOnClickListener { view -> onPasswordEyeClicked(view) }
        binding.ivConfirmVisibilityPwd.setOnClickListener { view -> onConfirmEyeClicked(view) }
        //添加输入框监听
        watchEdit(binding.etAccount, binding.ivAccountClear)
        watchEdit(binding.etCode, binding.ivCodeClear)
        watchEdit(binding.etPassword)
        watchEdit(binding.etConfirmPwd)
    }

    override fun refreshView() {}

    /**
     * Needs the binding, so it must run after onCreateView; onActivityCreated calls it.
     */
    override fun setUp() {
        val it = getActivity()?.intent
        val hasPhone = it?.hasExtra("phone") ?: false
        val phone = it?.extras?.getString("phone")
        if (hasPhone && StringUtils.isNotEmpty(phone)) {
            binding.etAccount.setText(phone)
        }
        // When both "phone" and "action" extras exist, the "str" extra overwrites the phone
        // prefill, because it is set second.
        if (it?.hasExtra("action") ?: false) {
            action = it?.extras?.getInt("action") ?: 0
            binding.etAccount.setText(it?.extras?.getString("str") ?: "")
        }
        binding.tvTitle.text = if (action == 10025) "修改密码" else "找回密码"
        presenter = LoginPresenter(this)
        initCountDownTimer()
    }

    override fun onLeftClick() {
        getActivity()?.finish()
    }

    /**
     * setUp is triggered from here, after onCreateView has already run initView.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setUp()
        refreshView()
    }

    /**
     * Reads the account and code fields before branching, so onCodeVerified later sends the values
     * present at this click.
     */
    override fun onClick(v: View) {
        val id = v.id
        phoneOrEmail = binding.etAccount.text.toString()
        code = binding.etCode.text.toString()
        if (id == R.id.tv_getcode) {
            mDialog.show()
            // The account must be exactly 11 characters; a 10-character entry is rejected with a
            // toast and the dialog is dismissed.
            if (!StringUtils.isEmpty(phoneOrEmail) && phoneOrEmail != null && phoneOrEmail!!.length == 11) {
                mVerify = ""
                presenter?.fetchBindStatus(mContext, phoneOrEmail, "")
            } else {
                ToastUtil.showToast(mContext, "请输入正确的手机号")
                mDialog.dismiss()
            }
        } else if (id == R.id.tv_coustom_help) {
            AlertDialogUtil.showDialog(
                context,
                "温馨提示", ImagePicker.getHelpMessage(mContext),
                "确定", "取消"
            )
        } else if (id == R.id.btn_close) {
            getActivity()?.finish()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentFindPwdBinding.inflate(inflater, container, false)
        // mContext is set here, before initView, and is reused by every later handler.
        mContext = context
        initView() // 绑定事件和初始化监听
        return binding.root
    }

    /**
     * Cancelling stops further onTick and onFinish calls once the fragment is destroyed.
     */
    override fun onDestroy() {
        if (mCountDownTimer != null) {
            mCountDownTimer!!.cancel()
        }
        super.onDestroy()
    }

    /**
     * Also clears mVerify, so the next code request starts without a captcha value.
     */
    override fun onFail(msg: String) {
        mDialog.cancel()
        ToastUtil.showToast(mContext, msg)
        mVerify = ""
    }

    override fun onStart() {
        super.onStart()
        Statistics.getInstance().recordCustomView(activity, "LoginFindPwdFragment")
    }

    /**
     * Reopens LoginActivity with LOGIN_TAG; FLAG_ACTIVITY_CLEAR_TOP clears activities above an
     * existing LoginActivity. The host then finishes with result 10002.
     */
    override fun onSucc(`object`: Any) {
        ToastUtil.showToast(mContext, "密码重置成功")
        val intent = Intent(mContext, LoginActivity::class.java)
        intent.putExtra("tag", LoginConstants.LOGIN_TAG)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        mContext.startActivity(intent)
        getActivity()?.setResult(10002)
        getActivity()?.finish()
    }

    /**
     * The response is parsed as JSON. A missing code, or any code other than 2001, counts as sent:
     * the countdown starts and focus moves to the code field.
     */
    override fun onSendCodeResult(target: Any?) {
        mDialog.cancel()
        val jsonObject = JSON.parseObject(target.toString())
        val code = jsonObject.getInteger("code")
        // A null timer is rebuilt first, so start is never called on null.
        if (code == null || code.toInt() != 2001) {
            if (mCountDownTimer != null) {
                mCountDownTimer!!.start()
            } else {
                initCountDownTimer()
                mCountDownTimer!!.start()
            }
            binding.etCode.requestFocus()
            KeyboardUtils.showSoftInput(mContext, binding.etCode)
        } else if (!StringUtils.isEmpty(jsonObject.getJSONObject("data")
                .toString()) && jsonObject.getJSONObject("data").containsKey("needVerify")
        ) {
            // With code 2001, the captcha opens only when data.needVerify is true. If needVerify
            // is absent, userMsg is toasted instead.
            val needVerify = jsonObject.getJSONObject("data").getBoolean("needVerify")
            if (needVerify) {
                showCaptchaDialog()
            }
        } else {
            ToastUtil.showToast(mContext, jsonObject.getString("userMsg"))
        }
    }

    /**
     * Sends the account and code saved by onClick or submitNewPassword to LoginResetPwdActivity,
     * then finishes the host with result 10001.
     */
    override fun onCodeVerified() {
        val intent = Intent(mContext, LoginResetPwdActivity::class.java)
        intent.putExtra("name", phoneOrEmail)
        intent.putExtra("code", code)
        startActivityForResult(intent, 10002)
        getActivity()?.setResult(10001)
        getActivity()?.finish()
    }

    override fun onRightClick() {}
}
