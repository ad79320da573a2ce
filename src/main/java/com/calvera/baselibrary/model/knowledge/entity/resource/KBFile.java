/*
 * File resource that adds a media-type string and an HTML description to the fields of KBResource;
 * all three kinds of file share this one class.
 */
package com.calvera.baselibrary.model.knowledge.entity.resource;

/**
 * <p>
 * 知识库 资源 文件（视频、音频、文档）
 *
 */
public class KBFile extends KBResource {

    private static final long serialVersionUID = 1L;

    /**
     * 媒体类型
     */
    private String mediaType;

    /**
     * 文件说明（HTML）
     */
    private String content;

    /**
     * Plain string; nothing here limits it to the video, audio and document kinds named in the
     * class comment.
     */
    public String getMediaType() {
        return mediaType;
    }

    public void setMediaType(String mediaType) {
        this.mediaType = mediaType;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
