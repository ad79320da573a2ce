package com.calvera.monitor.model;

/**
 * 统计事件, kept in the EVENT_BEAN table until it is uploaded.
 */
public class EventBean {
    Long id;
    //记录时间(毫秒)
    Long time_stamp;
}
