package com.belrelia.gk.api;

public interface LoadMoreListener {

    void onLoadMore();
}
