/*
 * Defines the view, model and presenter roles for the subject list, with the model reporting back
 * through a success or error callback.
 */
package com.belrelia.gk.pictureQuiz.mvp;

import com.belrelia.gk.base.PageListeners;
import com.belrelia.gk.dto.Subject;

import java.util.List;

public interface SubjectContract {
    interface SubjectView extends PageListeners.PageCallbacks {
        void showSubjects(List<Subject> subjects);
    }

    interface SubjectModel {
        void loadSubjects(SubjectModelCallback callback);

        interface SubjectModelCallback {
            void onSuccess(List<Subject> subjects);

            void onError(String msg);
        }

    }

    /**
     * Subjects are not paged, so loadMore has nothing to do in its implementation.
     */
    interface SubjectPresenter extends PageListeners.LoadCallbacks  {

    }

}
