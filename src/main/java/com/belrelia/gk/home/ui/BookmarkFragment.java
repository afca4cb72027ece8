/*
 * Lists bookmarked questions using the shared question adapter in bookmark mode. A
 * QuestionPresenter drives it through the QuestionListView methods. The presenter is created in
 * onActivityCreated and asked to reload there and on every resume. showQuestions replaces the
 * contents of the list the adapter was built with, so initViews must run before any results
 * arrive.
 */
package com.belrelia.gk.home.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belrelia.gk.R;
import com.belrelia.gk.dto.Question;
import com.belrelia.gk.gkquestion.sync.QuestionContract;
import com.belrelia.gk.gkquestion.sync.QuestionPresenter;
import com.belrelia.gk.gkquestion.sync.QuestionRepository;
import com.belrelia.gk.gkquestion.ui.AdapterQuestion;

import java.util.ArrayList;
import java.util.List;

public class BookmarkFragment extends Fragment implements QuestionContract.QuestionListView {

    @BindView(R.id.rv_main)
    RecyclerView rv_main;
    @BindView(R.id.tv_loading_data)
    TextView tv_loading_data;

    AdapterQuestion adapter;
    QuestionContract.QuestionListPresenter presenter;
    List<Question> questions;

    @Override
    public void initViews() {

        // The adapter keeps this same list instance, which showQuestions later fills in place.
        questions = new ArrayList<>();

        rv_main.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new AdapterQuestion(getActivity(), questions, rv_main, "Bookmark");
        adapter.enableBookmarkMode();
        rv_main.setAdapter(adapter);

    }

    @Override
    public void showQuestions(List<Question> questions) {
        this.questions.clear();
        this.questions.addAll(questions);
        // Twenty or more results allow paging to go on, while fewer mark the end; for example, 7
        // bookmarks show all 7 with no further load.
        if (questions.size() >= 20) {
            adapter.resetLoading();
        } else {
            adapter.markEndReached();
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showLoading() {
        tv_loading_data.setText(getString(R.string.loading));
        tv_loading_data.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        tv_loading_data.setVisibility(View.GONE);
        // Hiding the loader also marks the end, so no more pages are requested.
        adapter.markEndReached();
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showNoData() {
        adapter.markEndReached();
        adapter.notifyDataSetChanged();
        tv_loading_data.setVisibility(View.VISIBLE);
        tv_loading_data.setText(getString(R.string.no_bookmarks));
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        presenter = new QuestionPresenter(new QuestionRepository(""),
                BookmarkFragment.this);
        presenter.reload();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_rv, container, false);
        ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume so the list shows the current bookmarks; on the first start it
        // runs right after the reload in onActivityCreated.
        presenter.reload();
    }

}
