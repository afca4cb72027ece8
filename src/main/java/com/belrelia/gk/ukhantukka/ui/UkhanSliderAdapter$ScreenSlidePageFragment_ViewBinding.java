/*
 * Fills the page fragment's single TextView from its layout by id, and unbind sets it back to
 * null. A second unbind throws because the target has already been cleared.
 */
package com.belrelia.gk.ukhantukka.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrelia.gk.R;

public class UkhanSliderAdapter$ScreenSlidePageFragment_ViewBinding implements Unbinder {
  private UkhanSliderAdapter.ScreenSlidePageFragment target;

  @UiThread
  public UkhanSliderAdapter$ScreenSlidePageFragment_ViewBinding(UkhanSliderAdapter.ScreenSlidePageFragment target,
      View source) {
    this.target = target;

    // This required lookup fails if txt_question is missing from the page layout or is not a
    // TextView.
    target.tv_question = Utils.findRequiredViewAsType(source, R.id.txt_question, "field 'tv_question'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UkhanSliderAdapter.ScreenSlidePageFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a second call is caught by the check above.
    this.target = null;

    target.tv_question = null;
  }
}
