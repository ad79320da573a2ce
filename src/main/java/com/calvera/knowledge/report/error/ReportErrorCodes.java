package com.calvera.knowledge.report.error;

import com.calvera.baselibrary.engine.net.exception.Code;

/**
 * Report error codes.
 *
 */
public final class ReportErrorCodes {

    /**
     * 无数据
     */
    public static Code noDataCode = Code.format("CODE_NO_DATA");

}
