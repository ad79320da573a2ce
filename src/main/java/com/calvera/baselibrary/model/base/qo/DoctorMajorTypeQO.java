/*
 * Query object for doctor major types that adds nothing to the id, paging and result type
 * inherited from BaseQO.
 */
package com.calvera.baselibrary.model.base.qo;

import com.calvera.baselibrary.model.common.BaseQO;

/**
 * 医生专业类型 查询对象
 */
public class DoctorMajorTypeQO extends BaseQO<String> {

    private static final long serialVersionUID = 1L;
}
