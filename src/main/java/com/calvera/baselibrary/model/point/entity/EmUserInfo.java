/*
 * Serializable holder for a user id that travels with a point trade record.
 */
package com.calvera.baselibrary.model.point.entity;

import java.io.Serializable;

/**
 * 内嵌用户信息
 *
 * 随积分交易记录（PointTrade）一起放入 Intent，所以可序列化
 */
public class EmUserInfo implements Serializable {

    /**
     * The fixed serialVersionUID lets a serialized instance be read back by a build with a
     * compatible field set.
     */
    private static final long serialVersionUID = 1L;

    /**
     * 用户id
     */
    private String userId;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
