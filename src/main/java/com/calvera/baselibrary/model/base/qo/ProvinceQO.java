/*
 * Query object for provinces that carries only BaseQO's inherited fields; CityQO nests it.
 */
package com.calvera.baselibrary.model.base.qo;

import com.calvera.baselibrary.model.common.BaseQO;

/**
 * 省份 查询对象
 */
public class ProvinceQO extends BaseQO<String> {

    private static final long serialVersionUID = 1L;
}
