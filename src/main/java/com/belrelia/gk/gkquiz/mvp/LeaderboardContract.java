/*
 * Declares what each side of the leaderboard screen offers. The source loads data and reports it
 * through its nested callback, and the view shows user data, the ranking or an offline notice.
 */
package com.belrelia.gk.gkquiz.mvp;

import com.belrelia.gk.base.PageListeners;
import com.belrelia.gk.dto.Users;

import java.util.HashMap;
import java.util.List;

/**
 * Links the leaderboard data source, presenter and view. FirebaseLeaderboardSource implements
 * LeaderboardSource.
 */
public interface LeaderboardContract {

    interface LeaderboardSource {

        interface LeaderboardCallback {
            /**
             * The map holds only the keys the user's record has.
             */
            void onUserData(HashMap<String,Object> userData);
            void onLeaderboardLoaded(List<Users> userList);
        }

        void loadUserScore(LeaderboardCallback callback);
        void loadLeaderboard(LeaderboardCallback callback);
        /**
         * Removes the listeners loadUserScore and loadLeaderboard added.
         */
        void removeListeners();
    }

    interface LeaderboardView extends PageListeners.PageCallbacks {
        void showUserData(HashMap<String,Object> userData);
        void showLeaderboard(List<Users> userList);
        void showNoConnection();
    }

    /**
     * Adds nothing of its own; loading and detaching come from PageListeners.LoadCallbacks.
     */
    interface LeaderboardPresenter extends PageListeners.LoadCallbacks {

    }
}
