package com.belrelia.gk.gkquestion.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrelia.gk.R;

/**
 * Connects PractiseFragment's question text, four answer rows and four option texts to the views
 * under the fragment's root. Each row is looked up once and cast to LinearLayout. The row is
 * stored both in the fragment's field and in ans1View to ans4View. Each row gets a debouncing
 * listener that calls its numbered click method. unbind clears the fragment's fields first, then
 * uses the kept views to detach the listeners. A second call throws.
 */
public class PractiseFragment_ViewBinding implements Unbinder {
  private PractiseFragment target;

  private View ans1View;

  private View ans2View;

  private View ans3View;

  private View ans4View;

  /**
   * Every lookup is required; a missing id or wrong type throws, and the quoted description names
   * the field and method.
   */
  public PractiseFragment_ViewBinding(final PractiseFragment target, View source) {
    this.target = target;

    View view;
    target.txt_question = Utils.findRequiredViewAsType(source, R.id.txt_question, "field 'txt_question'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_ans1, "field 'll_ans1' and method 'onAns1Clicked'");
    target.ll_ans1 = Utils.castView(view, R.id.ll_ans1, "field 'll_ans1'", LinearLayout.class);
    ans1View = view;
    // DebouncingOnClickListener drops rapid repeat taps, so a double tap highlights once.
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
    // The option texts take no clicks, so only typed lookups are done for them.
    target.txt_opt_ans1 = Utils.findRequiredViewAsType(source, R.id.txt_ans_opt1, "field 'txt_opt_ans1'", TextView.class);
    target.txt_opt_ans2 = Utils.findRequiredViewAsType(source, R.id.txt_ans_opt2, "field 'txt_opt_ans2'", TextView.class);
    target.txt_opt_ans3 = Utils.findRequiredViewAsType(source, R.id.txt_ans_opt3, "field 'txt_opt_ans3'", TextView.class);
    target.txt_opt_ans4 = Utils.findRequiredViewAsType(source, R.id.txt_ans_opt4, "field 'txt_opt_ans4'", TextView.class);
  }

  @Override
  public void unbind() {
    PractiseFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call throw instead of running twice.
    this.target = null;

    target.txt_question = null;
    target.ll_ans1 = null;
    target.ll_ans2 = null;
    target.ll_ans3 = null;
    target.ll_ans4 = null;
    target.txt_opt_ans1 = null;
    target.txt_opt_ans2 = null;
    target.txt_opt_ans3 = null;
    target.txt_opt_ans4 = null;

    // The listeners call methods on target, so detaching them releases the fragment from the row
    // views.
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
