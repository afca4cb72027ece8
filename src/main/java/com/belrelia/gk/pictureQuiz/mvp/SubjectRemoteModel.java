/*
 * Supplies subjects from a cached JSON copy in preferences and then from the network. When the
 * cache holds the key, the callback first gets the cached list right away, then a second result
 * from the network request or an error. A non-empty network answer replaces the cached copy for
 * the next load.
 */
package com.belrelia.gk.pictureQuiz.mvp;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.belrelia.gk.AppUtils;
import com.belrelia.gk.MainApplication;
import com.belrelia.gk.api.ApiClient;
import com.belrelia.gk.api.ApiService;
import com.belrelia.gk.api.PreferenceStore;
import com.belrelia.gk.base.databases.NepaliGkDatabase;
import com.belrelia.gk.dto.Subject;

import java.lang.reflect.Type;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SubjectRemoteModel implements SubjectContract.SubjectModel {

    private NepaliGkDatabase database;
    private Gson gson;
    /**
     * Only checked in loadSubjects; this class does not change it.
     */
    private boolean subjectsCached = false;
    PreferenceStore preferences;


    public SubjectRemoteModel() {
        database = new NepaliGkDatabase(MainApplication.appContext);
        preferences=new PreferenceStore(MainApplication.appContext);
        gson = new Gson();
    }

    @Override
    public void loadSubjects(final SubjectModelCallback callback) {


        ApiService service = ApiClient.getRetrofit().create(ApiService.class);
        // The cached result is delivered synchronously, before the network check, so the presenter
        // can show subjects even when the later call fails.
        if(preferences.contains("picture_subject") &&!subjectsCached){
            Type listType = new TypeToken<List<Subject>>(){}.getType();
            List<Subject> subjects=new Gson().fromJson(preferences.getString("picture_subject"),listType);
            callback.onSuccess(subjects);
        }

        // With no network the callback gets onError after any cached success, so the caller
        // receives both.
        if (AppUtils.isNetworkAvailable(MainApplication.appContext)) {
            // The subject id "617" is fixed in the request, so every caller gets the same subject
            // set.
            service.getSubjectsById("get_subjects", "617").enqueue(new Callback<List<Subject>>() {
                @Override
                public void onResponse(Call<List<Subject>> call, Response<List<Subject>> response) {

                    if (response != null && response.body() != null) {
                        // An empty answer is still passed on but does not overwrite the cached
                        // list.
                        if (response.body().size()>0) {
                            preferences.putString("picture_subject",gson.toJson(response.body()));
                        }
                        callback.onSuccess(response.body());
                    } else {
                        callback.onError("Connection failed");

                    }
                }

                @Override
                public void onFailure(Call<List<Subject>> call, Throwable t) {
                    // Network failures and empty bodies share one message, so the caller cannot
                    // tell them apart.
                    callback.onError("Connection failed");
                }
            });
        } else {
            callback.onError("No internet connection");

        }
    }
}
