/*
 * Connects the home view to the model. It starts loading as soon as it is constructed, passes
 * model results to the view, and keeps the last config for the alert link. detachView clears the
 * view reference, and onConfig and onQuestion check it first, so replies that arrive after detach
 * do not touch the UI.
 */
package com.belrelia.gk.home.mvp;

import android.content.pm.PackageInfo;
import android.text.TextUtils;

import com.belrelia.gk.AppUtils;
import com.belrelia.gk.MainApplication;
import com.belrelia.gk.dto.HomeConfig;
import com.belrelia.gk.dto.Question;

public class HomePresenter implements HomeContract.Model.HomeModelCallback, HomeContract.Presenter {

    private HomeContract.Model model;
    private HomeContract.HomeView view;
    private HomeConfig config;

    /**
     * Because onLoad runs here, the view's bound widgets must already exist when the presenter is
     * created.
     */
    public HomePresenter(HomeContract.Model model, HomeContract.HomeView view) {
        this.model = model;
        this.view = view;
        onLoad();
    }

    @Override
    public void onLoad() {
        if (view != null) {
            view.initViews();
            view.hideLoading();
            // The question of the day is read synchronously, while checkConfig answers later from
            // the network.
            model.loadQuestionOfDay(this);
            model.checkConfig(this);
        }
    }

    @Override
    public void onConfig(HomeConfig config) {

        this.config = config;

        if (view != null) {

            // Compares the installed version with the server's; for example, installed 5 and
            // config "6" shows the update dialog, while 6 or 7 installed does not.
            if (getVersionCode() < Integer.parseInt(config.getVersionCode())) {
                view.showUpdateDialog(config);
            }
            if (config.getFeaturedAd() != null)
                view.showFeaturedAd(config.getFeaturedAd());
            // Called even for a null or empty alert, so the view can hide the alert card.
            view.showAlert(config.getAlert());
        }
    }

    @Override
    public void onQuestion(Question question) {
        if (question != null && view != null) {
            view.showQuestionOfDay(question);
        }
    }

    @Override
    public void onError(String error) {

    }

    @Override
    public void detachView() {
        view = null;
    }

    @Override
    public void loadMore() {

    }

    @Override
    public void onAlertClick() {
        // Opens a link only after a config has arrived and only if its alert link is non-empty.
        if (config != null && !TextUtils.isEmpty(config.getAlert_link())) {
            AppUtils.log("URL = " + config.getAlert_link());
            AppUtils.openUrl(view.getContext(), config.getAlert_link());
        }
    }

    public int getVersionCode() {

        // Falls back to 1 when the package lookup fails.
        int versionCode = 1;
        try {
            PackageInfo pinfo = MainApplication.appContext.getPackageManager()
                    .getPackageInfo(MainApplication.appContext.getPackageName(), 0);
            versionCode = pinfo.versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return versionCode;
    }

}
