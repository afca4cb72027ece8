// Stand-in for the Facebook SDK: the "Log in with Facebook" button, as a plain Button.
package com.facebook.login.widget;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.login.LoginResult;

import java.util.List;

/**
 * A click opens the Facebook login screen: its activity is started for result with an Intent of
 * action LoginResult.ACTION_LOGIN and request code LoginResult.REQUEST_CODE. A click listener the
 * app sets runs after that.
 */
public class LoginButton extends Button {

    private OnClickListener appClickListener;

    public LoginButton(Context context) {
        super(context);
        init();
    }

    public LoginButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // The text stays fixed; the SDK's button switches to a log-out label once a token is
        // current, which this stub never does.
        setText("Log in with Facebook");
        super.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                openLoginScreen();
                if (appClickListener != null) {
                    appClickListener.onClick(view);
                }
            }
        });
    }

    @Override
    public void setOnClickListener(OnClickListener listener) {
        appClickListener = listener;
    }

    /** The login screen is not rebuilt, so the permissions are not used. */
    public void setReadPermissions(List<String> permissions) {
    }

    /** The login screen's result reaches the callback through the manager's onActivityResult. */
    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        callbackManager.registerLoginCallback(callback);
    }

    private void openLoginScreen() {
        Context context = getContext();
        while (!(context instanceof Activity) && context instanceof ContextWrapper) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        ((Activity) context).startActivityForResult(new Intent(LoginResult.ACTION_LOGIN), LoginResult.REQUEST_CODE);
    }
}
