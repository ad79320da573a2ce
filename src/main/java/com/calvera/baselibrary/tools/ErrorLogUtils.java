/*
 * Writes an exception's stack trace to a fixed file path on external storage, creating the file if
 * it is missing.
 */
package com.calvera.baselibrary.tools;

import java.io.File;
import java.io.PrintStream;

/**
 * 错误日志工具
 *
 */

public final class ErrorLogUtils {

    private static boolean verbose = false;

    private static boolean logEnabled = true;

    /**
     * 错误日志写入sdcard
     *
     * @param e
     */
    public static void writeErrorLog(Exception e) {
        File logFile = new File("/sdcard/Hisun/error.log");
        try {
            if (!logFile.exists()) {
                logFile.createNewFile();
            }
            // PrintStream(File) truncates the file, so each call replaces the previous trace
            // rather than appending to it.
            PrintStream ps = new PrintStream(logFile);
            try {
                e.printStackTrace(ps);
            } finally {
                ps.close();
            }
        } catch (Throwable tr) {
            // Any failure, including a missing directory or denied storage access, is printed to
            // stderr and swallowed.
            tr.printStackTrace();
        }
    }
}
