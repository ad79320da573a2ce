/*
 * Query object for records linked to a knowledge-base resource: it holds a resource id filter,
 * nested KBResourceQO conditions and a flag asking for the linked resource. Every field here is a
 * reference that starts null.
 */
package com.calvera.exam.model.qo;

import com.calvera.baselibrary.model.common.BaseQO;
import com.calvera.baselibrary.model.knowledge.qo.KBResourceQO;

/**
 * 资源关联基本QO
 *
 */
public class KBOperatingResourceQO extends BaseQO<String> {

    private static final long serialVersionUID = 1L;

    /**
     * 资源id 关联KBResource
     */
    private String kbResourceId;
    /**
     * 相关资源条件
     */
    private KBResourceQO kbResourceQO;
    /**
     * 是否返回相关资源
     */
    private Boolean fetchKBResource;


    /**
     * getter kbResourceId and setter kbResourceId
     */
    public String getKbResourceId() {
        return kbResourceId;
    }

    public void setKbResourceId(String kbResourceId) {
        this.kbResourceId = kbResourceId;
    }


    /**
     * getter kbResourceQO and setter kbResourceQO
     */
    public KBResourceQO getKbResourceQO() {
        // Nested conditions are stored by reference, so later changes to the passed object show
        // here.
        return kbResourceQO;
    }

    public void setKbResourceQO(KBResourceQO kbResourceQO) {
        this.kbResourceQO = kbResourceQO;
    }


    /**
     * getter fetchKBResource and setter fetchKBResource
     */
    public Boolean getFetchKBResource() {
        // Boxed with no default, so callers must handle null as well as false.
        return fetchKBResource;
    }

    public void setFetchKBResource(Boolean fetchKBResource) {
        this.fetchKBResource = fetchKBResource;
    }
}
