package com.calvera.baselibrary.model.knowledge.entity.resource;

/**
 * <p>
 * 手术技巧 资源 问卷 实体
 *
 */
public class KBOperatingQuestionnaire extends KBOperatingResource {

    /**
     * Fixed serial version; changing it stops earlier serialized instances from deserializing.
     */
    private static final long serialVersionUID = 1L;
}
