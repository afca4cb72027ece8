package com.belrelia.gk;

import org.json.JSONObject;

public class FeaturedAd {

    private String image;
    private String url;
    private String html;

    String name;

    public FeaturedAd(JSONObject adZ){

        this.html = adZ.optString("html");
        this.name = adZ.optString("name");
        this.url = adZ.optString("url");
        this.image = adZ.optString("image");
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
