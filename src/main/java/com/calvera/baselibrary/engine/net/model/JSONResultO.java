package com.calvera.baselibrary.engine.net.model;

import com.calvera.baselibrary.tools.json.JsonUtils;

import java.util.List;

/**
 * 网络请求结果
 * <p>
 * The envelope of every server reply: {@code code} "0" means success, {@code message} is the text
 * for the user and {@code data} the payload, parsed as plain maps and lists until a caller asks
 * for it as a class with {@link #getObject(Class)} or {@link #getList(Class)}. Client-side
 * failures use negative codes, e.g. "-1" for a network error.
 */
public class JSONResultO {

    private String code;

    private String message;

    private Object data;

    public JSONResultO() {
    }

    /**
     * A success result carrying data that is already at hand, e.g. a cached object.
     */
    public JSONResultO(Object data) {
        this("0", null, data);
    }

    public JSONResultO(String code, String message) {
        this(code, message, null);
    }

    public JSONResultO(String code, String message, Object data) {
        this.code = code;
        this.message = message;
        this.data = data;
    }

    public boolean isSuccess() {
        return "0".equals(code);
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }

    /**
     * The data as an object of the given class, or null when there is none or it does not fit.
     */
    public <T> T getObject(Class<T> clz) {
        return JsonUtils.convert(data, clz);
    }

    /**
     * The data as a list of the given class, or null when there is none or it is not a list.
     */
    public <T> List<T> getList(Class<T> clz) {
        return JsonUtils.convertList(data, clz);
    }
}
