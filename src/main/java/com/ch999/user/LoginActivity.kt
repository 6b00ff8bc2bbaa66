package com.ch999.user

import android.os.Bundle
import android.view.Gravity
import android.widget.TextView
import com.ch999.baseres.BaseActivity
import router.Route

/** The sign-in screen that the app opens when a session is missing or no longer valid. */
@Route(value = ["login", "https://m.shop.example/login"])
class LoginActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(TextView(this).apply {
            text = getString(R.string.base_login_hint)
            gravity = Gravity.CENTER
            textSize = 16f
        })
    }
}
