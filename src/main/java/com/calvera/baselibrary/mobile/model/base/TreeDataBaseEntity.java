/*
 * String-id entity holding one EMTreeData value, which stays null until the setter assigns it.
 */
package com.calvera.baselibrary.mobile.model.base;

import com.calvera.baselibrary.model.common.StringIdBaseEntity;

public class TreeDataBaseEntity extends StringIdBaseEntity {

    private EMTreeData treeData;

    public EMTreeData getTreeData() {
        return treeData;
    }

    public void setTreeData(EMTreeData treeData) {
        this.treeData = treeData;
    }
}
