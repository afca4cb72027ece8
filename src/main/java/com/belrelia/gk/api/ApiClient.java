/*
 * Builds the single Retrofit instance used for API calls, backed by an OkHttp client with a 10 MB
 * disk cache. An interceptor adds two identifying headers to every request before it is sent.
 * Responses are converted with a Gson instance that skips final, static and transient fields and
 * writes nulls. A separate interceptor field rewrites response Cache-Control headers depending on
 * connectivity.
 */
package com.belrelia.gk.api;

import android.os.Handler;
import android.os.Looper;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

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

    /** The server the app talks to; the system property gk.api.url points it elsewhere, e.g. at a local server. */
    public static final String BASE_URL = System.getProperty("gk.api.url", "http://api.example/v5/");

    /**
     * Null until getRetrofit first runs, then holds the shared instance.
     */
    private static Retrofit retrofit = null;

    /**
     * Rewrites the Cache-Control header of each response it handles. With a network connection,
     * responses may be cached for 60 minutes. Without one, the header asks for cached data only
     * and accepts entries up to 1000 days stale.
     */
    private static final Interceptor cacheInterceptor =  new Interceptor() {
        @Override
        public Response intercept(Chain chain) throws IOException {

            // The request is sent unchanged, and only the returned response's header is replaced.
            Response originalResponse = chain.proceed(chain.request());

            // Connectivity is checked after the response arrives, using the application context
            // held by MainApplication.
            if(AppUtils.isNetworkAvailable(MainApplication.appContext))
            {
                CacheControl cacheControl = new CacheControl.Builder()
                        .maxAge(60, TimeUnit.MINUTES)
                        .build();

                AppUtils.log("Cache control "+cacheControl.toString());

                return originalResponse.newBuilder()
                        .header("Cache-Control",  cacheControl.toString())
                        .build();
            }
            else
            {
                 CacheControl cacheControl = new CacheControl.Builder()
                        .onlyIfCached()
                        .maxStale(1000, TimeUnit.DAYS)
                        .build();

                AppUtils.log("Cache control "+cacheControl.toString());

                return originalResponse.newBuilder()
                        .header("Cache-Control",  cacheControl.toString())
                        .build();
            }
        }
    };

    /**
     * Builds a new Cache and OkHttpClient on every call, but they are used only when retrofit is
     * still null. Later calls return the stored instance.
     */
    public static Retrofit getRetrofit(){

        // The cache lives in a nepaligk folder under the app cache directory, capped at 10 * 1024
        // * 1024 = 10,485,760 bytes.
        File httpCacheDirectory = new File(MainApplication.appContext.getCacheDir(), "nepaligk");
        Cache cache = new Cache(httpCacheDirectory,10 * 1024 * 1024);

        AppUtils.log("Get client: cache size "+httpCacheDirectory.length());

        OkHttpClient client  = new OkHttpClient.Builder()
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        Request original = chain.request();

                        // header() replaces any earlier value with the same name, so each request
                        // carries one secret header and one package header. The package name comes
                        // from the application context.
                        Request.Builder requestBuilder = original.newBuilder()
                                .header("X-Request-Secret","YOUR_REQUEST_SECRET")
                                .header("X-App-PKG",MainApplication.appContext.getPackageName());

                        Request request = requestBuilder.build();
                        return chain.proceed(request);
                    }
                })
                .cache(cache)
                .build();

        // Created on the first call and reused afterwards. The Gson converter skips final, static
        // and transient fields in both directions. serializeNulls writes null fields out instead
        // of omitting them.
        if (retrofit == null)
            retrofit = new Retrofit.Builder()
                    .baseUrl(BASE_URL)
                    .client(client)
                    // Retrofit delivers callbacks on the main thread only where it detects Android itself.
                    .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                    .addConverterFactory(GsonConverterFactory.create(new GsonBuilder()
                            .excludeFieldsWithModifiers(Modifier.FINAL, Modifier.STATIC, Modifier.TRANSIENT)
                            .serializeNulls()
                            .create()))
                    .build();
        return retrofit;
    }
}
