package com.calvera.conference.data.api;

/**
 * 会议信息
 */

public final class ConferenceInformationApi {
}
