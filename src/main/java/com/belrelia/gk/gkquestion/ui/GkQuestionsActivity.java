/*
 * Lists one subject's questions in a RecyclerView that is filled batch by batch through a
 * presenter. onCreate reads the subject id and name from the intent, builds the presenter with a
 * repository for that id and this activity as its view, and calls onLoad. The view methods here
 * create the list and adapter, append each batch and switch the loading text. When the adapter
 * asks for more rows, onLoadMore forwards to presenter.loadMore. The floating button opens
 * GKPracticeActivity for the same subject.
 */
package com.belrelia.gk.gkquestion.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.belrelia.gk.R;
import com.belrelia.gk.api.LoadMoreListener;
import com.belrelia.gk.dto.Question;
import com.belrelia.gk.gkquestion.sync.QuestionContract;
import com.belrelia.gk.gkquestion.sync.QuestionPresenter;
import com.belrelia.gk.gkquestion.sync.QuestionRepository;

import java.util.ArrayList;
import java.util.List;

public class GkQuestionsActivity extends AppCompatActivity implements LoadMoreListener, QuestionContract.QuestionListView {
    String subjectId;
    /**
     * Created in initViews and shared with the adapter. showQuestions and onFabClicked need
     * initViews to have run first, or this is null.
     */
    List<Question> questions;
    String categoryName;
    AdapterQuestion questionAdapter;
    QuestionContract.QuestionListPresenter presenter;
    @BindView(R.id.rv_main)
    RecyclerView rv_main;
    @BindView(R.id.tv_loading_data)
    TextView tv_loading_data;
    @BindView(R.id.adView)
    AdView mAdView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gk_questions);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        ButterKnife.bind(this);
        subjectId = getIntent().getStringExtra("id");
        categoryName = getIntent().getStringExtra("name");
        setTitle(categoryName);
        // The presenter gets this activity as its view, so its results come back through the
        // methods below.
        presenter = new QuestionPresenter(new QuestionRepository(subjectId), this);
        presenter.onLoad();


        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
    }

    /**
     * Passes only TITLE and SUB_ID, so the practice screen opens at its first question. Nothing
     * happens while no questions have arrived.
     */
    @OnClick(R.id.fab)
    void onFabClicked() {
        if (questions.size() > 0) {
            Intent intent = new Intent(this, GKPracticeActivity.class)
                    .putExtra("TITLE", categoryName)
                    .putExtra("SUB_ID", subjectId);
            startActivity(intent);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void initViews() {
        questions = new ArrayList<>();
        rv_main.setLayoutManager(new LinearLayoutManager(this));
        questionAdapter = new AdapterQuestion(this, questions, rv_main, categoryName);
        // Registers this activity so the adapter's load-more requests reach onLoadMore.
        questionAdapter.setLoadMoreListener(this);
        rv_main.setAdapter(questionAdapter);
    }

    @Override
    public void showQuestions(List<Question> newQuestions) {
        questions.addAll(newQuestions);
        // A batch of 20 or more re-enables loading; a shorter batch, say 13 rows, marks the end.
        if (newQuestions.size() >= 20) {
            questionAdapter.resetLoading();
        } else {
            questionAdapter.markEndReached();
        }
        questionAdapter.notifyDataSetChanged();
    }

    @Override
    public void showLoading() {
        tv_loading_data.setText(getString(R.string.loading));
        tv_loading_data.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        tv_loading_data.setVisibility(View.GONE);
        questionAdapter.markEndReached();
        questionAdapter.notifyDataSetChanged();
    }

    @Override
    public void showNoData() {
        questionAdapter.markEndReached();
        questionAdapter.notifyDataSetChanged();
        tv_loading_data.setVisibility(View.VISIBLE);
        tv_loading_data.setText(getString(R.string.no_data_available));
    }

    @Override
    public void onLoadMore() {
        presenter.loadMore();
    }

}
