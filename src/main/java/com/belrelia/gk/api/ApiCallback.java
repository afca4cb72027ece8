package com.belrelia.gk.api;

public interface ApiCallback {

    void onComplete();
}
