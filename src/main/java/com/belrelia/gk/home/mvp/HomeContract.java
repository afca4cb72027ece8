/*
 * Declares how the home screen's view, presenter and model talk to each other. The presenter
 * drives the view through HomeView. The model reports back through HomeModelCallback: onConfig and
 * onQuestion for results, and onError with a message.
 */
package com.belrelia.gk.home.mvp;

import android.content.Context;

import com.belrelia.gk.FeaturedAd;
import com.belrelia.gk.base.PageListeners;
import com.belrelia.gk.dto.HomeConfig;
import com.belrelia.gk.dto.Question;

public interface HomeContract {

    interface HomeView extends PageListeners.PageCallbacks {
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
        void loadQuestionOfDay(HomeModelCallback callback);

        void checkConfig(HomeModelCallback callback);

        /**
         * The presenter implements this callback; checkConfig may call it later from an
         * asynchronous network reply.
         */
        interface HomeModelCallback {
            void onConfig(HomeConfig config);

            void onQuestion(Question questionOfDay);

            void onError(String error);
        }
    }

}
