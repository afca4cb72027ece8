package com.belrelia.gk.base;

public interface PageListeners {
    public interface LoadCallbacks{
        void onLoad();
        void onRetry();
        void onCancel();
    }

    public interface PageCallbacks{
        void initViews();
        void showLoading();
        void onError();
        void onFinish2();
    }
}
