/*
 * Wraps another response listener so that a successful reply first caches its City in the shared
 * ConfigStore preferences and then reaches the wrapped listener; failures pass straight through.
 */
package com.calvera.baselibrary.data;

import android.content.Context;
import android.content.SharedPreferences;

import com.calvera.baselibrary.engine.net.okhttp.request.NetResponseListener;
import com.calvera.baselibrary.engine.net.model.JSONResultO;
import com.calvera.baselibrary.model.base.entity.City;
import com.calvera.baselibrary.tools.json.JsonUtils;

/**
 * 城市缓存的代理监听器
 */
public final class CityCacheListener extends NetResponseListener {

    final Context context;
    final NetResponseListener listener;

    public CityCacheListener(Context context, NetResponseListener listener) {

        this.context = context;
        this.listener = listener;
    }

    @Override
    public void onSuccess(JSONResultO result) {
        City city = result.getObject(City.class);
        // ConfigStore.preferences is shared static state that may not be opened yet, so it is opened
        // lazily here from "config_base".
        if (ConfigStore.preferences == null) {
            ConfigStore.preferences = context.getSharedPreferences("config_base", Context.MODE_PRIVATE);
        }
        SharedPreferences.Editor editor = ConfigStore.preferences.edit();
        if (city == null) {
            editor.remove("location_city_id").apply();
        } else {
            // Stores the whole City as JSON under this key; a reply without a city removes the key
            // instead.
            editor.putString("location_city_id", JsonUtils.toJson(city)).apply();
        }
        listener.onSuccess(result);
    }

    @Override
    public void onFailed(JSONResultO result) {
        listener.onFailed(result);
    }
}
