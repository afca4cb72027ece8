package com.belrelia.gk.base;

public interface PageListeners {
    public interface LoadCallbacks{
        void onLoad();
        void onRetry();
        void onCancel();
    }

    public interface PageCallbacks{
        void onStart();
        void onStop();
        void onError();
        void onFinish();
    }
}
