package com.calvera.baselibrary.model.organization.entity.group;

/**
 * 群组基本信息
 */
public class GroupBaseInfo {

}
