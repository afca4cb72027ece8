/*
 * Serves ukhans from the local "ukhan" table and fills that table from the API when it is empty.
 * loadUkhans reads all stored rows off the main thread and, if there are none, starts a sync. The
 * sync fetches pages of 20 from the API at the field offset, inserts new rows or updates existing
 * ones by id, and asks for the next page while pages come back full. When paging stops or a
 * request fails, the whole table is read again and passed to the callback. Each callback receives
 * every stored row, not a single page.
 */
package com.belrelia.gk.ukhantukka.mvp;

import android.content.ContentValues;
import android.os.AsyncTask;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.belrelia.gk.AppUtils;
import com.belrelia.gk.MainApplication;
import com.belrelia.gk.api.ApiClient;
import com.belrelia.gk.api.ApiService;
import com.belrelia.gk.base.databases.NepaliGkDatabase;
import com.belrelia.gk.dto.Ukhan;

import java.lang.reflect.Type;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class UkhanRepository implements UkhanContract.UkhanModel {

    /**
     * Start index of the next API page. It grows by 20 for each full page and is never reset, so a
     * later sync carries on after the last full page.
     */
    private int offset = 0;
    private Gson gson;
    /**
     * Uses the application context, so the repository can be created before any activity exists.
     */
    private NepaliGkDatabase database;

    public UkhanRepository() {
        gson = new Gson();
        database = new NepaliGkDatabase(MainApplication.appContext);
    }


    private void fetchUkhans(final LoadCallback callback) {
        ApiClient.getRetrofit()
                .create(ApiService.class)
                .getUkhanList("get_ukhans", offset, 20)
                .enqueue(new Callback<List<Ukhan>>() {
                    @Override
                    public void onResponse(Call<List<Ukhan>> call, Response<List<Ukhan>> response) {
                        AppUtils.log("Response : start = " + offset);
                        if (response != null && response.body() != null) {
                            for (int i = 0; i < response.body().size(); i++) {
                                Ukhan ukhan = response.body().get(i);
                                try {
                                    // The item is turned into JSON once; that object supplies the
                                    // values both for an insert and for an update.
                                    JSONObject jsonObject = new JSONObject(gson.toJson(ukhan));
                                    // The id decides the path: new ids are inserted, known ids are
                                    // updated in place, so fetching the same page again does not
                                    // duplicate rows.
                                    if (!database.recordExists("ukhan", ukhan.getId())) {
                                        database.insertRow("ukhan", jsonObject, database.getJsonKeys(gson.toJson(ukhan)));
                                    } else {
                                        // update the record
                                        ContentValues cv = new ContentValues();
                                        // Every JSON key becomes a column value, stored as its
                                        // text through optString.
                                        Iterator<String> keysToCopyIterator = jsonObject.keys();
                                        while (keysToCopyIterator.hasNext()) {
                                            String key = keysToCopyIterator.next();
                                            cv.put(key, jsonObject.optString(key));
                                        }
                                        // The row is chosen by an id condition built from the
                                        // item's id.
                                        database.updateRows("ukhan", "id=" + ukhan.getId(), cv);
                                    }
                                } catch (JSONException e) {
                                    // A JSON error skips only this item; the rest of the page is
                                    // still stored.
                                    e.printStackTrace();
                                }
                            }
                            // A short or empty page ends paging, and so does a failed request;
                            // then the stored rows are handed on.
                            if (response.body().size() >= 20) {
                                // Example: a page of 20 moves offset from 0 to 20 and fetches
                                // again; a following page of 7 stops the paging, and stored rows
                                // are loaded.
                                offset += 20;
                                fetchUkhans(callback);
                                return;
                            }
                        }
                        loadStoredUkhans(callback);
                    }

                    @Override
                    public void onFailure(Call<List<Ukhan>> call, Throwable t) {
                        // A failed request still ends in a callback, carrying whatever the table
                        // already holds.
                        loadStoredUkhans(callback);
                    }
                });
    }

    public void syncUkhans(final LoadCallback callback) {
        AppUtils.log("Force sync Ukhan");
        // Fetching starts at the current offset, not at zero.
        fetchUkhans(callback);
    }

    private void loadStoredUkhans(final LoadCallback callback) {
        new AsyncTask<Void, Void, List<Ukhan>>() {

            @Override
            protected List<Ukhan> doInBackground(Void... voids) {
                Type listType = new TypeToken<List<Ukhan>>() {
                }.getType();
                // The table's JSON text is parsed into the list, so each item holds whatever
                // columns the table stores.
                return new Gson().fromJson(database.queryAll("ukhan").toString(), listType);
            }

            @Override
            protected void onPostExecute(List<Ukhan> items) {
                super.onPostExecute(items);
                // Runs on the main thread after the background read, so callers may touch views in
                // the callback.
                callback.onUkhansLoaded(items);
            }
        }.execute();
    }

    @Override
    public void loadUkhans(final LoadCallback callback, int offset) {
        new AsyncTask<Void, Void, List<Ukhan>>() {

            @Override
            protected List<Ukhan> doInBackground(Void... voids) {
                Type listType = new TypeToken<List<Ukhan>>() {
                }.getType();
                return new Gson().fromJson(database.queryAll("ukhan").toString(), listType);
            }

            @Override
            protected void onPostExecute(List<Ukhan> items) {
                super.onPostExecute(items);
                // An empty table triggers a sync, whose callback then carries the table after the
                // fetch, possibly still empty; otherwise the stored rows are delivered directly.
                if (items.isEmpty()) {
                    syncUkhans(callback);
                } else {
                    callback.onUkhansLoaded(items);
                }
            }
        }.execute();
    }


}
