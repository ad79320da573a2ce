/*
 * Query for the industry config; it adds no fields to what BaseQO declares.
 */
package com.calvera.master.model.qo;

import com.calvera.baselibrary.model.common.BaseQO;

/**
 * @Description 师带徒行业配置查询对象
 */
public class IndustryConfigQO extends BaseQO<String> {

    private static final long serialVersionUID = 1L;
}
