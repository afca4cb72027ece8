/*
 * Looks up a subject row's title, description and image views, assigns them to its holder, and
 * releases them on unbind. Each lookup fails if the id is missing from the row layout or the view
 * has the wrong type. A second unbind throws IllegalStateException because the target was already
 * cleared.
 */
package com.belrelia.gk.gkquestion.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrelia.gk.R;

public class AdapterSubject$ViewHolderSubject_ViewBinding implements Unbinder {
  private AdapterSubject.ViewHolderSubject target;

  public AdapterSubject$ViewHolderSubject_ViewBinding(AdapterSubject.ViewHolderSubject target,
      View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'title'", TextView.class);
    target.description = Utils.findRequiredViewAsType(source, R.id.txt_description, "field 'description'", TextView.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
  }

  @Override
  public void unbind() {
    AdapterSubject.ViewHolderSubject target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.description = null;
    target.image = null;
  }
}
