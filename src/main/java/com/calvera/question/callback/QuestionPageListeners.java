package com.calvera.question.callback;

/**
 * 提问监听器合集
 *
 */
public final class QuestionPageListeners {


}
