package com.calvera.baselibrary.model.knowledge.entity.trade;

/**
 * 课程订单 购买人信息
 */
public class KBLessonSaleOrderBuyerInfo {

}
