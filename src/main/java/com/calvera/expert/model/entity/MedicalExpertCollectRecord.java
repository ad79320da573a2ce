/*
 * Entity for the record made when an expert is bookmarked. It declares no fields of its own beyond
 * those it inherits.
 */
package com.calvera.expert.model.entity;

import com.calvera.baselibrary.model.common.StringIdBaseEntity;

/**
 * 专家收藏记录
 */
public class MedicalExpertCollectRecord extends StringIdBaseEntity {

    private static final long serialVersionUID = 1L;
}
