/*
 * Defines the view, presenter and model roles for a paged question list, with the model reporting
 * back through its own callback.
 */
package com.belrelia.gk.pictureQuiz.mvp;

import com.belrelia.gk.base.PageListeners;
import com.belrelia.gk.dto.Question;

import java.util.List;

public interface QuestionContract {

    interface QuestionView extends PageListeners.PageCallbacks {

        void showQuestions(List<Question> questions);
    }

    interface QuestionPresenter extends PageListeners.LoadCallbacks {

    }

    interface QuestionModel {
        /**
         * offset is passed to the API unchanged.
         */
        void loadQuestions(QuestionModelCallback callback, int offset);

        /**
         * Implemented by the presenter; each loadQuestions call ends in exactly one of these.
         */
        interface QuestionModelCallback {
            void onSuccess(List<Question> questions);

            void onError(String msg);
        }
    }
}
