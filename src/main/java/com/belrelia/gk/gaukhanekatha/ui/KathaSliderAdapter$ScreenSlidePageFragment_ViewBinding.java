/*
 * Binds the question text and the answer label of one ScreenSlidePageFragment page and routes taps
 * on the label to showAnswer through a debouncing listener. unbind clears both fields and the
 * listener and throws if it is called a second time.
 */
package com.belrelia.gk.gaukhanekatha.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrelia.gk.R;

public class KathaSliderAdapter$ScreenSlidePageFragment_ViewBinding implements Unbinder {
  private KathaSliderAdapter.ScreenSlidePageFragment target;

  private View viewShowAnswer;

  public KathaSliderAdapter$ScreenSlidePageFragment_ViewBinding(final KathaSliderAdapter.ScreenSlidePageFragment target,
      View source) {
    this.target = target;

    View view;
    target.tv_question = Utils.findRequiredViewAsType(source, R.id.txt_question, "field 'tv_question'", TextView.class);
    // One view serves as the txt_showAns field and as the showAnswer click target, so it is looked
    // up once and then cast.
    view = Utils.findRequiredView(source, R.id.txt_showanswer, "field 'txt_showAns' and method 'showAnswer'");
    target.txt_showAns = Utils.castView(view, R.id.txt_showanswer, "field 'txt_showAns'", TextView.class);
    viewShowAnswer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showAnswer();
      }
    });
  }

  @Override
  public void unbind() {
    KathaSliderAdapter.ScreenSlidePageFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_question = null;
    target.txt_showAns = null;

    // Removing the listener stops taps that come after unbind from reaching the fragment.
    viewShowAnswer.setOnClickListener(null);
    viewShowAnswer = null;
  }
}
