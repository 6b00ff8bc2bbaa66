package com.ch999.user;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.ch999.user.view.LoginFindPwdFragment;

import router.Route;

/**
 * The find / reset password screen (route "updatepwd"): it hosts LoginFindPwdFragment, which sets
 * a new password with an SMS code.
 */
@Route(value = "updatepwd", intParams = {"flag"})
public class LoginResetPwdActivity extends AppCompatActivity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(android.R.id.content, new LoginFindPwdFragment())
                    .commit();
        }
    }
}
