/*
 * Fills the fragment's RecyclerView and loading TextView from the inflated layout by id. If either
 * id is missing or is the wrong type, ButterKnife's required lookup fails. unbind sets both fields
 * back to null and refuses a second call.
 */
package com.belrelia.gk.pictureQuiz.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrelia.gk.R;

public class PictureSubjectsFragment_ViewBinding implements Unbinder {
  private PictureSubjectsFragment target;

  @UiThread
  public PictureSubjectsFragment_ViewBinding(PictureSubjectsFragment target, View source) {
    // Kept so unbind can reach the fragment; it also marks whether the bindings are still live.
    this.target = target;

    target.rv_main = Utils.findRequiredViewAsType(source, R.id.rv_main, "field 'rv_main'", RecyclerView.class);
    target.tv_loading_data = Utils.findRequiredViewAsType(source, R.id.tv_loading_data, "field 'tv_loading_data'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PictureSubjectsFragment target = this.target;
    // A second unbind finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a repeated call is caught by the check above.
    this.target = null;

    target.rv_main = null;
    target.tv_loading_data = null;
  }
}
