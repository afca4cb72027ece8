/*
 * Supplies the home screen's data from local storage and a remote config endpoint.
 * loadQuestionOfDay picks one random question per calendar day, caches it in preferences and
 * answers synchronously. checkConfig asks the server for the config since the database's
 * last-modified value. When the config's update count is positive, it calls fetchQuestions with
 * that same value, which inserts new questions and updates existing ones. It then passes the
 * parsed config to the callback. All three methods share the preference store, Gson and the
 * database helper.
 */
package com.belrelia.gk.home.mvp;

import android.content.ContentValues;
import android.text.format.DateUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.belrelia.gk.AppUtils;
import com.belrelia.gk.MainApplication;
import com.belrelia.gk.api.ApiClient;
import com.belrelia.gk.api.ApiService;
import com.belrelia.gk.api.PreferenceStore;
import com.belrelia.gk.base.databases.NepaliGkDatabase;
import com.belrelia.gk.dto.HomeConfig;
import com.belrelia.gk.dto.Question;

import java.util.Iterator;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HomeModel implements HomeContract.Model {

    private PreferenceStore prefs = new PreferenceStore(MainApplication.appContext);
    private Gson gson = new Gson();
    private NepaliGkDatabase mDbHelper = new NepaliGkDatabase(MainApplication.appContext);

    @Override
    public void loadQuestionOfDay(HomeModelCallback callback) {

        String question = prefs.getString("question_of_the_day");
        long lastUpdated = prefs.getLong("qod_date");

        // A new question is picked when the stored timestamp is not today; for example, a stamp
        // from yesterday evening fails isToday, so the first call today replaces the cache and
        // stamps the current time.
        if (!DateUtils.isToday(lastUpdated)) {
            try {
                AppUtils.log("Is not");
                // If the questions table is empty, getJSONObject(0) throws JSONException, which is
                // caught below, so no callback is made.
                JSONArray response = mDbHelper.getRandomRows("questions", 1);
                question = response.getJSONObject(0).toString();
                prefs.putString("question_of_the_day", question);
                prefs.putLong("qod_date", System.currentTimeMillis());
                // The question is cached as raw JSON text and parsed with Gson, so the cached copy
                // and the delivered object come from the same string.
                callback.onQuestion(gson.fromJson(question, Question.class));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (!question.isEmpty()) {
            // Later calls on the same day reuse the cached JSON; an empty cached string sends no
            // callback.
            callback.onQuestion(gson.fromJson(question, Question.class));
        }

    }

    /**
     * Asks the server for questions modified since lastModified and merges them into the questions
     * table; a failed call is ignored and nothing is reported.
     */
    public void fetchQuestions(String lastModified) {
        ApiClient.getRetrofit().create(ApiService.class)
                .getModifiedQuestions("config", lastModified, "get_questions")
                .enqueue(new Callback<List<Question>>() {
                    @Override
                    public void onResponse(Call<List<Question>> call, Response<List<Question>> response) {
                        if (response != null && response.body() != null) {
                            for (int i = 0; i < response.body().size(); i++) {
                                Question question = response.body().get(i);
                                // set_id is blanked before serializing, so newly inserted rows get
                                // an empty set_id.
                                question.setSet_id("");
                                try {
                                    JSONObject row = new JSONObject(gson.toJson(question));
                                    // Works as an upsert by id: unknown ids are inserted with
                                    // every field, and known ids are updated below.
                                    if (!mDbHelper.recordExists("questions", question.getId())) {
                                        mDbHelper.insertRow("questions",
                                                row, mDbHelper.getJsonKeys(gson.toJson(question)));
                                    } else {
                                        ContentValues contentValues = new ContentValues();
                                        for (Iterator<String> iter = row.keys(); iter.hasNext(); ) {
                                            String key = iter.next();
                                            // set_id is skipped on update so an existing row keeps
                                            // its set id; every other field is written as a
                                            // string.
                                            if (!key.equals("set_id"))
                                                contentValues.put(key, row.optString(key));
                                        }
                                        // The where clause is built from the question id, matching
                                        // that row by id.
                                        mDbHelper.updateRows("questions",
                                                "id=" + question.getId(), contentValues);
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<List<Question>> call, Throwable t) {

                    }
                });
    }

    @Override
    public void checkConfig(final HomeModelCallback callback) {

        // Captured once so that the follow-up question fetch uses the same cutoff as the config
        // request.
        final String lastModified = mDbHelper.getLastModified();

        AppUtils.log("Modified " + " " + lastModified);

        ApiClient.getRetrofit()
                .create(ApiService.class)
                .getModifiedContent("config", lastModified)
                .enqueue(new Callback<ResponseBody>() {

                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                        try {

                            // A response without a body throws here, and the catch below reports
                            // it as "Connection Failed".
                            String config = response.body().string();
                            Log.d("HomeModel", "config = " + config);

                            JSONObject homeConfig = new JSONObject(config);
                            HomeConfig c = new HomeConfig(homeConfig);

                            // Update is a numeric string: "3" starts the question fetch, "0" skips
                            // it, and a non-number throws into the catch, so onConfig is not
                            // called.
                            if (Integer.parseInt(c.getUpdate()) > 0) {
                                fetchQuestions(lastModified);
                            }

                            // fetchQuestions only enqueues its request, so onConfig is delivered
                            // before the fetched questions are written.
                            callback.onConfig(c);
                        } catch (Exception e) {
                            e.printStackTrace();
                            callback.onError("Connection Failed");
                        }

                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        if (callback != null) {
                            callback.onError(t.getMessage());
                        }
                    }
                });

    }

}
