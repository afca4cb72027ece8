/*
 * Lists quiz sets in a three-column grid and starts a set when one is opened. The fragment hands
 * itself to a QuizPresenterImpl backed by FirebaseQuizModel as its QuizView, and results come back
 * through the view methods: showLoading and showNoData reuse the nodata label, showQuizInfo builds
 * the grid, and showQuestions opens QuizActivity. Views are bound in onCreateView before the
 * presenter exists; onActivityCreated creates it, onResume swaps it for a new one, and
 * onDestroyView detaches it.
 */
package com.belrelia.gk.gkquiz.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belrelia.gk.AppUtils;
import com.belrelia.gk.MainApplication;
import com.belrelia.gk.R;
import com.belrelia.gk.gkquiz.mvp.FirebaseQuizModel;
import com.belrelia.gk.gkquiz.mvp.QuizContract;
import com.belrelia.gk.gkquiz.mvp.QuizPresenterImpl;

import org.json.JSONArray;

public class SetsFragment extends Fragment implements QuizContract.QuizView {

    /**
     * Set in onActivityCreated and replaced in onResume; onResume and onDestroyView both call
     * detachView on it, so it must exist before either runs.
     */
    QuizContract.QuizPresenter presenter;
    @BindView(R.id.rv_sets)
    RecyclerView rv_sets;
    @BindView(R.id.nodata)
    TextView nodata;


    /**
     * Left empty because the grid is configured in showQuizInfo, once the set count is known.
     */
    @Override
    public void initViews() {
    }

    @Override
    public void openSet(final int setIndex) {

        // Without a connection no questions are requested and the level stays unchanged; the
        // dialog is shown instead.
        if (AppUtils.isNetworkAvailable(getActivity())) {
            // The level being played is one past the set index.
            MainApplication.quizLevel = setIndex + 1;
            // For example, opening index 4 records level 5 and asks the presenter for the
            // questions of set 4.
            presenter.loadQuestions(setIndex);
        }else{
                new AlertDialog.Builder(getActivity())
                        .setTitle("No Data Connection")
                        .setMessage("Internet connection is required to play quiz in Nepali GK App.")
                        .setPositiveButton("Settings", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                // Only opens the Wi-Fi settings screen; the set is not retried
                                // when the user comes back.
                                startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
                            }
                        }).setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {

                    }
                })
                .show();


        }

    }

    @Override
    public void showQuizInfo(int count, int level) {

        nodata.setVisibility(View.GONE);
        // A new layout manager and adapter are made on each call; for example, 10 sets fill four
        // rows of three, and the last row holds one.
        rv_sets.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        rv_sets.setAdapter(new AdapterSets(getActivity(), count, level, this));
        // The level goes to the list as well as to the adapter.
        rv_sets.scrollToPosition(level);

    }

    @Override
    public void showQuestions(JSONArray questions) {
        // A JSONArray cannot be put into an Intent directly, so it travels as its string form
        // under the key ARRAY.
        startActivity(new Intent(getActivity(), QuizActivity.class).putExtra("ARRAY", questions.toString()));

    }

    @Override
    public void showLoading() {
        nodata.setText("Loading...");
        nodata.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        nodata.setVisibility(View.GONE);
        // Relies on showQuizInfo having set an adapter first, since getAdapter returns null until
        // then.
        rv_sets.getAdapter().notifyDataSetChanged();
    }

    @Override
    public void showNoData() {
        nodata.setText("No data available");
        nodata.setVisibility(View.VISIBLE);

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The presenter is built here and built again in onResume, so each resume replaces it with
        // a fresh instance, after detaching the one it replaces.
        presenter = new QuizPresenterImpl(new FirebaseQuizModel(), this);
        AppUtils.trackScreen("GKQuiz");
        // Needed so that onCreateOptionsMenu and onPrepareOptionsMenu below are called for this
        // fragment.
        setHasOptionsMenu(true);

    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_detail, menu);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view =  inflater.inflate(R.layout.fragment_sets, container, false);
        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if(item.getItemId()== R.id.action_leaderboard){

            startActivity(new Intent(getActivity(), LeaderBoardActivity.class));

        }
        // Returns true for every item, so items other than the leaderboard are also reported as
        // handled.
        return true;
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        // The inflated menu_detail includes a settings item, which this screen hides.
        menu.findItem(R.id.action_settings).setVisible(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The old presenter is detached before the new one is assigned, so only one instance holds
        // this fragment as its view.
        presenter.detachView();
        presenter = new QuizPresenterImpl(new FirebaseQuizModel(), this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaches the presenter, so its database listeners stop with this fragment's views.
        presenter.detachView();
    }
}
