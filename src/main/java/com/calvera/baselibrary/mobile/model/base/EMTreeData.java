package com.calvera.baselibrary.mobile.model.base;

/**
 * 树形数据, the place of an entity in a tree; the client reads nothing of it.
 */
public class EMTreeData {
}
