/*
 * Wires the six views of one leaderboard row into the fields of
 * AdapterLeaderBoard.ViewHolderLeaderBoard, and clears them again. The constructor looks each view
 * up by id in the row's root view and casts it to the field's type. A row layout that lacks one of
 * these ids, or holds the wrong widget type, therefore fails at binding time. unbind nulls the
 * fields and may run only once.
 */
package com.belrelia.gk.gkquiz.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrelia.gk.R;

public class AdapterLeaderBoard$ViewHolderLeaderBoard_ViewBinding implements Unbinder {
  private AdapterLeaderBoard.ViewHolderLeaderBoard target;

  public AdapterLeaderBoard$ViewHolderLeaderBoard_ViewBinding(AdapterLeaderBoard.ViewHolderLeaderBoard target, View source) {
    this.target = target;

    target.username = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'username'", TextView.class);
    target.userimage = Utils.findRequiredViewAsType(source, R.id.user_image, "field 'userimage'", ImageView.class);
    target.userlevel = Utils.findRequiredViewAsType(source, R.id.user_level, "field 'userlevel'", TextView.class);
    target.userscore = Utils.findRequiredViewAsType(source, R.id.user_score, "field 'userscore'", TextView.class);
    target.rank = Utils.findRequiredViewAsType(source, R.id.rank, "field 'rank'", TextView.class);
    target.rank_th = Utils.findRequiredViewAsType(source, R.id.rank_th, "field 'rank_th'", TextView.class);
  }

  @Override
  public void unbind() {
    AdapterLeaderBoard.ViewHolderLeaderBoard target = this.target;
    // A second unbind call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.username = null;
    target.userimage = null;
    target.userlevel = null;
    target.userscore = null;
    target.rank = null;
    target.rank_th = null;
  }
}
