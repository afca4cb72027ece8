/*
 * Connects GkQuizFragment's fields to the views of its question layout and routes taps on the four
 * answer rows to onAns1Clicked through onAns4Clicked. Each answer row is looked up once, stored
 * both in the fragment field and in a private view reference, and given a click listener. The
 * remaining text and layout fields are looked up and cast by id. unbind clears every fragment
 * field, then uses the saved references to remove the four listeners, so the views no longer call
 * back into the fragment.
 */
package com.belrelia.gk.gkquiz.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrelia.gk.R;

public class GkQuizFragment_ViewBinding implements Unbinder {
  private GkQuizFragment target;

  /**
   * Kept only so that unbind can remove the listener after the fragment's own field has been
   * cleared.
   */
  private View ans1View;

  private View ans2View;

  private View ans3View;

  private View ans4View;

  public GkQuizFragment_ViewBinding(final GkQuizFragment target, View source) {
    this.target = target;

    target.txt_question = Utils.findRequiredViewAsType(source, R.id.txt_question, "field 'txt_question'", TextView.class);
    View view;
    // The row is found first as a plain View and then cast, so one object serves both the field
    // and the listener. A missing id or a non-LinearLayout fails here.
    view = Utils.findRequiredView(source, R.id.ll_ans1, "field 'll_ans1' and method 'onAns1Clicked'");
    target.ll_ans1 = Utils.castView(view, R.id.ll_ans1, "field 'll_ans1'", LinearLayout.class);
    ans1View = view;
    // The debouncing listener ignores taps that come too quickly after one already handled, then
    // calls the fragment's handler for option 1.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAns1Clicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_ans2, "field 'll_ans2' and method 'onAns2Clicked'");
    target.ll_ans2 = Utils.castView(view, R.id.ll_ans2, "field 'll_ans2'", LinearLayout.class);
    ans2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAns2Clicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_ans3, "field 'll_ans3' and method 'onAns3Clicked'");
    target.ll_ans3 = Utils.castView(view, R.id.ll_ans3, "field 'll_ans3'", LinearLayout.class);
    ans3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAns3Clicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_ans4, "field 'll_ans4' and method 'onAns4Clicked'");
    target.ll_ans4 = Utils.castView(view, R.id.ll_ans4, "field 'll_ans4'", LinearLayout.class);
    ans4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAns4Clicked();
      }
    });
    target.ll_question = Utils.findRequiredViewAsType(source, R.id.ll_question, "field 'll_question'", LinearLayout.class);
    target.txt_opt_ans1 = Utils.findRequiredViewAsType(source, R.id.txt_ans_opt1, "field 'txt_opt_ans1'", TextView.class);
    target.txt_opt_ans2 = Utils.findRequiredViewAsType(source, R.id.txt_ans_opt2, "field 'txt_opt_ans2'", TextView.class);
    target.txt_opt_ans3 = Utils.findRequiredViewAsType(source, R.id.txt_ans_opt3, "field 'txt_opt_ans3'", TextView.class);
    target.txt_opt_ans4 = Utils.findRequiredViewAsType(source, R.id.txt_ans_opt4, "field 'txt_opt_ans4'", TextView.class);
    target.txt_count = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'txt_count'", TextView.class);
  }

  @Override
  public void unbind() {
    GkQuizFragment target = this.target;
    // Calling unbind a second time throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txt_question = null;
    target.ll_ans1 = null;
    target.ll_ans2 = null;
    target.ll_ans3 = null;
    target.ll_ans4 = null;
    target.ll_question = null;
    target.txt_opt_ans1 = null;
    target.txt_opt_ans2 = null;
    target.txt_opt_ans3 = null;
    target.txt_opt_ans4 = null;
    target.txt_count = null;

    // Listeners are removed after the fragment fields are nulled; this still works because the
    // views remain reachable through the saved ansNView references.
    ans1View.setOnClickListener(null);
    ans1View = null;
    ans2View.setOnClickListener(null);
    ans2View = null;
    ans3View.setOnClickListener(null);
    ans3View = null;
    ans4View.setOnClickListener(null);
    ans4View = null;
  }
}
