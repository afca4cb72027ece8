/*
 * Wires the title, three star icons, lock icon and level layout of one set card into the fields of
 * AdapterSets.ViewHolderSets. Each view is looked up by id in the card's root view and cast to the
 * field's type, so a missing id or wrong widget type fails at construction. unbind nulls all six
 * fields and releases the holder; calling it twice throws because target is already null.
 */
package com.belrelia.gk.gkquiz.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrelia.gk.R;

public class AdapterSets$ViewHolderSets_ViewBinding implements Unbinder {
  private AdapterSets.ViewHolderSets target;

  public AdapterSets$ViewHolderSets_ViewBinding(AdapterSets.ViewHolderSets target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.star_1 = Utils.findRequiredViewAsType(source, R.id.star_1, "field 'star_1'", ImageView.class);
    target.star_2 = Utils.findRequiredViewAsType(source, R.id.star_2, "field 'star_2'", ImageView.class);
    target.star_3 = Utils.findRequiredViewAsType(source, R.id.star_3, "field 'star_3'", ImageView.class);
    target.locked = Utils.findRequiredViewAsType(source, R.id.locked, "field 'locked'", ImageView.class);
    target.ll_level = Utils.findRequiredViewAsType(source, R.id.ll_level, "field 'll_level'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    AdapterSets.ViewHolderSets target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.star_1 = null;
    target.star_2 = null;
    target.star_3 = null;
    target.locked = null;
    target.ll_level = null;
  }
}
