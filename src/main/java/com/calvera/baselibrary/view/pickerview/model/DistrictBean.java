package com.calvera.baselibrary.view.pickerview.model;

/**
 * 区县（省市两级选择时不用）
 */
public final class DistrictBean {
}
