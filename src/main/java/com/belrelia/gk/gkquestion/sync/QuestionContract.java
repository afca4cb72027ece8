/*
 * Declares the three roles of the question list: a view that shows questions, a presenter that can
 * reload, and a loader that fetches questions by offset or by bookmarks and reports each result or
 * error through a callback the presenter implements.
 */
package com.belrelia.gk.gkquestion.sync;

import com.belrelia.gk.base.PageListeners.LoadCallbacks;
import com.belrelia.gk.base.PageListeners.PageCallbacks;
import com.belrelia.gk.dto.Question;

import java.util.List;

public interface QuestionContract {

    interface QuestionListView extends PageCallbacks {
        void showQuestions(List<Question> questions);
    }

    interface QuestionListPresenter extends LoadCallbacks {
        void reload();
    }

    interface QuestionLoader {
        void loadQuestions(QuestionResultView questionResultView, int offset);
        void loadBookmarks(QuestionResultView questionResultView);

        interface QuestionResultView {
            void showQuestions(List<Question> questions);
            void showError(String message);
        }
    }
}
