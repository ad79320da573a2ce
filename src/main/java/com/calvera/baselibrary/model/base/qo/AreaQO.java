/*
 * Query object for districts. Besides the id, paging and result type inherited from BaseQO, it
 * nests a CityQO so a query can also put conditions on the district's city.
 */
package com.calvera.baselibrary.model.base.qo;

import com.calvera.baselibrary.model.common.BaseQO;

/**
 * 区县 查询对象
 */
public class AreaQO extends BaseQO<String> {

    private static final long serialVersionUID = 1L;

    /**
     * 所属城市条件
     */
    private CityQO cityQO;

    public CityQO getCityQO() {
        return cityQO;
    }

    public void setCityQO(CityQO cityQO) {
        this.cityQO = cityQO;
    }
}
