/*
 * A paper sent in to a contribution campaign (/contribution/query): its document and its authors.
 */
package com.calvera.contribution.model.entity;

import com.calvera.baselibrary.model.base.entity.Media;
import com.calvera.baselibrary.model.common.StringIdBaseEntity;

import java.util.List;

/**
 * 稿件
 */
public class Contribution extends StringIdBaseEntity {

    private static final long serialVersionUID = 1L;

    /**
     * 稿件文档（标题、地址、大小、上传时间）
     */
    private Media media;

    /**
     * 作者
     */
    private List<ContributionAuthor> authors;

    public Media getMedia() {
        return media;
    }

    public List<ContributionAuthor> getAuthors() {
        return authors;
    }
}
