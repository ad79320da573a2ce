package com.calvera.baselibrary.model.va.entity;

/**
 * 币种
 */
public class Currency {

}
