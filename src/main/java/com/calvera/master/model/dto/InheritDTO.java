/*
 * Carries a user-type tag plus one slot for a Master and one for an Apprentice, as a plain bean
 * with accessors. The three constants give tag values, but the setter accepts any string, and
 * nothing here ties the tag to which slot is filled.
 */
package com.calvera.master.model.dto;

import com.calvera.master.model.entity.Apprentice;
import com.calvera.master.model.entity.Master;

public class InheritDTO {

    public static final String TYPE_MASTER = "master";

    public static final String TYPE_APPRENTICE = "apprentice";

    public static final String TYPE_USER = "user";

    private String userType;

    private Master master;

    private Apprentice apprentice;

    public String getUserType() {
        return userType;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public Master getMaster() {
        return master;
    }

    public void setMaster(Master master) {
        this.master = master;
    }

    public Apprentice getApprentice() {
        return apprentice;
    }

    public void setApprentice(Apprentice apprentice) {
        this.apprentice = apprentice;
    }
}
