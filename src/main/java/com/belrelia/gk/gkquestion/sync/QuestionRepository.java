/*
 * Supplies one subject's questions from a local table and fills that table from a paged web
 * service when it is empty. loadQuestions reads the subject's rows off the main thread. If there
 * are none, it calls syncQuestions, which resets the shared offset and starts fetchQuestionsPage.
 * Each page is upserted by id, and the last page triggers a fresh read of the subject's rows for
 * the view. loadBookmarks instead looks up the question ids kept in preferences, and results and
 * errors go back through the caller's QuestionResultView.
 */
package com.belrelia.gk.gkquestion.sync;

import android.content.ContentValues;
import android.database.DatabaseUtils;
import android.os.AsyncTask;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.belrelia.gk.MainApplication;
import com.belrelia.gk.api.ApiClient;
import com.belrelia.gk.api.ApiService;
import com.belrelia.gk.api.PreferenceStore;
import com.belrelia.gk.base.databases.NepaliGkDatabase;
import com.belrelia.gk.dto.Question;

import java.lang.reflect.Type;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class QuestionRepository implements QuestionContract.QuestionLoader {
    private Gson gson;
    /**
     * Start index of the next page to request. It is advanced by 100 for each full page and reset
     * to 0 by syncQuestions.
     */
    private int offset = 0;
    private PreferenceStore preferences;
    private NepaliGkDatabase database;
    /**
     * Filters every local read to this subject's rows; the page request itself carries no subject.
     */
    private String subjectId;

    public QuestionRepository(String subjectId) {
        this.subjectId = subjectId;
        gson = new Gson();
        // The constructor only stores the subject and opens helpers; nothing is read until
        // loadQuestions, loadBookmarks or syncQuestions is called.
        database = new NepaliGkDatabase(MainApplication.appContext);
        preferences = new PreferenceStore(MainApplication.appContext);

    }

    /**
     * Requests 100 questions starting at offset and inserts or updates each by id. A full page
     * moves offset on by 100 and asks again, so 250 questions take three calls (offsets 0, 100,
     * 200). Paging stops at the first page shorter than 100, and the view then gets the subject's
     * stored questions.
     */
    public void fetchQuestionsPage(final QuestionResultView questionResultView) {
        final NepaliGkDatabase nepaliGkDatabase = new NepaliGkDatabase(MainApplication.appContext);

        Retrofit retrofit = ApiClient.getRetrofit();
        ApiService api = retrofit.create(ApiService.class);
        // The page size of 100 sent here must match the full-page test below, or paging would stop
        // early or repeat.
        Call<List<Question>> call = api.getQuestionPage("get_gk_questions", offset, 100);
        call.enqueue(new Callback<List<Question>>() {
                         @Override
                         public void onResponse(Call<List<Question>> call, Response<List<Question>> response) {
                             if (response.body() != null) {
                                 String TABLE_NAME = "questions";
                                 for (int i = 0; i < response.body().size(); i++) {
                                     Question question = response.body().get(i);
                                     // Clears the set id before the question is serialised, so the
                                     // stored row gets this value rather than the server's.
                                     question.setSet_id("");

                                     try {
                                         // The JSON object's keys serve as column names for both
                                         // the insert and the update.
                                         JSONObject jsonObject = new JSONObject(gson.toJson(question));

                                         // Upsert by id: a new id is inserted, and an existing one
                                         // has every column present in the JSON overwritten.
                                         if (!nepaliGkDatabase.recordExists(TABLE_NAME, question.getId())) {
                                             nepaliGkDatabase.insertRow(TABLE_NAME,
                                                     jsonObject,
                                                     nepaliGkDatabase.getJsonKeys(gson.toJson(question)));
                                         } else {
                                             ContentValues values = new ContentValues();
                                             for (Iterator<String> iter = jsonObject.keys(); iter.hasNext(); ) {
                                                 String key = iter.next();
                                                 String value = jsonObject.optString(key);

                                                 values.put(key, value);
                                             }
                                             // sqlEscapeString quotes the id so it forms a string
                                             // literal in the where clause.
                                             nepaliGkDatabase.updateRows(TABLE_NAME,
                                                     "id=" + DatabaseUtils.sqlEscapeString(question.getId()),
                                                     values);
                                         }
                                     } catch (JSONException e) {
                                         // A question that cannot be turned into JSON is skipped,
                                         // and the rest of the page is still saved.
                                         e.printStackTrace();
                                     }
                                 }

                                 // A full page means more questions may follow
                                 if (response.body().size() >= 100) {
                                     offset = offset + 100;
                                     fetchQuestionsPage(questionResultView);
                                 } else {
                                     // When paging ends, the view gets the subject's rows read
                                     // back from the table rather than the page just fetched, so
                                     // questions stored by earlier syncs are included.
                                     questionResultView.showQuestions(gson.fromJson(nepaliGkDatabase.queryOrderedById(
                                             TABLE_NAME, "subject_id", subjectId, 0, 0).toString(), new TypeToken<List<Question>>() {
                                     }.getType()));
                                 }
                             } else {
                                 // A response with no body, such as one with an error status,
                                 // reports the same message as a transport failure.
                                 questionResultView.showError("Connection failed");
                             }
                         }

                         // A failed request ends paging and the view gets the error.
                         @Override
                         public void onFailure(Call<List<Question>> call, Throwable t) {
                             questionResultView.showError("Connection failed");
                         }
                     }
        );
    }

    @Override
    public void loadBookmarks(final QuestionResultView questionResultView) {
        // Bookmarks are a JSON array of ids stored under "bookmark"; without that key, the view is
        // sent an error and the array stays empty.
        String bookmarks="[]";
        if (preferences.contains("bookmark"))
            bookmarks = preferences.getString("bookmark");
        else
            questionResultView.showError("No bookmark available");

        NepaliGkDatabase nepaliGkDatabase = new NepaliGkDatabase(MainApplication.appContext);
        JsonArray jsonArray = new JsonParser().parse(bookmarks).getAsJsonArray();
        // Stripping the outer brackets from the array text leaves a comma-separated id list, so
        // [4,9] becomes 4,9 for the query.
        JSONArray rows = nepaliGkDatabase.
                queryQuestionsByIds(jsonArray.toString().substring(1, jsonArray.toString().length() - 1));
        Type type = new TypeToken<List<Question>>() {
        }.getType();

        questionResultView.showQuestions(new Gson().fromJson(rows.toString(), type));

    }

    @Override
    public void loadQuestions(final QuestionResultView questionResultView, int offset) {
        // The table read runs on a background thread, and its result is handled in onPostExecute
        // on the main thread.
        new AsyncTask<Void, Void, List<Question>>() {
            @Override
            protected List<Question> doInBackground(Void... voids) {
                return queryQuestions(voids);
            }

            protected List<Question> queryQuestions(Void... voids) {
                Type type = new TypeToken<List<Question>>() {
                }.getType();

                return new Gson().fromJson(database.queryOrderedById(
                        "questions",
                        "subject_id", subjectId,
                        0, 0).toString(), type);
            }

            @Override
            protected void onPostExecute(List<Question> questions) {
                onQuestionsLoaded(questions);
            }

            protected void onQuestionsLoaded(List<Question> questions) {
                super.onPostExecute(questions);
                // An empty table for the subject triggers a network sync, whose result later
                // reaches the same view through fetchQuestionsPage.
                if (questions.isEmpty())
                    syncQuestions(questionResultView);
                else
                    questionResultView.showQuestions(questions);
            }
        }.execute();
    }

    /**
     * fetchQuestionsPage only enqueues, so this task ends before any page arrives. Results are
     * written from Retrofit's callback, which then hands them or the error to the view.
     */
    public void syncQuestions(QuestionResultView questionResultView) {
        // Each sync starts again from the first page.
        offset = 0;
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... voids) {
                return fetchInBackground(voids);
            }

            protected Void fetchInBackground(Void... voids) {
                fetchQuestionsPage(questionResultView);
                return null;
            }
        }.execute();
    }
}
