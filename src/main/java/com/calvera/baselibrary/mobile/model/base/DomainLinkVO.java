package com.calvera.baselibrary.mobile.model.base;

/**
 * 业务链接, the record of a module a banner or a message points at
 */
public class DomainLinkVO {

    /**
     * The module, e.g. "learning", "conference" or "hospital".
     */
    private String domainType;

    private String domainId;

    public String getDomainType() {
        return domainType;
    }

    public String getDomainId() {
        return domainId;
    }
}
