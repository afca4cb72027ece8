/*
 * Loads the subject list once at construction and shows it sorted by name, with a local question
 * count set on each subject before display. Results come through the model callback, which may
 * fire more than once per load when cached data is delivered before the network answer. After
 * detachView no callback reaches the view.
 */
package com.belrelia.gk.pictureQuiz.mvp;

import com.belrelia.gk.AppUtils;
import com.belrelia.gk.MainApplication;
import com.belrelia.gk.base.databases.NepaliGkDatabase;
import com.belrelia.gk.dto.Subject;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class SubjectPresenterImpl implements SubjectContract.SubjectModel.SubjectModelCallback, SubjectContract.SubjectPresenter {

    SubjectContract.SubjectView view;
    private SubjectContract.SubjectModel model;
    private NepaliGkDatabase database;

    public SubjectPresenterImpl(SubjectContract.SubjectModel model, SubjectContract.SubjectView view) {
        this.model = model;
        this.view = view;
        // Used only to count the stored questions for each subject.
        this.database = new NepaliGkDatabase(MainApplication.appContext);

        onLoad();
    }

    @Override
    public void onLoad() {
        view.initViews();
        if (model == null || view == null) return;
        view.showLoading();
        model.loadSubjects(this);
    }

    @Override
    public void onError(String message) {
        AppUtils.showToast(MainApplication.appContext, message);
        if (view != null) {
            view.showNoData();
        }
    }

    @Override
    public void onSuccess(List<Subject> list) {
        if (view == null) return;
        if (!list.isEmpty()) {
            view.hideLoading();

            for (int i = 0; i < list.size(); i++) {
                // Sets each subject's count to what the local database returns for rows of
                // "picture_question" whose "subject_id" equals that subject's id, one query per
                // subject.
                list.get(i).setNum_of_question(database.countMatchingRows("picture_question", "subject_id", list.get(i).getId()));
            }

            // Sorts by name in place, so the list passed in is reordered; subjects without a name
            // go last.
            Collections.sort(list, new Comparator<Subject>() {
                @Override
                public int compare(Subject s1, Subject s2) {
                    if (s1.getName() == null)
                        return s2.getName() == null ? 0 : 1;
                    if (s2.getName() == null)
                        return -1;
                    return s1.getName().compareTo(s2.getName());
                }
            });
            view.showSubjects(list);
        } else {
            // An empty list always ends in no-data, even if an earlier callback had already shown
            // subjects.
            view.showNoData();
        }
    }

    @Override
    public void loadMore() {

    }

    @Override
    public void detachView() {
        view = null;
    }
}
