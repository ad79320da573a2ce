/*
 * Organization member title entity that adds no fields to its String id base.
 */
package com.calvera.baselibrary.model.organization.entity;

import com.calvera.baselibrary.model.common.StringIdBaseEntity;

/**
 * 组织成员职务
 */
public class OrganizationMemberTitle extends StringIdBaseEntity {

    private static final long serialVersionUID = 1L;
}
