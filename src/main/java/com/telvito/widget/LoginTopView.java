/*
 * A login header that inflates its own layout and exposes a radio group for choosing the login
 * type. The password option becomes selected when a listener is attached.
 */
package com.telvito.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RadioGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.telvito.qyyz.R;

public class LoginTopView extends ConstraintLayout {
    private final RadioGroup rgLoginType;

    public LoginTopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The layout must be inflated into this view before findViewById, or rgLoginType would not
        // be found.
        View.inflate(context, R.layout.view_login_top, this);
        rgLoginType = findViewById(R.id.rg_login_type);
    }

    /**
     * 设置监听并默认选择密码登录
     */
    public void setOnCheckedChangeListener(RadioGroup.OnCheckedChangeListener listener) {
        rgLoginType.setOnCheckedChangeListener(listener);
        // Checking after the listener is set means the listener also receives this default
        // password selection.
        rgLoginType.check(R.id.mrb_psw);
    }

    /**
     * True only when the password button is the checked one. Before a listener is set, the answer
     * depends on the layout's initial state.
     */
    public boolean isPswLogin() {
        return rgLoginType.getCheckedRadioButtonId() == R.id.mrb_psw;
    }
}
