/*
 * Article resource that adds an HTML content string to the fields of KBResource.
 */
package com.calvera.baselibrary.model.knowledge.entity.resource;

/**
 * <p>
 * 知识库 资源 文章
 *
 */
public class KBArticle extends KBResource {

    private static final long serialVersionUID = 1L;

    /**
     * 文章内容（HTML）
     */
    private String content;

    /**
     * Returns the HTML exactly as stored; nothing here escapes or cleans it.
     */
    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
