/*
 * Base class for commands that gives each subclass one RequestHead field, serialized along with
 * the command's own fields.
 */
package com.calvera.baselibrary.model.common;

import java.io.Serializable;

/**
 * 命令基类：随命令发送的请求头
 */
public class BaseCommand implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * 请求头
     */
    private RequestHead head;

    public RequestHead getHead() {
        return head;
    }

    public void setHead(RequestHead head) {
        this.head = head;
    }
}
