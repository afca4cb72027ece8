/*
 * Sits between a question list view and a loader, and acts as the loader's result callback. onLoad
 * and reload reset the running list, put the view into its loading state and hand the presenter to
 * the loader. Each result is appended to the list and forwarded to the view. detachView clears the
 * view, so later results only grow the list.
 */
package com.belrelia.gk.gkquestion.sync;

import com.belrelia.gk.AppUtils;
import com.belrelia.gk.MainApplication;
import com.belrelia.gk.dto.Question;

import java.util.ArrayList;
import java.util.List;

public class QuestionPresenter implements QuestionContract.QuestionLoader.QuestionResultView, QuestionContract.QuestionListPresenter {
    private QuestionContract.QuestionListView view;
    private QuestionContract.QuestionLoader loader;
    private List<Question> questions;
    private int offset = 0;

    public QuestionPresenter(QuestionContract.QuestionLoader loader, QuestionContract.QuestionListView view) {
        this.view=view;
        this.loader = loader;
    }

    @Override
    public void onLoad() {
        questions = new ArrayList<>();

        if (loader==null || view==null)
            return;

        view.initViews();
        view.showLoading();
        loader.loadQuestions(this, offset);
    }

    @Override
    public void showError(String message) {
        AppUtils.showToast(MainApplication.appContext, message);
        if (view != null)
            view.showNoData();
    }

    @Override
    public void showQuestions(List<Question> questions) {
        this.questions.addAll(questions);
        if (view != null) {
            // An empty batch shows the no-data state only when nothing has arrived before, so
            // after 3 earlier questions an empty batch changes nothing. The view is sent only the
            // new batch, not the running total.
            if (!questions.isEmpty()) {
                view.hideLoading();
                view.showQuestions(questions);
            } else if (this.questions.size() == 0)
                view.showNoData();
        }
    }

    @Override
    public void detachView() {
        view = null;
    }

    @Override
    public void loadMore() {
    }

    @Override
    public void reload() {
        this.questions = new ArrayList<>();

        if (loader==null || view==null)
            return;

        view.initViews();
        view.showLoading();
        loader.loadBookmarks(this);
    }
}
