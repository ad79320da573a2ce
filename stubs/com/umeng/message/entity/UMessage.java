/*
 * Stand-in for the Umeng push SDK's message (the served push SDK cannot run under Robolectric; see
 * the README): a title, a text, custom extras and whether it is a notification or a custom
 * message.
 */
package com.umeng.message.entity;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

public class UMessage {

    public static final String DISPLAY_TYPE_NOTIFICATION = "notification";
    public static final String DISPLAY_TYPE_CUSTOM = "custom";

    public String display_type = DISPLAY_TYPE_NOTIFICATION;
    public String title;
    public String text;
    public Map<String, String> extra = new HashMap<>();

    /**
     * Reads {"display_type": ..., "title": ..., "text": ..., "extra": {name: value, ...}}.
     */
    public UMessage(JSONObject json) {
        display_type = json.optString("display_type", DISPLAY_TYPE_NOTIFICATION);
        title = json.optString("title", null);
        text = json.optString("text", null);
        JSONObject extras = json.optJSONObject("extra");
        if (extras != null) {
            Iterator<String> names = extras.keys();
            while (names.hasNext()) {
                String name = names.next();
                extra.put(name, extras.optString(name, null));
            }
        }
    }
}
