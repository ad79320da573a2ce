/*
 * A rank category read through getters: its type code, display name and icon.
 */
package com.calvera.rank.model.entity;

import com.calvera.baselibrary.model.base.entity.EmImage;

/**
 * 排行榜类别
 */
public class Rank {
    //类别，取值同 RankDTO 的 TYPE_*
    private String type;
    /**
     * Display name of the category.
     */
    private String name;
    //图标
    private EmImage emImage;

    public String getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public EmImage getEmImage() {
        return emImage;
    }
}
