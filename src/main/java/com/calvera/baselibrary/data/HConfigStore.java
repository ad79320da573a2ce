package com.calvera.baselibrary.data;

import android.content.Context;

import com.calvera.baselibrary.engine.net.PostEngine;
import com.calvera.baselibrary.engine.net.okhttp.request.NetResponseListener;
import com.calvera.baselibrary.model.base.qo.CityQO;
import com.calvera.baselibrary.model.common.BaseQO;

/**
 * 首页配置查询
 */
public final class HConfigStore {

    /**
     * Looks up the platform's city for a location's Baidu city code; the city found is kept as the
     * location city (see {@link ConfigStore#getLocationCity(Context)}) before the listener gets the
     * reply.
     */
    public static void getCityByBdCode(Context context, String bdCode, NetResponseListener listener) {
        CityQO cityQO = new CityQO();
        cityQO.setBdCode(bdCode);
        cityQO.setResultType(BaseQO.RESULT_TYPE_UNIQUE);
        PostEngine.requestObject("/address/city/query", cityQO, new CityCacheListener(context, listener));
    }
}
