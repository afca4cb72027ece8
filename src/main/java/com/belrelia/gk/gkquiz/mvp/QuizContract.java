/*
 * Declares the quiz screen's model, view and presenter. The model reports asynchronously through
 * QuizModelCallback: the questions for a set, the number of sets, and the user's level.
 */
package com.belrelia.gk.gkquiz.mvp;

import com.belrelia.gk.base.PageListeners;

import org.json.JSONArray;

public interface QuizContract {

    interface QuizModel {

        interface QuizModelCallback {
            void onQuestionsLoaded(JSONArray data);
            void onCountLoaded(int count);
            void onLevelLoaded(int level);
        }

        void fetchQuestions(int setId, QuizModelCallback callback);

        void loadLevel(QuizModelCallback callback);

        void loadSetCount(QuizModelCallback callback);

        /**
         * Removes the listeners loadLevel added.
         */
        void removeListeners();
    }

    interface QuizView extends PageListeners.PageCallbacks {
        void showQuestions(JSONArray questions);
        void openSet(int setIndex);
        /**
         * Receives the set count together with the level the presenter last received.
         */
        void showQuizInfo(int count,int level);
    }

    interface QuizPresenter extends PageListeners.LoadCallbacks {
        void loadQuestions(int setId);
    }
}
