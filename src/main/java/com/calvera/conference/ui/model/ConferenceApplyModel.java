/*
 * Holds registration counts for online and offline attendance, each as a total and a current
 * value, through plain getters and setters. All four are boxed Integers that stay null until set,
 * and nothing here checks that a current count stays within its total.
 */
package com.calvera.conference.ui.model;

public class ConferenceApplyModel {
    private Integer onlineTotal;
    private Integer onlineCurrent;
    private Integer offlineTotal;
    private Integer offlineCurrent;

    public Integer getOnlineTotal() {
        return onlineTotal;
    }

    public void setOnlineTotal(Integer onlineTotal) {
        this.onlineTotal = onlineTotal;
    }

    public Integer getOnlineCurrent() {
        return onlineCurrent;
    }

    public void setOnlineCurrent(Integer onlineCurrent) {
        this.onlineCurrent = onlineCurrent;
    }

    public Integer getOfflineTotal() {
        return offlineTotal;
    }

    public void setOfflineTotal(Integer offlineTotal) {
        this.offlineTotal = offlineTotal;
    }

    public Integer getOfflineCurrent() {
        return offlineCurrent;
    }

    public void setOfflineCurrent(Integer offlineCurrent) {
        this.offlineCurrent = offlineCurrent;
    }
}
