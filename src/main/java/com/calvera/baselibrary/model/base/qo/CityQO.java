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

    public ProvinceQO getProvinceQO() {
        return provinceQO;
    }

    public void setProvinceQO(ProvinceQO provinceQO) {
        this.provinceQO = provinceQO;
    }
}
