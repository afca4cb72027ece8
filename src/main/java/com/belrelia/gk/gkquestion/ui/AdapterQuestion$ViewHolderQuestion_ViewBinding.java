/*
 * Connects a question row's title and description text views to its holder and lets them be
 * released. The constructor fails if the row layout lacks either id or the found view is not a
 * TextView. unbind nulls both fields and throws if the bindings were already cleared.
 */
package com.belrelia.gk.gkquestion.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrelia.gk.R;

public class AdapterQuestion$ViewHolderQuestion_ViewBinding implements Unbinder {
  private AdapterQuestion.ViewHolderQuestion target;

  public AdapterQuestion$ViewHolderQuestion_ViewBinding(AdapterQuestion.ViewHolderQuestion target,
      View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'title'", TextView.class);
    target.description = Utils.findRequiredViewAsType(source, R.id.txt_description, "field 'description'", TextView.class);
  }

  @Override
  public void unbind() {
    AdapterQuestion.ViewHolderQuestion target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.description = null;
  }
}
