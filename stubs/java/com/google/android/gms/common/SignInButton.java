// Stand-in for Google Play services: the "Sign in with Google" button, as a plain Button.
package com.google.android.gms.common;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

/** A plain button; the app sets its click listener. */
public class SignInButton extends Button {

    public static final int SIZE_WIDE = 1;

    public SignInButton(Context context) {
        super(context);
        // The real button takes a localized label; this one is fixed English text.
        setText("Sign in with Google");
    }

    public SignInButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setText("Sign in with Google");
    }

    /** The stand-in keeps one label for every size. */
    public void setSize(int size) {
    }
}
