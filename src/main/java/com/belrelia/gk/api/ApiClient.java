package com.belrelia.gk.api;

import b.m;

import com.google.gson.GsonBuilder;
import com.belrelia.gk.AppUtils;
import com.belrelia.gk.MainApplication;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Modifier;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.CacheControl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class ApiClient {

    private static m retrofit = null;

    private static final Interceptor cacheInterceptor =  new Interceptor() {
        @Override
        public Response intercept(Chain chain) throws IOException {

            Response originalResponse = chain.proceed(chain.request());

            if(AppUtils.isNetworkAvailable(MainApplication.appContext))
            {
                CacheControl cacheControl = new CacheControl.Builder()
                        .a(60, TimeUnit.MINUTES)
                        .build();

                AppUtils.log("Cache control "+cacheControl.toString());

                return originalResponse.newBuilder()
                        .a("Cache-Control",  cacheControl.toString())
                        .build();
            }
            else
            {
                 CacheControl cacheControl = new CacheControl.Builder()
                        .b()
                        .b(1000, TimeUnit.DAYS)
                        .build();

                AppUtils.log("Cache control "+cacheControl.toString());

                return originalResponse.newBuilder()
                        .a("Cache-Control",  cacheControl.toString())
                        .build();
            }
        }
    };

    public static m getRetrofit(){

        File httpCacheDirectory = new File(MainApplication.appContext.getCacheDir(), "nepaligk");
        Cache cache = new Cache(httpCacheDirectory,10 * 1024 * 1024);

        AppUtils.log("Get client: cache size "+httpCacheDirectory.length());

        OkHttpClient client  = new OkHttpClient.Builder()
                .a(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        Request original = chain.request();

                        Request.Builder requestBuilder = original.newBuilder()
                                .a("X-Request-Secret","YOUR_REQUEST_SECRET")
                                .a("X-App-PKG",MainApplication.appContext.getPackageName());

                        Request request = requestBuilder.build();
                        return chain.proceed(request);
                    }
                })
                .cache(cache)
                .build();

        if (retrofit == null)
            retrofit = new m.a_2()
                    .a("http://api.example/v5/")
                    .a(client)
                    .a(b.a.a.a_2.a(new GsonBuilder()
                            .excludeFieldsWithModifiers(Modifier.FINAL, Modifier.STATIC, Modifier.TRANSIENT)
                            .serializeNulls()
                            .create()))
                    .a();
        return retrofit;
    }
}
