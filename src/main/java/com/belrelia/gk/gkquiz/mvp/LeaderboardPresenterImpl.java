/*
 * Connects the leaderboard source to its view and acts as the source's callback. Construction runs
 * onLoad at once, so the view must be ready for initViews and showLoading before the constructor
 * returns. Both loads start together, and their results arrive later through onUserData and
 * onLeaderboardLoaded.
 */
package com.belrelia.gk.gkquiz.mvp;

import com.belrelia.gk.AppUtils;
import com.belrelia.gk.MainApplication;
import com.belrelia.gk.dto.Users;

import java.util.HashMap;
import java.util.List;

public class LeaderboardPresenterImpl implements LeaderboardContract.LeaderboardSource.LeaderboardCallback,
        LeaderboardContract.LeaderboardPresenter{

    private LeaderboardContract.LeaderboardSource model;
    private LeaderboardContract.LeaderboardView view;

    public LeaderboardPresenterImpl(LeaderboardContract.LeaderboardSource model,
                                    LeaderboardContract.LeaderboardView view) {
        this.model = model;
        this.view = view;
        onLoad();
    }

    @Override
    public void detachView() {
        // Removes the source's listeners, so no later update reaches a closed view.
        model.removeListeners();
    }

    @Override
    public void loadMore() {

    }

    @Override
    public void onLoad() {
        if (view != null) {
            view.initViews();
            view.showLoading();
            model.loadUserScore(this);
            model.loadLeaderboard(this);
            // offline: stop showing the loading state
            if (!AppUtils.isNetworkAvailable(MainApplication.appContext)) {
                // Reached only when offline, after both loads have already attached their
                // listeners, which stay in place.
                view.hideLoading();
                view.showNoConnection();
            }
        }
    }

    @Override
    public void onUserData(HashMap<String, Object> userData) {
        if (view != null) {
            view.showUserData(userData);
        }
    }

    /**
     * Can run many times, since the source keeps its listener attached until detachView.
     */
    @Override
    public void onLeaderboardLoaded(List<Users> userList) {
        AppUtils.log("List size = " + userList.size());
        if (view != null) {
            view.hideLoading();
            // An empty list shows the no-data state instead of an empty ranking.
            if (userList.isEmpty()) {
                view.showNoData();
            }else {
                view.showLeaderboard(userList);
            }
        }
    }
}
