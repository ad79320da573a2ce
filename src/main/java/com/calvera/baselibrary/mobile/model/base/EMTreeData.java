package com.calvera.baselibrary.mobile.model.base;

/**
 * 内嵌树结构数据
 */
public class EMTreeData {

}
