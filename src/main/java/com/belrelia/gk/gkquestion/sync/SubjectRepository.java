/*
 * Loads the subject list first from a JSON copy in preferences and then from the web service when
 * the network is up. A non-empty server list replaces the stored copy. Each server result or
 * failure goes to the same result view, so the view can receive subjects twice: cached, then
 * fresh.
 */
package com.belrelia.gk.gkquestion.sync;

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
import retrofit2.Retrofit;

public class SubjectRepository implements SubjectContract.SubjectLoader {
    PreferenceStore preferences;
    private Gson gson;
    private NepaliGkDatabase database;
    /**
     * The cached copy is read only while this flag is false.
     */
    private boolean subjectsSynced=false;

    public SubjectRepository() {
        database = new NepaliGkDatabase(MainApplication.appContext);
        preferences = new PreferenceStore(MainApplication.appContext);
        gson = new Gson();
    }

    @Override
    public void loadSubjects(final SubjectResultView subjectResultView) {
        Retrofit retrofit = ApiClient.getRetrofit();
        ApiService api = retrofit.create(ApiService.class);

        // Show cached subjects first
        if (preferences.contains("subject") && !subjectsSynced) {
            Type type = new TypeToken<List<Subject>>() {
            }.getType();
            subjectResultView.showSubjects(new Gson().fromJson(preferences.getString("subject"), type));
        }

        // Without a network the request is skipped, so the cached list, if one exists, is all the
        // view receives.
        if (!AppUtils.isNetworkAvailable(MainApplication.appContext))
            return;

        // The second argument is sent as a fixed value with every subject request.
        Call<List<Subject>> call = api.getSubjectList("get_subjects", "51");
        call.enqueue(new Callback<List<Subject>>() {
                         @Override
                         public void onResponse(Call<List<Subject>> call, Response<List<Subject>> response) {
                             if (response.body() != null) {
                                 // An empty list is shown but not stored, so it never overwrites
                                 // an earlier cached list.
                                 if (response.body().size() > 0) {
                                     preferences.putString("subject", gson.toJson(response.body()));
                                     AppUtils.log("Subjects json "+gson.toJson(response.body()));
                                 }
                                 // A body with zero subjects is still delivered, and the presenter
                                 // turns it into the no-data state.
                                 subjectResultView.showSubjects(response.body());
                             } else {
                                 subjectResultView.showError("Connection failed");
                             }
                         }

                         @Override
                         public void onFailure(Call<List<Subject>> call, Throwable t) {
                             // A transport failure and an error status report the same message.
                             subjectResultView.showError("Connection failed");
                         }
                     }
        );
    }

}
