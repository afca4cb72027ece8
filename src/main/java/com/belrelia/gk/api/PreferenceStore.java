/*
 * Wraps the app's default SharedPreferences with typed getters and setters. It seeds first-run
 * defaults on construction and keeps a JSON array of bookmarked question ids under the key
 * bookmark. Every setter commits synchronously and returns whether the write succeeded. Getters
 * fall back to an empty string, 0 or false for missing keys.
 */
package com.belrelia.gk.api;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.belrelia.gk.AppUtils;
import com.belrelia.gk.MainApplication;
import com.belrelia.gk.dto.Question;

public class PreferenceStore {

    Context context;
    SharedPreferences prefs;

    public PreferenceStore(Context context){
        this.context = context;
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
        setDefaults();
    }

    /**
     * Each default is written only when its key is absent, so values already stored survive. The
     * checks run again on every construction.
     */
    public void setDefaults(){
        // app environment preferences

        if(!contains("pref_notify"))
            putBoolean("pref_notify",true);

        if(!contains("gcm"))
            putString("gcm","[]");

        if(!contains("alarm"))
            putBoolean("alarm",false);

        if(!contains("sound"))
            putBoolean("sound",true);


        if(!contains("question")) {
            putString("question",
                    "नेपालको सबैभन्दा पुरानो उद्योग कुन हो ?");
        }

        if(!contains("answer")) {
            putString("answer",
                    "बिराटनगर जुटमिल");
        }
    }

    /**
     * A missing bookmark key means not bookmarked. The id is parsed as JSON before comparing, so
     * it matches stored elements by JSON value, the same form toggleBookmark adds.
     */
    public boolean isBookmarked(Question question){
        JsonParser parser = new JsonParser();
        return contains("bookmark") && parser.parse(getString("bookmark"))
                .getAsJsonArray().contains(parser.parse(question.getId()));
    }

    public boolean contains(String key){
        return prefs.contains(key);
    }

    /**
     * commit() writes on the calling thread, and each setter opens its own editor, so several puts
     * become separate writes.
     */
    public boolean putInt(String key, int value){
        return prefs.edit().putInt(key, value).commit();
    }

    public boolean putLong(String key, long value){
        return prefs.edit().putLong(key, value).commit();
    }

    public boolean putString(String key, String value){
        return prefs.edit().putString(key, value).commit();
    }

    public boolean putBoolean(String key, boolean value){
        return prefs.edit().putBoolean(key, value).commit();
    }

    public String getString(String key){
        return prefs.getString(key, "");
    }

    /**
     * Removes the question's id if it is present and adds it otherwise, then saves the whole array
     * back. A toast reports which happened.
     */
    public void toggleBookmark(Question question){
        String json = contains("bookmark")?getString("bookmark"):"[]";

        JsonParser parser = new JsonParser();
        JsonArray array = parser.parse(json).getAsJsonArray();

        if(array.contains(parser.parse(question.getId()))){
            // JsonArray.remove(element) drops the first element equal to the parsed id.
            array.remove(parser.parse(question.getId()));
            AppUtils.showToast(MainApplication.appContext,"Removed From bookmark");
        }else{
            array.add(parser.parse(question.getId()));
            AppUtils.showToast(MainApplication.appContext,"Bookmarked Successfully");
        }

        putString("bookmark",array.toString());
    }

    public boolean clear(){
        return prefs.edit().clear().commit();
    }

    /**
     * A stored zero and a missing key both return 0, so the two cases look the same here.
     */
    public int getInt(String key){
        return prefs.getInt(key, 0);
    }

    public long getLong(String key){
        return prefs.getLong(key, 0);
    }

    public boolean getBoolean(String key){
        return prefs.getBoolean(key, false);
    }
}
