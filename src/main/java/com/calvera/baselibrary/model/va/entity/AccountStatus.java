package com.calvera.baselibrary.model.va.entity;

/**
 * 账户状态
 */
public class AccountStatus {

}
