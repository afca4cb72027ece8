/*
 * Fetches one page of questions for a subject from the remote API and reports the result to the
 * callback. Every call builds a new service from the shared Retrofit client and enqueues the
 * request, so results arrive asynchronously. Any failure or empty body is reported as "Connection
 * failed".
 */
package com.belrelia.gk.pictureQuiz.mvp;

import com.google.gson.Gson;
import com.belrelia.gk.AppUtils;
import com.belrelia.gk.MainApplication;
import com.belrelia.gk.api.ApiClient;
import com.belrelia.gk.api.ApiService;
import com.belrelia.gk.base.databases.NepaliGkDatabase;
import com.belrelia.gk.dto.Question;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class QuestionRemoteModel implements QuestionContract.QuestionModel {
    private String subjectId = null;
    private NepaliGkDatabase database;
    private Gson gson;


    /**
     * subjectId is kept as text and parsed on each request.
     */
    public QuestionRemoteModel(String subjectId) {
        this.subjectId = subjectId;
        this.gson = new Gson();
        this.database = new NepaliGkDatabase(MainApplication.appContext);
    }

    @Override
    public void loadQuestions(final QuestionModelCallback callback, int offset) {


        ApiService service = ApiClient.getRetrofit().create(ApiService.class);

        // The presenter passes offsets 0, 20, 40, ..., matching the
        // page size of 20. parseInt throws NumberFormatException if subjectId is not a number.
        service.getQuestionList("get_all_questions", offset, Integer.parseInt(this.subjectId), 20).enqueue(new Callback<List<Question>>() {
            @Override
            public void onResponse(Call<List<Question>> call, Response<List<Question>> response) {
                AppUtils.log("Response r = " + response.body());
                // Retrofit leaves the body null for unsuccessful HTTP responses, so those end in
                // the same error as a network failure.
                if (response.body() != null) {
                    callback.onSuccess(response.body());
                } else {
                    callback.onError("Connection failed");
                }
            }

            @Override
            public void onFailure(Call<List<Question>> call, Throwable t) {
                // The cause in t is dropped; callers only ever see the fixed message.
                callback.onError("Connection failed");
            }
        });

    }
}
