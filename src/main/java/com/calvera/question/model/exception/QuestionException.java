/*
 * Exception for question-and-answer errors. The error code goes to BaseException either as an
 * Integer or as a String, and the two constants supply string codes for a missing question and a
 * missing author user.
 */
package com.calvera.question.model.exception;

import com.calvera.baselibrary.model.common.BaseException;

/**
 * 问答 异常
 *
 */
public class QuestionException extends BaseException {
    public static final String QUESTION_NOT_FOUND    = "question_not_found";
    public static final String AUTHOR_USER_NOT_FOUND = "author_user_not_found";


    public QuestionException(Integer errorCode, String message) {
        super(errorCode, message);
    }

    public QuestionException(String errorCode, String message) {
        super(errorCode, message);
    }
}
