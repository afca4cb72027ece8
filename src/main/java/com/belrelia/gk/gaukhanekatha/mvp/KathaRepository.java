/*
 * Supplies Katha lists from a local database table and fills that table from the server when it is
 * empty. loadKathas reads the table off the main thread; if the table is empty, syncFromServer
 * requests pages of 20, inserts new rows, updates existing ones, and repeats while pages come back
 * full. When a short page, a missing body or a failure ends the sync, the stored rows go to the
 * callback. The offset field carries the server position across those repeated requests.
 */
package com.belrelia.gk.gaukhanekatha.mvp;

import android.content.ContentValues;
import android.database.DatabaseUtils;
import android.os.AsyncTask;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.belrelia.gk.AppUtils;
import com.belrelia.gk.MainApplication;
import com.belrelia.gk.api.ApiClient;
import com.belrelia.gk.api.ApiService;
import com.belrelia.gk.base.databases.NepaliGkDatabase;
import com.belrelia.gk.dto.Katha;

import java.lang.reflect.Type;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class KathaRepository implements KathaContract.KathaSource {
	private NepaliGkDatabase dbHelper;
	/**
	 * The server paging position; it grows by 20 per full page and keeps its value between calls
	 * on this instance.
	 */
	private int offset = 0;
	private Gson gson = new Gson();

	public KathaRepository() {
		dbHelper = new NepaliGkDatabase(MainApplication.appContext);
	}

	@Override
	public void loadKathas(final KathaCallback callback, int start) {
		new AsyncTask<Void, Void, List<Katha>>() {
			@Override
			protected List<Katha> doInBackground(Void... voids) {
				// The table rows are turned into text and parsed back by Gson into Katha objects.
				Type listType = new TypeToken<List<Katha>>() {
				}.getType();
				return new Gson().fromJson(dbHelper.queryAll("kathas").toString(), listType);
			}

			@Override
			protected void onPostExecute(List<Katha> result) {
				super.onPostExecute(result);
				// An empty table starts the server sync; otherwise the stored list goes straight
				// to the callback on the main thread.
				if (result.isEmpty()) {
					syncAndLoadKathas(callback);
				} else {
					callback.onKathasLoaded(result);
				}
			}
		}.execute();
	}

	public void syncAndLoadKathas(final KathaCallback callback) {
		syncFromServer(callback);
	}

	private void loadStoredKathas(final KathaCallback callback) {
		// doInBackground does no work; the database read below runs in onPostExecute, on the main
		// thread.
		new AsyncTask<Void, Void, Void>() {

			@Override
			protected Void doInBackground(Void... params) {
				return null;
			}

			@Override
			protected void onPostExecute(Void aVoid) {
				super.onPostExecute(aVoid);

				Type listType = new TypeToken<List<Katha>>() {
				}.getType();
				List<Katha> kathas = new Gson().fromJson(dbHelper.queryAll("kathas").toString(), listType);

				callback.onKathasLoaded(kathas);
			}
		}.execute();
	}


	/**
	 * Fetches kathas from the server, 20 at a time, and stores them in the local database; then
	 * hands the stored kathas to the callback
	 */
	private void syncFromServer(final KathaCallback callback) {
		final NepaliGkDatabase db = new NepaliGkDatabase(MainApplication.appContext);

		// Asks for up to 20 rows starting at the current offset.
		Call<List<Katha>> call = ApiClient.getRetrofit().create(ApiService.class).getKathaList("get_kathas", this.offset, 20);
		call.enqueue(new Callback<List<Katha>>() {
			@Override
			public void onResponse(Call<List<Katha>> call, Response<List<Katha>> response) {
				AppUtils.log("Response : start = " + offset);
				// A null body, as Retrofit gives for an error status, skips storing and falls
				// through to delivering what is already stored.
				if (response != null && response.body() != null) {
					for (int i = 0; i < response.body().size(); i++) {
						Katha katha = response.body().get(i);
						try {
							// Each Katha is converted to a JSONObject through Gson so that its
							// keys serve as the column names for the insert or the update.
							JSONObject kathaObj = new JSONObject(gson.toJson(katha));
							// A new id is inserted; an existing id is updated column by column,
							// with every value written as a string.
							if (!db.recordExists("kathas", katha.getId()))
								db.insertRow("kathas", kathaObj, db.getJsonKeys(gson.toJson(katha)));
							else {
								ContentValues cv = new ContentValues();
								for (Iterator<String> iter = kathaObj.keys(); iter.hasNext(); ) {
									String key = iter.next();
									cv.put(key, kathaObj.optString(key));
								}
								// sqlEscapeString quotes and escapes the id as an SQL string
								// literal for the WHERE clause.
								db.updateRows("kathas", "id=" + DatabaseUtils.sqlEscapeString(katha.getId()), cv);
							}
						} catch (JSONException e) {
							// A row that fails to convert is skipped, and the rest of the page is
							// still stored.
							e.printStackTrace();
						}
					}
					// A full page means more rows may follow, so the offset advances and the next
					// page is requested; the return makes sure stored rows are delivered only
					// once, at the end. For example, with 45 rows on the server, the requests at
					// 0, 20 and 40 return 20, 20 and 5 rows, and the third one stops the loop.
					if (response.body().size() >= 20) {
						offset += 20;
						syncFromServer(callback);
						return;
					}
				}
				loadStoredKathas(callback);
			}

			@Override
			public void onFailure(Call<List<Katha>> call, Throwable t) {
				// On a network failure, whatever is already stored is delivered.
				loadStoredKathas(callback);
			}
		});
	}
}
