package com.calvera.monitor.common;

/**
 * 统计上传助手; the upload service keeps one while it runs.
 */
public class Helpers {
}
