/*
 * Renders the home dashboard: a two-column grid of cards, the question of the day, an alert card
 * the user can dismiss, a featured ad slot and an update dialog. onAttach takes the host as the
 * card click listener, and onCreateView binds the layout. onActivityCreated then creates a
 * HomePresenter with a new HomeModel, which calls straight back into initViews and the show
 * methods. The fragment keeps the last question of the day so a tap can open it in the practice
 * screen. onDestroy detaches the fragment from the presenter so late results are ignored.
 */
package com.belrelia.gk.home.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.CardView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belrelia.gk.AppUtils;
import com.belrelia.gk.FeaturedAd;
import com.belrelia.gk.FeaturedAdView;
import com.belrelia.gk.R;
import com.belrelia.gk.base.HomeData;
import com.belrelia.gk.dto.HomeConfig;
import com.belrelia.gk.dto.Question;
import com.belrelia.gk.gkquestion.ui.GKPracticeActivity;
import com.belrelia.gk.home.mvp.HomeContract;
import com.belrelia.gk.home.mvp.HomeModel;
import com.belrelia.gk.home.mvp.HomePresenter;

public class HomeFragment extends Fragment implements HomeContract.HomeView {

    @BindView(R.id.rv_main)
    RecyclerView recyclerView;
    @BindView(R.id.tv_loading_data)
    TextView tv_loading_data;
    @BindView(R.id.qofday)
    TextView qofday;
    @BindView(R.id.ll_qofday)
    CardView ll_qofday;
    @BindView(R.id.card_alert)
    CardView card_alert;
    @BindView(R.id.alert)
    TextView tv_alert;
    @BindView(R.id.ll_showadds)
    LinearLayout ll_showadds;

    AdapterHome adapter;
    Question questionOfDay;
    /**
     * Set from the host activity in onAttach and passed to the adapter in initViews.
     */
    OnCardClickListener listener;
    HomeContract.Presenter presenter;

    public interface OnCardClickListener {
        void onCardClick(int position);
    }

    @Override
    public void initViews() {
        // Uses listener, so onAttach must have run first; the shared HomeData.homeItems list is
        // handed to the adapter directly.
        adapter = new AdapterHome(getActivity(), HomeData.homeItems, listener);
        // Lays the cards out two per row.
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void showFeaturedAd(FeaturedAd ad) {
        // A null ad hides the slot; otherwise a new ad view is added, so each call appends one
        // more view.
        if(ad==null){
            ll_showadds.setVisibility(View.GONE);
        }else{
            AppUtils.log("HomeFragment, ShowCustomAdd :: featured_add data = " + ad.getName() + " add = " + ad.getHtml());
            FeaturedAdView adView = new FeaturedAdView(ad);
            ll_showadds.addView(adView.createView(getActivity()));
        }
    }

    @Override
    public void showUpdateDialog(final HomeConfig config) {

        // The config reply can arrive after the fragment has left its activity; with no activity,
        // no dialog is shown.
        if (getActivity() != null) {
            new AlertDialog.Builder(getActivity())
                    .setTitle("New version " + config.getVersionName() + " available")
                    .setMessage(Html.fromHtml(config.getVersionInfo()))
                    .setPositiveButton("Go to Store", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            AppUtils.openPlayStore(getActivity());
                        }
                    })
                    .setNegativeButton("Later", new DialogInterface.OnClickListener() {
                        // Later only dismisses the dialog.
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {

                        }
                    })
                    .show();
        }

    }

    @Override
    public void showQuestionOfDay(Question question) {

        // Kept so that openQuestionOfDay can pass the question's ids when the card is tapped.
        questionOfDay = question;

        ll_qofday.setVisibility(View.VISIBLE);

        qofday.setText(question.getQuestion());

    }

    @Override
    public void showAlert(String alert) {
        // Null or empty alert text hides the card.
        if (!TextUtils.isEmpty(alert)) {
            tv_alert.setText(alert);
            card_alert.setVisibility(View.VISIBLE);
        } else {
            card_alert.setVisibility(View.GONE);
        }
    }

    @Override
    public void showLoading() {
        tv_loading_data.setText(getString(R.string.loading));
        tv_loading_data.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        tv_loading_data.setVisibility(View.GONE);
    }

    @OnClick(R.id.close_alert)
    void closeAlert() {
        // Only hides the card; the next config reply shows it again if the alert text is still
        // set.
        card_alert.setVisibility(View.GONE);
    }

    @Override
    public void showNoData() {
        tv_loading_data.setVisibility(View.VISIBLE);
        tv_loading_data.setText(getString(R.string.no_data_available));
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The presenter starts loading in its constructor, so the views bound in onCreateView must
        // already be in place here.
        presenter = new HomePresenter(new HomeModel(), this);
        AppUtils.trackScreen("Home Fragment");
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement OnCardClickListener, or this cast throws
        // ClassCastException.
        listener = (OnCardClickListener) context;
    }

    @OnClick(R.id.card_alert)
    void onClickAlert() {
        presenter.onAlertClick();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_home, container, false);
        ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the presenter's view so that network replies arriving after destruction skip the
        // UI.
        presenter.detachView();
    }

    @OnClick(R.id.ll_qofday)
    void openQuestionOfDay() {
        // Does nothing until a question of the day has been shown; otherwise it opens the practice
        // screen with that question's subject id and id.
        if (questionOfDay != null) {
            AppUtils.trackEvent("Home", "dashboard", "question_of_the_day");
            startActivity(new Intent(getActivity(), GKPracticeActivity.class)
                    .putExtra("TITLE", "Question of the day")
                    .putExtra("SUB_ID", questionOfDay.getSubject_id())
                    .putExtra("ID", questionOfDay.getId()));
        }
    }

}
