package com.pubmatic.openwrap;

import org.json.JSONArray;
import org.json.JSONObject;

/** Stand-in for PubMatic's OpenWrap video bid response (not served): the bid JSON and its targeting. */
public final class POWAdResponse {
    private final JSONObject responseJson;
    private final JSONArray targeting;

    public POWAdResponse(JSONObject responseJson, JSONArray targeting) {
        this.responseJson = responseJson;
        this.targeting = targeting;
    }

    public JSONObject getResponseJson() { return responseJson; }

    public JSONArray getTargeting() { return targeting; }
}
