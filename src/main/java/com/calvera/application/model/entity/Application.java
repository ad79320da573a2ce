/*
 * Read-only model of a partner application in the application centre: name, introduction, install
 * package name, icon image and install package media, exposed through getters only.
 */
package com.calvera.application.model.entity;

import com.calvera.baselibrary.model.base.entity.EmImage;
import com.calvera.baselibrary.model.base.entity.Media;
import com.calvera.baselibrary.model.common.StringIdBaseEntity;

/**
 * 应用中心的合作应用
 */
public class Application extends StringIdBaseEntity {
    private String name;
    //简介
    private String intro;
    //安装包名
    private String packName;
    //图标
    private EmImage image;
    //安装包
    private Media media;

    public String getName() {
        return name;
    }

    public String getIntro() {
        return intro;
    }

    public String getPackName() {
        return packName;
    }

    public EmImage getImage() {
        return image;
    }

    public Media getMedia() {
        return media;
    }
}
