/*
 * An RxJava Function that converts a ConferenceInformationDTO into a ConferenceStatusViewModel. It
 * copies the RTMP URL and formats begin and end dates as text in the default locale and time zone.
 * It also fills attendee count, fee progress, service fee and live status, reading null numbers as
 * 0.
 */
package com.calvera.conference.repository;

import io.reactivex.functions.Function;

import com.calvera.conference.model.dto.ConferenceInformationDTO;
import com.calvera.conference.ui.viewmodel.ConferenceStatusViewModel;

import java.text.SimpleDateFormat;
import java.util.Locale;

public final class ConferenceStatusMapper implements Function {

    final ConferenceRepository repository;

    public ConferenceStatusMapper(ConferenceRepository repository) {
        this.repository = repository;
    }

    @Override
    public final Object apply(Object ob) {
        ConferenceInformationDTO dto = (ConferenceInformationDTO) ob;
        ConferenceStatusViewModel viewModel = new ConferenceStatusViewModel();
        viewModel.rtmp = dto.getRtmpUrl();
        // A new formatter on each call renders yyyy-MM-dd HH:mm:ss; a null date throws and errors
        // the stream.
        viewModel.startTime.set(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(dto.getBeginDate()));
        viewModel.endTime.set(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(dto.getEndDate()));
        viewModel.attendeeCount.set(dto.getAllowJoinNum() == null ? 0 : dto.getAllowJoinNum());
        // Fee and points default to 0 before going to setProgress together with the liveMulti
        // flag.
        double twoStageResetMoney = (dto.getTuitionFee() == null ? 0 : dto.getTuitionFee());
        double twoStageResetScore = (dto.getTuitionFeePoint() == null ? 0 : dto.getTuitionFeePoint());
        viewModel.setProgress(twoStageResetMoney, twoStageResetScore, dto.getLiveMulti());
        // progressRate takes the service fee, or 0 when it is absent.
        viewModel.progressRate.set(dto.getServiceFee() != null ? dto.getServiceFee() : 0);
        viewModel.setStatus(dto.getLiveStatus());
        return viewModel;
    }
}
