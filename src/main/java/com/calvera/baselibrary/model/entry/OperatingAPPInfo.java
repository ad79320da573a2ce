package com.calvera.baselibrary.model.entry;

/**
 * 入口所属运营应用信息
 */
public class OperatingAPPInfo {

}
