/*
 * Builds one page of a hospital search, narrowed to at most one region, and posts it to
 * "/hospital/query", handing the reply to the caller's listener through DelegatingListener.
 */
package com.calvera.baselibrary.data;

import android.text.TextUtils;

import com.calvera.baselibrary.engine.net.okhttp.request.NetResponseListener;
import com.calvera.baselibrary.engine.net.PostEngine;
import com.calvera.baselibrary.model.base.qo.AreaQO;
import com.calvera.baselibrary.model.base.qo.CityQO;
import com.calvera.baselibrary.model.base.qo.ProvinceQO;
import com.calvera.baselibrary.model.common.BaseQO;
import com.calvera.baselibrary.model.hospital.qo.HospitalQO;

/**
 * 医院查询
 */
public final class HospitalQuery {

    public static void queryHospitals(int page, String provinceId, String cityId, String areaId, NetResponseListener listener) {
        HospitalQO hospitalQO = new HospitalQO();
        hospitalQO.setResultType(BaseQO.RESULT_TYPE_PAGINATION);
        hospitalQO.setFromDataBase(true);
        hospitalQO.setOrderBySort(BaseQO.ORDER_DESC);
        hospitalQO.setFetchImages(true);
        // Only the narrowest non-empty region is used. With areaId "a1" and cityId "c1" both
        // given, only the area filter is set and the city id is ignored. With all three empty, the
        // query is not narrowed by region.
        if (!TextUtils.isEmpty(areaId)) {
            hospitalQO.setFetchArea(true);
            AreaQO areaQO = new AreaQO();
            areaQO.setId(areaId);
            hospitalQO.setAreaQO(areaQO);
        } else if (!TextUtils.isEmpty(cityId)) {
            hospitalQO.setFetchCity(true);
            CityQO cityQO = new CityQO();
            cityQO.setId(cityId);
            hospitalQO.setCityQO(cityQO);
        } else if (!TextUtils.isEmpty(provinceId)) {
            hospitalQO.setFetchProvince(true);
            ProvinceQO provinceQO = new ProvinceQO();
            provinceQO.setId(provinceId);
            hospitalQO.setProvinceQO(provinceQO);
        }
        // Limits each returned hospital to these six fields; a page holds up to 10 of them.
        hospitalQO.setProjectionProperties(new String[]{"id", "name", "level", "sort", "address", "answerQualification"});
        hospitalQO.setPageNo(page);
        hospitalQO.setPageSize(10);
        // Set for every query, so city data is fetched even when the area or province branch above
        // was taken.
        hospitalQO.setFetchCity(true);

        PostEngine.requestObject("/hospital/query", hospitalQO, new DelegatingListener(listener));
    }
}
