/*
 * Holds an advertising id and a user id as a BaseCommand payload, exposed only through plain
 * getters and setters that do no checks, so either value may be null.
 */
package com.calvera.home.model.command;

import com.calvera.baselibrary.model.common.BaseCommand;

public class CreateAdvertisingReadRecordCommand extends BaseCommand {

    private String advertisingId;

    private String userId;

    public String getAdvertisingId() {
        return advertisingId;
    }

    public void setAdvertisingId(String advertisingId) {
        this.advertisingId = advertisingId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
