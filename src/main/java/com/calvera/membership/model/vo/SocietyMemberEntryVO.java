/*
 * Menu entry on the member home page. It has a name and a type key, such as `myMember` or
 * `planManage`, that tells entries apart. `entryImageMap` holds the entry's icon, keyed by image
 * size.
 */
package com.calvera.membership.model.vo;

import com.calvera.baselibrary.model.common.StringIdBaseEntity;
import java.util.Map;

/**
 * 会员之家菜单入口 View Object
 */
public class SocietyMemberEntryVO extends StringIdBaseEntity {

    /**
     * 入口名称
     */
    private String name;

    /**
     * 入口类型, 如 myMember, planManage
     */
    private String type;

    /**
     * 入口图标, 按规格
     */
    private Map<String, String> entryImageMap;

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public Map<String, String> getEntryImageMap() {
        return entryImageMap;
    }
}
