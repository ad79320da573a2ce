package com.calvera.demonstration.model.entity;

import com.calvera.baselibrary.model.common.StringIdBaseEntity;

/**
 * 会员续期记录
 */
public class ContinueMemberRecord extends StringIdBaseEntity {
}
