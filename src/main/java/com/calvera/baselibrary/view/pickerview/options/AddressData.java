/*
 * Mutable holder for address picker data: the province list, city and district arrays keyed by
 * string, a district lookup, nested per-level lists and the current selection. It has no logic, so
 * whoever fills it chooses the keys and keeps these structures consistent with each other.
 */
package com.calvera.baselibrary.view.pickerview.options;

import com.calvera.baselibrary.view.pickerview.model.CityBean;
import com.calvera.baselibrary.view.pickerview.model.DistrictBean;
import com.calvera.baselibrary.view.pickerview.model.ProvinceBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class AddressData {

    public List<ProvinceBean>           provinces   = new ArrayList<>();
    public Map<String, CityBean[]>      cityMap     = new HashMap<>();
    public Map<String, DistrictBean[]>  districtMap = new HashMap<>();
    public Map<String, DistrictBean>    districtLookup = new HashMap<>();

    public ProvinceBean[]                       provinceArray;
    public ArrayList<ArrayList<CityBean>>       cities;
    public ArrayList<ArrayList<ArrayList<DistrictBean>>> districts;

    public ProvinceBean currentProvince;
    public CityBean     currentCity;
    public DistrictBean currentDistrict;
}
