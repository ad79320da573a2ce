/*
 * Plain holder for a hospital result row's name, type, address and distance.
 */
package com.calvera.user.ui.hospital.model;

/**
 * 医院列表项
 */
public final class HospitalItem {

    /** 医院名称 */
    public String name;

    public String type;

    public String address;

    public String distance;
}
