/*
 * Looks up the nine views of the leaderboard screen by id, casts each to the type of its
 * LeaderBoardActivity field and assigns it, then clears them again in unbind. A layout missing one
 * of these ids, or holding a different widget type, makes the constructor throw. The activity's
 * layout and fields must therefore stay in step.
 */
package com.belrelia.gk.gkquiz.ui;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.gms.ads.AdView;
import com.belrelia.gk.R;

public class LeaderBoardActivity_ViewBinding implements Unbinder {
  private LeaderBoardActivity target;

  public LeaderBoardActivity_ViewBinding(LeaderBoardActivity target, View source) {
    this.target = target;

    target.username = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'username'", TextView.class);
    target.userimage = Utils.findRequiredViewAsType(source, R.id.user_image, "field 'userimage'", ImageView.class);
    target.userlevel = Utils.findRequiredViewAsType(source, R.id.user_level, "field 'userlevel'", TextView.class);
    target.userscore = Utils.findRequiredViewAsType(source, R.id.user_score, "field 'userscore'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.rv_leader_board = Utils.findRequiredViewAsType(source, R.id.rv_leader_board, "field 'rv_leader_board'", RecyclerView.class);
    // container is bound without a cast because its field is a plain View, so any widget with this
    // id is accepted.
    target.container = Utils.findRequiredView(source, R.id.container, "field 'container'");
    target.pbar = Utils.findRequiredViewAsType(source, R.id.pbar, "field 'pbar'", ProgressBar.class);
    target.mAdView = Utils.findRequiredViewAsType(source, R.id.adView, "field 'mAdView'", AdView.class);
  }

  @Override
  public void unbind() {
    LeaderBoardActivity target = this.target;
    // unbind runs at most once; after the first call target is null, and a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.username = null;
    target.userimage = null;
    target.userlevel = null;
    target.userscore = null;
    target.toolbar = null;
    target.rv_leader_board = null;
    target.container = null;
    target.pbar = null;
    target.mAdView = null;
  }
}
