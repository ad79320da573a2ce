/*
 * Inherits every resource-link filter from KBOperatingResourceQO and adds none.
 */
package com.calvera.exam.model.qo;

/**
 * 问卷关系QO。
 *
 */
public class KBOperatingQuestionnaireQO extends KBOperatingResourceQO {

    private static final long serialVersionUID = 1L;
}
