/*
 * Bindable progress state for a conference: name, time text, start and end times that default to
 * 暂无, attendee count, sign-in progress, stream address, status and progress values. setStatus and
 * setProgress raise change notifications by BR id.
 */
package com.calvera.conference.ui.viewmodel;

import android.databinding.BaseObservable;
import android.databinding.ObservableDouble;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;

import com.calvera.conference.BR;

/**
 * 会议进度信息
 */

public final class ConferenceStatusViewModel extends BaseObservable {

    // 会议名
    public String conferenceName = "";
    // 会议时间
    public String conferenceTime = "";
    // 会议开始时间
    public ObservableField<String> startTime = new ObservableField<>("暂无");
    // 会议结束时间
    public ObservableField<String> endTime = new ObservableField<>("暂无");
    // 与会人员
    public ObservableInt attendeeCount = new ObservableInt();
    // 签到进度
    public ObservableDouble progressRate = new ObservableDouble();

    // 直播推流地址
    public String rtmp;

    // 会议状态
    public String status = "not_start";
    // 进度
    public double progressValue = 0;
    public double progressMax = 0;
    public boolean indeterminate = false;

    /**
     * Notifies the started, pause, finished, pausing and notStart ids so every expression bound to
     * them re-evaluates for the new status.
     */
    public void setStatus(String status) {
        this.status = status;
        notifyPropertyChanged(BR.started);
        notifyPropertyChanged(BR.pause);
        notifyPropertyChanged(BR.finished);
        notifyPropertyChanged(BR.pausing);
        notifyPropertyChanged(BR.notStart);
    }

    /**
     * True only for the exact string "pause"; the default "not_start" gives false.
     */
    public boolean isPaused() {
        return status.equals("pause");
    };

    /**
     * Stores the three values, then notifies only the progressRate id; the progressRate field
     * itself is not written here.
     */
    public void setProgress(double value, double max, boolean indeterminate) {
        progressValue = value;
        progressMax = max;
        this.indeterminate = indeterminate;

        notifyPropertyChanged(BR.progressRate);
    }

    /**
     * listener
     */
    public interface StatusListener {

        void onStatus(ConferenceStatusViewModel viewModel);

        void onStatusChanged(ConferenceStatusViewModel viewModel, String status);
    }
}
