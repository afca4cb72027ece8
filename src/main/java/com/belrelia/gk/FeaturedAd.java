/*
 * Holds one ad read from a JSON object: its HTML embed, click-through URL, image and name, exposed
 * through getters and a debug string.
 */
package com.belrelia.gk;

import org.json.JSONObject;

public class FeaturedAd {

    private String image;
    private String url;
    private String html;

    String name;

    /**
     * optString returns an empty string for a missing key, so each field is set even when the JSON
     * leaves it out. The image field is read only by toString.
     */
    public FeaturedAd(JSONObject ad){

        this.html = ad.optString("html");
        this.name = ad.optString("name");
        this.url = ad.optString("url");
        this.image = ad.optString("image");
    }

    public String getHtml() {
        return html;
    }

    public String getName() {return name;}

    public String getUrl() {
        return url;
    }

    @Override
    public String toString() {
        return "FeaturedAdd :: " +
                "name = " + name
                +" image = "+ image
                +" url = "+url
                +" html = " + html;
    }
}
