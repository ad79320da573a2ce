package com.calvera.baselibrary.model.va.entity;

/**
 * 账户基本信息
 */
public class AccountBaseInfo {

}
