package com.calvera.baselibrary.model.knowledge.entity.resource;

/**
 * <p>
 * 知识库 资源 试题
 *
 */
public class KBQuestion extends KBResource {

    private static final long serialVersionUID = 1L;
}
