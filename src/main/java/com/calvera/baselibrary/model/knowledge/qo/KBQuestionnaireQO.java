package com.calvera.baselibrary.model.knowledge.qo;

/**
 *  项目：基础平台
 * <p>
 * 类描述：自营课程-resource问卷-QO类
 * </p>
 */
public class KBQuestionnaireQO extends KBResourceQO {


}
