package com.ch999.jiujibase.view;

import android.content.Context;
import android.text.InputType;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

/**
 * Asks for the pay password before paying from the balance; it can also lead to resetting it. The
 * field takes the password as typed, letters too: without a pay password, the login password stands in.
 */
public class PayPasswordDialog {
    public interface OnPasswordListener {
        void onForgetPassword();

        void onPasswordInput(String pwd);
    }

    private final Context context;
    private OnPasswordListener listener;
    private AlertDialog dialog;
    private EditText input;

    public PayPasswordDialog(Context context) {
        this.context = context;
    }

    public void create() {
        input = new EditText(context);
        input.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        input.setHint("请输入支付密码");
        dialog = new AlertDialog.Builder(context)
                .setTitle("支付密码")
                .setView(input)
                .setNeutralButton("忘记密码", (d, which) -> {
                    if (listener != null) listener.onForgetPassword();
                })
                .setPositiveButton("确定", (d, which) -> {
                    if (listener != null) listener.onPasswordInput(input.getText().toString());
                })
                .create();
    }

    public void setOnPasswordListener(OnPasswordListener listener) {
        this.listener = listener;
    }

    public void show() {
        input.setText("");
        dialog.show();
    }
}
