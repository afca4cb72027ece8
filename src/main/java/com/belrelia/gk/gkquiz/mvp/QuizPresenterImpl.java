/*
 * Drives the quiz screen as the model's callback, in a fixed chain. onLoad asks for the level;
 * each level result stores it and asks for the set count; the count result shows the quiz info
 * with that level. Questions are loaded separately, when loadQuestions is called with a set id.
 */
package com.belrelia.gk.gkquiz.mvp;

import com.belrelia.gk.AppUtils;

import org.json.JSONArray;

public class QuizPresenterImpl implements QuizContract.QuizModel.QuizModelCallback,
        QuizContract.QuizPresenter {

    private QuizContract.QuizModel model;
    private QuizContract.QuizView view;
    /**
     * Starts at 1 and is replaced by every level the model reports, including 0 for a user with
     * none.
     */
    private int level = 1;

    public QuizPresenterImpl(QuizContract.QuizModel model, QuizContract.QuizView view) {
        this.model = model;
        this.view = view;
        onLoad();
    }

    @Override
    public void detachView() {
        // After this every callback is skipped, because each one checks view first, and the
        // model's listeners are removed.
        view = null;
        model.removeListeners();
    }

    @Override
    public void loadMore() {

    }

    @Override
    public void onLoad() {
        if (view != null) {
            view.showLoading();
            model.loadLevel(this);
        }
    }

    @Override
    public void onQuestionsLoaded(JSONArray data) {
        if (view != null) {
            view.hideLoading();
            view.showQuestions(data);
        }
    }

    @Override
    public void onCountLoaded(int count) {
        if (view !=null) {
            if (count == 0) {
                view.showNoData();
            }else {
                view.showQuizInfo(count,level);
            }
        }
    }

    @Override
    public void onLevelLoaded(int level) {
        // Runs again for each level change the model reports, so the set count is requested and
        // the info shown again each time.
        this.level = level;
        model.loadSetCount(this);
        AppUtils.log("Set level : " + level);
    }

    @Override
    public void loadQuestions(int setId) {
        if (model != null) {
            model.fetchQuestions(setId,this);
        }
    }
}
