/*
 * Query object for medical worker professions that uses only the id, paging and result-type fields
 * inherited from BaseQO.
 */
package com.calvera.baselibrary.model.base.qo;

import com.calvera.baselibrary.model.common.BaseQO;

/**
 * 医护人员系列 查询对象
 */
public class MedicalWorkerProfessionQO extends BaseQO<String> {

    private static final long serialVersionUID = 1L;
}
