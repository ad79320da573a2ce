/*
 * Points at another business object by its type and id, with its name beside them; unlike
 * DomainLinkVO it also carries the name and has setters.
 */
package com.calvera.baselibrary.model.base.entity;

/**
 * 领域对象链接：指向另一业务对象的类型、id 和名称
 */
public class DomainLink {

    /**
     * 对象类型
     */
    private String domainType;

    /**
     * 对象id
     */
    private String domainId;

    /**
     * 对象名称
     */
    private String domainName;

    public String getDomainType() {
        return domainType;
    }

    public void setDomainType(String domainType) {
        this.domainType = domainType;
    }

    public String getDomainId() {
        return domainId;
    }

    public void setDomainId(String domainId) {
        this.domainId = domainId;
    }

    public String getDomainName() {
        return domainName;
    }

    public void setDomainName(String domainName) {
        this.domainName = domainName;
    }
}
