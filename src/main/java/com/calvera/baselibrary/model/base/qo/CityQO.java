/*
 * Query object for cities that carries a nested ProvinceQO for conditions on the province and a
 * city code string. Together with AreaQO this forms a chain: a district query nests a city query,
 * which nests a province query.
 */
package com.calvera.baselibrary.model.base.qo;

import com.calvera.baselibrary.model.common.BaseQO;

/**
 * 城市 查询对象
 */
public class CityQO extends BaseQO<String> {

    private static final long serialVersionUID = 1L;

    /**
     * 所属省份条件
     */
    private ProvinceQO provinceQO;

    /**
     * 百度城市编码
     */
    private String bdCode;

    public ProvinceQO getProvinceQO() {
        return provinceQO;
    }

    public void setProvinceQO(ProvinceQO provinceQO) {
        this.provinceQO = provinceQO;
    }

    public String getBdCode() {
        return bdCode;
    }

    /**
     * Stored as a string without checks; null leaves the code out of the query.
     */
    public void setBdCode(String bdCode) {
        this.bdCode = bdCode;
    }
}
