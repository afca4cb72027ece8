package com.belrelia.gk.gkquiz.mvp;

import com.belrelia.gk.base.PageListeners;
import com.belrelia.gk.dto.Users;

import java.util.HashMap;
import java.util.List;

/**
 * Links the leaderboard data source, presenter and view. LeaderboardPresenter is the data source
 * that FirebaseLeaderboardSource implements.
 */
public interface LeaderboardContract {

    interface LeaderboardPresenter {

        interface LeaderboardCallback {
            /**
             * userData holds only the keys present in the stored record.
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
        void refreshList();
    }

    interface LeaderboardPresenterBase extends PageListeners.LoadCallbacks {

    }
}
