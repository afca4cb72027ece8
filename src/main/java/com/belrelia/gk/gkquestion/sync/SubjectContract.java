/*
 * Declares the subject list's view, presenter and loader roles. The loader fetches the whole
 * subject list without paging and reports it, or an error message, through a result callback that
 * the presenter implements.
 */
package com.belrelia.gk.gkquestion.sync;

import com.belrelia.gk.base.PageListeners.LoadCallbacks;
import com.belrelia.gk.base.PageListeners.PageCallbacks;
import com.belrelia.gk.dto.Subject;

import java.util.List;

public interface SubjectContract {

    interface SubjectListView extends PageCallbacks {
        void showSubjects(List<Subject> subjects);
    }
    interface SubjectListPresenter extends LoadCallbacks {
    }
    interface SubjectLoader {
        void loadSubjects(SubjectResultView subjectResultView);

        interface SubjectResultView {
            void showSubjects(List<Subject> subjects);
            void showError(String message);
        }
    }
}
