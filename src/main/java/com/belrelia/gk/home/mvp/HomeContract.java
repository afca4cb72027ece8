package com.belrelia.gk.home.mvp;

import android.content.Context;

import com.belrelia.gk.FeaturedAd;
import com.belrelia.gk.base.PageListeners;
import com.belrelia.gk.dto.HomeConfig;
import com.belrelia.gk.dto.Question;

/**
 * Contract linking the home screen's view, presenter and model.
 */
public interface HomeContract {

    interface View2 extends PageListeners.PageCallbacks {
        void showFeaturedAd(FeaturedAd ad);

        void showUpdateDialog(HomeConfig config);

        void showQuestionOfDay(Question question);

        void showAlert(String alert);

        Context getContext();
    }

    interface Presenter extends PageListeners.LoadCallbacks {
        void onAlertClick();
    }

    interface Model {
        void loadQuestionOfDay(Callback2 callback);

        void checkConfig(Callback2 callback);

        /**
         * The model reports results through this interface, and HomePresenter implements it.
         * onError carries a message text.
         */
        interface Callback2 {
            void onConfig(HomeConfig horizontalDTO);

            void onQuestion(Question questionOfDay);

            void onError(String error);
        }
    }

}
