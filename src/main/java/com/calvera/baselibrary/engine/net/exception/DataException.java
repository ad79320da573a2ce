package com.calvera.baselibrary.engine.net.exception;

/**
 * 数据异常
 * <p>
 * Raised when a response is not a success or carries no usable data. The message is the text to
 * show the user; the code, when known, is the server's error code.
 */
public class DataException extends Exception {

    private Code code;

    private String msg;

    public DataException(String msg) {
        super(msg);
        this.msg = msg;
    }

    public DataException(Code code, String msg) {
        super(msg);
        this.code = code;
        this.msg = msg;
    }

    /**
     * The server's error code, or null when the failure was found on the client.
     */
    public Code getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
