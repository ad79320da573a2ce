/*
 * Holds two public static string key constants for the conference module.
 */
package com.calvera.conference;

public final class ConferenceKeys {
    /**
     * 会议ID列表key
     */
    public static String conferenceIdListKey = "CONFERENCEIDLIST";


    /**
     * 会议直播key
     */
    public static String conferenceLiveKey = "conference_live";
}
