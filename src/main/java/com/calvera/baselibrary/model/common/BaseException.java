/*
 * Unchecked business exception that carries a string error code next to the message. Callers can
 * pass the code either as text or as a number.
 */
package com.calvera.baselibrary.model.common;

/**
 * 业务异常基类：错误码和提示信息
 */
public class BaseException extends RuntimeException {

    private static final long serialVersionUID = 1L;

    /**
     * 错误码，取子类中的常量之一；数字错误码以字符串形式保存
     */
    private String code;

    public BaseException(String code, String message) {
        super(message);
        this.code = code;
    }

    /**
     * Turns a numeric code into text, so 404 becomes "404". A null code stays null instead of
     * becoming the text "null", which String.valueOf would produce.
     */
    public BaseException(Integer code, String message) {
        this(code == null ? null : String.valueOf(code), message);
    }

    public String getCode() {
        return code;
    }
}
