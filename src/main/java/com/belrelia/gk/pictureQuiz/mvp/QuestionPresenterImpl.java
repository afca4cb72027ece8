/*
 * Drives a paged question list: construction loads the first page, and each loadMore asks the
 * model for the next 20. Results come back through the model callback, where the presenter keeps
 * every page it received and hands only the new page to the view. After detachView the callbacks
 * stop touching the view.
 */
package com.belrelia.gk.pictureQuiz.mvp;

import com.belrelia.gk.AppUtils;
import com.belrelia.gk.MainApplication;
import com.belrelia.gk.dto.Question;

import java.util.ArrayList;
import java.util.List;

public class QuestionPresenterImpl implements QuestionContract.QuestionModel.QuestionModelCallback, QuestionContract.QuestionPresenter {

    QuestionContract.QuestionView view;
    QuestionContract.QuestionModel model;
    List<Question> questions;
    int offset = 0;

    public QuestionPresenterImpl(QuestionContract.QuestionModel model, QuestionContract.QuestionView view) {
        this.model = model;
        this.view = view;

        // The first request starts during construction, so the view must already be able to run
        // initViews.
        onLoad();
    }

    @Override
    public void onLoad() {
        // Starts the accumulated list afresh; offset is left as it is.
        questions = new ArrayList<>();
        view.initViews();
        if (model == null || view == null) return;
        view.showLoading();
        model.loadQuestions(this, offset);
    }

    @Override
    public void onError(String message) {
        AppUtils.showToast(MainApplication.appContext, message);
        if (view != null) {
            view.showNoData();
        }
    }

    @Override
    public void onSuccess(List<Question> newQuestions) {
        // Pages are appended even after the view is detached, so questions holds everything
        // received so far.
        questions.addAll(newQuestions);
        if (view == null) return;
        if (!newQuestions.isEmpty()) {
            view.hideLoading();
            view.showQuestions(newQuestions);
        } else if (questions.size() == 0) {
            view.showNoData();
        }

    }

    @Override
    public void loadMore() {
        // Moves to the next page of 20; for example, two calls after the first load request
        // offsets 20 and then 40.
        offset += 20;
        AppUtils.log("On Load More" + offset);
        model.loadQuestions(this, offset);
    }

    @Override
    public void detachView() {
        view = null;
    }
}
