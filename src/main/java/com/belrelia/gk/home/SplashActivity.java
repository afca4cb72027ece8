/*
 * Shows a full-screen splash screen, sets up default data, then opens MainActivity. onCreate sets
 * the window flags before setContentView, then calls prepareData. prepareData stores the subject
 * JSON under "subject" only when that key is absent. It then runs a background task that writes
 * the bundled "nepaligk" asset to the app database path if the questions table has no rows. The
 * task's onPostExecute starts a one-second timer whose onFinish launches MainActivity and finishes
 * this activity, so the app does not move on until the copy step has ended.
 */
package com.belrelia.gk.home;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.app.AppCompatActivity;
import android.view.Window;
import android.view.WindowManager;

import com.belrelia.gk.MainActivity;
import com.belrelia.gk.R;
import com.belrelia.gk.api.PreferenceStore;
import com.belrelia.gk.base.HomeData;
import com.belrelia.gk.base.databases.NepaliGkDatabase;

import org.json.JSONArray;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

public class SplashActivity extends AppCompatActivity {

    private void prepareData() {

        final PreferenceStore store = new PreferenceStore(this);

        // Seeds the subject list only when the key is missing, so an existing stored value is
        // never overwritten.
        if (!store.contains("subject")) {
            store.putString("subject", HomeData.subjectsJson);
        }

        // Copies the bundled question database when the local questions table is still empty
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... voids) {

                // Runs on the background thread; a result of zero rows means the database has not
                // been filled yet and triggers the copy.
                JSONArray rows = new NepaliGkDatabase(SplashActivity.this)
                        .queryOrderedById("questions", null, null, 0, 0);

                if (rows.length() <= 0) {
                    try {

                        InputStream input = getAssets().open("nepaligk");
                        File outputFile = getDatabasePath("nepaligk");
                        FileOutputStream output = new FileOutputStream(outputFile);

                        // Copies in 8 KB chunks; read returns -1 at the end of the stream, which
                        // ends the loop.
                        byte[] buffer = new byte[8192];
                        int len;
                        while ((len = input.read(buffer)) > 0)
                            output.write(buffer, 0, len);

                        try {
                            output.flush();
                            output.close();
                            input.close();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    } catch (Exception e) {
                        // Any failure to open or copy the asset is only logged, and the splash
                        // still goes on to MainActivity.
                        e.printStackTrace();
                    }
                }

                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
                // Runs on the main thread after doInBackground returns, whether or not a copy took
                // place.
                openMainAfterDelay();
            }
        }.execute();

    }

    public void openMainAfterDelay() {

        // The total time and the tick interval are both one second, so onTick has no work and only
        // onFinish matters.
        new CountDownTimer(1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                startActivity(new Intent(SplashActivity.this, MainActivity.class));
                finish();
            }
        }.start();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to run before setContentView, or the framework throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splash);

        prepareData();

    }
}
