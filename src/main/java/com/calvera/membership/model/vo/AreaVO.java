package com.calvera.membership.model.vo;

import com.calvera.baselibrary.model.common.StringIdBaseEntity;

/**
 * 所属地区 View Object; 页面只用到其类型
 */
public class AreaVO extends StringIdBaseEntity {
}
