/*
 * Screen showing the leaderboard list, one user's summary card, a progress bar and a banner ad.
 * onCreate binds the views and builds a LeaderboardPresenterImpl over a FirebaseLeaderboardSource,
 * passing this activity as its view. The LeaderboardView callbacks below are that view interface.
 * initViews creates the users list and the adapter that shares it, so it must run before
 * showLeaderboard, which refills that list in place.
 */
package com.belrelia.gk.gkquiz.ui;

import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.belrelia.gk.R;
import com.belrelia.gk.dto.Users;
import com.belrelia.gk.gkquiz.mvp.FirebaseLeaderboardSource;
import com.belrelia.gk.gkquiz.mvp.LeaderboardContract;
import com.belrelia.gk.gkquiz.mvp.LeaderboardPresenterImpl;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class LeaderBoardActivity extends AppCompatActivity implements LeaderboardContract.LeaderboardView {

    @BindView(R.id.user_name)
    TextView username;

    @BindView(R.id.user_image)
    ImageView userimage;

    @BindView(R.id.user_level)
    TextView userlevel;

    @BindView(R.id.user_score)
    TextView userscore;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.rv_leader_board)
    RecyclerView rv_leader_board;

    @BindView(R.id.container)
    View container;

    @BindView(R.id.pbar)
    ProgressBar pbar;

    @BindView(R.id.adView)
    AdView mAdView;

    /**
     * Shared with AdapterLeaderBoard by reference and not reassigned after initViews, so the
     * adapter always sees the current rows.
     */
    List<Users> users;

    LeaderboardContract.LeaderboardPresenter presenter;
    AdapterLeaderBoard adapter;

    @Override
    public void initViews() {
        users = new ArrayList<>();
        rv_leader_board.setLayoutManager(new LinearLayoutManager(this));
        rv_leader_board.setNestedScrollingEnabled(false);
        adapter = new AdapterLeaderBoard(this, users);
        rv_leader_board.setAdapter(adapter);
    }

    @Override
    public void showUserData(HashMap<String, Object> data) {
        try {
            container.setVisibility(View.VISIBLE);
            // Each lookup is chained with toString, so a missing name, level or image key throws.
            // The empty catch then stops filling the card at that point while the container stays
            // visible.
            username.setText(data.get("name").toString());
            userlevel.setText(data.get("level").toString());
            // An empty image URL leaves the image view as the layout set it.
            if (!(data.get("image").toString().isEmpty())) {
                Picasso.with(this)
                        .load(data.get("image").toString())
                        .error(R.mipmap.ic_launcher)
                        .placeholder(R.mipmap.ic_launcher)
                        .into(userimage);
            }
            // The score is shown times ten; for example, a stored "12" shows "120 Points". A
            // non-numeric score throws and is ignored by the catch.
            if (data.get("score") != null && !data.get("score").toString().isEmpty()) {
                userscore.setText((Integer.parseInt(data.get("score").toString()) * 10) + " Points");
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void showLeaderboard(List<Users> users) {
        // The list is cleared and refilled rather than replaced, because the adapter holds this
        // same instance.
        this.users.clear();
        this.users.addAll(users);
        pbar.setVisibility(View.GONE);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showLoading() {
        pbar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        pbar.setVisibility(View.GONE);
    }

    @Override
    public void showNoData() {
        // The indefinite Snackbar stays until it is dismissed or replaced.
        Snackbar.make(pbar, "No data available", Snackbar.LENGTH_INDEFINITE).show();
    }

    @Override
    public void showNoConnection() {
        Snackbar.make(pbar, "No internet connection", Snackbar.LENGTH_INDEFINITE).show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_leader_board);
        ButterKnife.bind(this);
        // setSupportActionBar comes before the getSupportActionBar calls that enable the up button
        // handled in onOptionsItemSelected.
        setSupportActionBar(toolbar);
        setTitle("Nepali GK Leader Board");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        presenter = new LeaderboardPresenterImpl(new FirebaseLeaderboardSource(), this);
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        mAdView.loadAd(adRequest);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches the presenter, so its database listeners stop with this screen.
        presenter.detachView();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow finishes this activity rather than navigating to a parent.
        if (item.getItemId() == android.R.id.home)
            finish();
        return super.onOptionsItemSelected(item);
    }
}
