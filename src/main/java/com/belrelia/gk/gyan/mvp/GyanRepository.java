/*
 * Serves Gyan records from the local gyan table and fills the table from the API when it is empty.
 * loadGyan reads the whole table on a background thread. A non-empty result goes straight to the
 * callback, while an empty one starts syncPage, which downloads pages of 20, inserts or updates
 * each record by id, and finally calls getAllGyan to hand back the whole table. Each pass through
 * syncPage either recurses for another page or ends in getAllGyan.
 */
package com.belrelia.gk.gyan.mvp;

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
import com.belrelia.gk.dto.Gyan;

import java.lang.reflect.Type;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class GyanRepository implements GyanContract.GyanSource{

    /**
     * Page cursor for syncPage; it stays on this instance between syncs.
     */
    private int offset = 0;
    private Gson gson = new Gson();
    private NepaliGkDatabase database = new NepaliGkDatabase(MainApplication.appContext);

    // Fetches 20 records per request, upserts them locally and keeps going while full pages arrive,
    // then hands the stored table to the callback.
    private void syncPage(final GyanLoadCallback callback) {

        ApiService apiService = ApiClient.getRetrofit().create(ApiService.class);

        // Offline, whatever is already stored is returned without a request.
        if (AppUtils.isNetworkAvailable(MainApplication.appContext)) {
            apiService.getGyanList("get_gyan_questions", offset, 20).enqueue(new Callback<List<Gyan>>() {

                @Override
                public void onResponse(Call<List<Gyan>> call, Response<List<Gyan>> response) {

                    if (response != null && response.body() != null) {
                        for (int i = 0; i < response.body().size(); i++) {

                            Gyan currentGyan = response.body().get(i);

                            try {
                                // Round-trips the record through Gson so that its JSON keys can
                                // serve as column names for the insert and update below.
                                JSONObject object = new JSONObject(gson.toJson(currentGyan));

                                if (!database.recordExists("gyan", currentGyan.getId())) {
                                    database.insertRow("gyan", object, database.getJsonKeys(gson.toJson(currentGyan)));
                                } else {
                                    ContentValues values = new ContentValues();
                                    Iterator<String> iter = object.keys();

                                    while (iter.hasNext()) {
                                        String key = iter.next();
                                        // optString stores each value as text, including numbers
                                        // and booleans.
                                        values.put(key, object.optString(key));
                                    }
                                    // Matches the stored row by its id and overwrites every column
                                    // present in the record.
                                    database.updateRows("gyan", "id=" + currentGyan.getId(), values);
                                }

                            } catch (JSONException e) {
                                // A record that fails to convert is skipped, and the rest of the
                                // page is still stored.
                                e.printStackTrace();
                            }

                        }

                        // A full page means more rows may follow. Offsets go 0, 20, 40 until a
                        // reply has fewer than 20 rows. A failed request ends the chain too.
                        if (response.body().size() >= 20) {
                            offset = offset + 20;
                            syncPage(callback);
                            return;
                        }
                    }
                    // Reached after a short page or an empty body, and also when the body is null.
                    getAllGyan(callback);

                }

                @Override
                public void onFailure(Call<List<Gyan>> call, Throwable t) {
                    // A failed request still answers the callback, with the rows already stored,
                    // possibly none.
                    getAllGyan(callback);
                }
            });
        } else {
            getAllGyan(callback);
        }
    }

    /**
     * Returns the current table.
     */
    public void getAllGyan(final GyanLoadCallback callback){
        // The table is read off the main thread and delivered in onPostExecute, which runs on the
        // main thread.
        new AsyncTask<Void, Void, List<Gyan>>(){

            @Override
            protected List<Gyan> doInBackground(Void... voids) {
                return loadFromDb(voids);
            }

            @Override
            protected void onPostExecute(List<Gyan> gyan) {
                deliver(gyan);
            }

            protected List<Gyan> loadFromDb(Void... voids) {
                Type listType = new TypeToken<List<Gyan>>() {}.getType();
                // The stored rows are turned back into text and parsed by Gson into Gyan objects,
                // which works because the columns were named from the same Gson output.
                return new Gson().fromJson(database.queryAll("gyan").toString(), listType);
            }


            protected void deliver(List<Gyan> gyan) {
                super.onPostExecute(gyan);
                // The callback receives the whole table rather than one page.
                callback.onGyanLoaded(gyan);
            }


        }.execute();
    }


    // Serves the local table, falling back to a network sync when it is empty.
    @Override
    public void loadGyan(final GyanLoadCallback callback, int offset) {

        new AsyncTask<Void, Void, List<Gyan>>(){

            @Override
            protected List<Gyan> doInBackground(Void... voids) {
                return loadFromDb(voids);
            }

            @Override
            protected void onPostExecute(List<Gyan> gyan) {
                deliverOrFetch(gyan);
            }

            protected List<Gyan> loadFromDb(Void... voids) {
                Type listType = new TypeToken<List<Gyan>>() {}.getType();
                return new Gson().fromJson(database.queryAll("gyan").toString(), listType);
            }


            protected void deliverOrFetch(List<Gyan> gyan) {
                super.onPostExecute(gyan);
                // On first run the table is empty, so the callback waits for the full sync to
                // finish.
                if(gyan.isEmpty()){
                    syncPage(callback);
                }else{
                    // Stored rows are served as they are, and no request is made.
                    callback.onGyanLoaded(gyan);
                }

            }
        }.execute();


    }

}
