/*
 * Connects PictureQuizPractiseFragment to its layout. The constructor finds the question WebView,
 * the four option rows, their four text views and the spinner by id and stores each in the
 * fragment's field, and each row's tap calls the matching handler, onAns1Clicked through
 * onAns4Clicked. unbind nulls those fields and removes the four row listeners, and a second call
 * throws.
 */
package com.belrelia.gk.pictureQuiz.ui;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrelia.gk.R;

public class PictureQuizPractiseFragment_ViewBinding implements Unbinder {
  private PictureQuizPractiseFragment target;

  /**
   * The four row views are held here only so that unbind can remove their click listeners after
   * the fragment fields are cleared.
   */
  private View ans1View;
  private View ans2View;
  private View ans3View;
  private View ans4View;

  public PictureQuizPractiseFragment_ViewBinding(final PictureQuizPractiseFragment target,
      View source) {
    this.target = target;

    target.wv_question = Utils.findRequiredViewAsType(source, R.id.wv_question, "field 'wv_question'", WebView.class);
    // Each row is both a field and a click target, so it is found once and cast, with the error
    // text naming both uses.
    View ans1Found = Utils.findRequiredView(source, R.id.ll_ans1, "field 'll_ans1' and method 'onAns1Clicked'");
    target.ll_ans1 = Utils.castView(ans1Found, R.id.ll_ans1, "field 'll_ans1'", LinearLayout.class);
    ans1View = ans1Found;
    // Debounced taps on this row go through onAns1Clicked to highlightAnswer with option 1, and
    // rows 2 to 4 follow the same pattern.
    ans1Found.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAns1Clicked();
      }
    });

    View ans2Found = Utils.findRequiredView(source, R.id.ll_ans2, "field 'll_ans2' and method 'onAns2Clicked'");
    target.ll_ans2 = Utils.castView(ans2Found, R.id.ll_ans2, "field 'll_ans2'", LinearLayout.class);
    ans2View = ans2Found;
    ans2Found.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAns2Clicked();
      }
    });

    View ans3Found = Utils.findRequiredView(source, R.id.ll_ans3, "field 'll_ans3' and method 'onAns3Clicked'");
    target.ll_ans3 = Utils.castView(ans3Found, R.id.ll_ans3, "field 'll_ans3'", LinearLayout.class);
    ans3View = ans3Found;
    ans3Found.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAns3Clicked();
      }
    });

    View ans4Found = Utils.findRequiredView(source, R.id.ll_ans4, "field 'll_ans4' and method 'onAns4Clicked'");
    target.ll_ans4 = Utils.castView(ans4Found, R.id.ll_ans4, "field 'll_ans4'", LinearLayout.class);
    ans4View = ans4Found;
    ans4Found.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAns4Clicked();
      }
    });

    // These lookups throw when an id is missing from the inflated view or the view has another
    // type.
    target.txt_opt_ans1 = Utils.findRequiredViewAsType(source, R.id.txt_ans_opt1, "field 'txt_opt_ans1'", TextView.class);
    target.txt_opt_ans2 = Utils.findRequiredViewAsType(source, R.id.txt_ans_opt2, "field 'txt_opt_ans2'", TextView.class);
    target.txt_opt_ans3 = Utils.findRequiredViewAsType(source, R.id.txt_ans_opt3, "field 'txt_opt_ans3'", TextView.class);
    target.txt_opt_ans4 = Utils.findRequiredViewAsType(source, R.id.txt_ans_opt4, "field 'txt_opt_ans4'", TextView.class);
    target.pbar = Utils.findRequiredViewAsType(source, R.id.pbar, "field 'pbar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    PictureQuizPractiseFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target first makes any later unbind fail instead of clearing twice.
    this.target = null;

    target.wv_question = null;
    target.ll_ans1 = null;
    target.ll_ans2 = null;
    target.ll_ans3 = null;
    target.ll_ans4 = null;
    target.txt_opt_ans1 = null;
    target.txt_opt_ans2 = null;
    target.txt_opt_ans3 = null;
    target.txt_opt_ans4 = null;
    target.pbar = null;

    // Removing the listeners drops the rows' references to the fragment through the click
    // callbacks.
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
