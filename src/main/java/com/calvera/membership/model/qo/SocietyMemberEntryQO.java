package com.calvera.membership.model.qo;

import com.calvera.baselibrary.model.common.BaseQO;

/**
 * 会员之家菜单入口查询对象
 */
public class SocietyMemberEntryQO extends BaseQO<String> {
}
