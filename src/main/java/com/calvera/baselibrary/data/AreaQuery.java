/*
 * Requests the full list, not a page, of areas that belong to the given city, and passes the reply
 * unchanged to the caller's listener.
 */
package com.calvera.baselibrary.data;

import com.calvera.baselibrary.engine.net.okhttp.request.NetResponseListener;
import com.calvera.baselibrary.engine.net.PostEngine;
import com.calvera.baselibrary.model.base.qo.AreaQO;
import com.calvera.baselibrary.model.base.qo.CityQO;
import com.calvera.baselibrary.model.base.qo.ProvinceQO;
import com.calvera.baselibrary.model.common.BaseQO;

public final class AreaQuery {

    public static void queryAreas(String cityId, NetResponseListener listener) {
        AreaQO areaQO = new AreaQO();
        areaQO.setResultType(BaseQO.RESULT_TYPE_LIST);
        CityQO cityQO = new CityQO();
        // The city id is the only filter set on this query.
        cityQO.setId(cityId);
        areaQO.setCityQO(cityQO);

        PostEngine.requestObject("/address/area/query", areaQO, new DelegatingListener(listener));
    }

    /**
     * Requests the provinces the query object asks for and passes the reply to the listener.
     */
    public static void queryProvinces(ProvinceQO provinceQO, NetResponseListener listener) {
        PostEngine.requestObject("/address/province/query", provinceQO, new DelegatingListener(listener));
    }
}
