/*
 * Copies a set of configuration strings and a nested FeaturedAd out of an org.json object in the
 * constructor, then exposes them through getters and setters. The JSON is read only once, at
 * construction, and later setter calls change only this object. The Gson annotations on featuredAd
 * name its key for Gson, while the constructor reads that same key directly through org.json.
 */
package com.belrelia.gk.dto;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.belrelia.gk.FeaturedAd;

import org.json.JSONObject;

public class HomeConfig {
	private String update;

	private String appName;

	private String versionInfo;

	private String alert;

	private String versionCode;

	private String versionName;

	private String alert_link;

	/**
	 * The field is named featured_ad for Gson and marked for Gson's expose filter, matching the
	 * key the constructor reads by hand.
	 */
	@Expose
	@SerializedName("featured_ad")
	private FeaturedAd featuredAd;

	/**
	 * optString yields an empty string rather than null for a missing key, so absent values arrive
	 * as empty text; data itself must not be null.
	 */
	public HomeConfig(JSONObject data) {
		update = data.optString("update");
		appName = data.optString("appName");
		versionInfo = data.optString("versionInfo");
		alert = data.optString("alert");
		versionCode = data.optString("versionCode");
		versionName = data.optString("versionName");
		alert_link = data.optString("alert_link");
		// optJSONObject gives null when the key is absent or not an object, and that null is
		// passed straight to the FeaturedAd constructor, so a FeaturedAd is built either way.
		featuredAd = new FeaturedAd(data.optJSONObject("featured_ad"));
	}

	public String getAlert() {
		return alert;
	}

	public String getAlert_link() {
		return alert_link;
	}

	public String getAppName() {
		return appName;
	}

	public FeaturedAd getFeaturedAd() {
		return featuredAd;
	}

	public String getUpdate() {
		return update;
	}

	public String getVersionCode() {
		return versionCode;
	}

	public String getVersionInfo() {
		return versionInfo;
	}

	public String getVersionName() {
		return versionName;
	}

	public void setAlert(String alert) {
		this.alert = alert;
	}

	public void setAlert_link(String alert_link) {
		this.alert_link = alert_link;
	}

	public void setAppName(String appName) {
		this.appName = appName;
	}

	public void setFeaturedAd(FeaturedAd featuredAd) {
		this.featuredAd = featuredAd;
	}

	public void setUpdate(String update) {
		this.update = update;
	}

	public void setVersionCode(String versionCode) {
		this.versionCode = versionCode;
	}

	public void setVersionInfo(String versionInfo) {
		this.versionInfo = versionInfo;
	}

	public void setVersionName(String versionName) {
		this.versionName = versionName;
	}

	@Override
	public String toString() {
		// featuredAd is not part of this text.
		return "ClassPojo [update = " + update + ", appName = " + appName
				+ ", versionInfo = " + versionInfo + ", alert = " + alert
				+ ", versionCode = " + versionCode + ", versionName = "
				+ versionName + ", alert_link = " + alert_link + "]";
	}
}
