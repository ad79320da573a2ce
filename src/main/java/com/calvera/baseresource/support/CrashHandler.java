/*
 * Handles uncaught exceptions. uncaughtException reports the throwable to Bugly and writes a crash
 * log under logDir. While building the log, it picks a user-facing message by matching the error
 * text against a regex table. It then either shows a dialog on a new Looper thread or kills the
 * process, and the calling thread finally sleeps and kills the process itself. The singleton, the
 * static errorMessages table filled by getInstance, and the static errorMessage written by
 * matchErrorMessage and read by the dialog thread are the shared state. Callers set context,
 * logDir and showErrorDialog on the instance before a crash.
 */
package com.calvera.baseresource.support;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Environment;
import android.os.Looper;
import android.os.Process;
import android.support.v7.app.AlertDialog;

import com.tencent.bugly.crashreport.CrashReport;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 未处理异常捕获器，捕获异常后上报，并将其信息保存到日志文件
 */
public final class CrashHandler implements Thread.UncaughtExceptionHandler {
    /**
     * 上下文
     */
    public Context context;
    /**
     * 保存其他信息<br/>
     */
    private Map<String, String> extras = new HashMap<>();
    /**
     * CrashHandler 实例
     */
    private static CrashHandler INSTANCE = new CrashHandler();
    /**
     * 默认的 UncaughtException 处理类
     */
    public Thread.UncaughtExceptionHandler defaultHandler;
    /**
     * Fixed-locale timestamp pattern used only in crash log file names.
     */
    private DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss", Locale.CHINA);
    public boolean showErrorDialog = false;
    private Properties properties = new Properties();
    /**
     * Directory prefix for crash logs. File names are appended by plain string concatenation, so
     * it needs a trailing separator for the file to land inside the folder.
     */
    public static String logDir;
    /**
     * Default dialog text, replaced when a pattern matches. Because it is static, a message chosen
     * for one crash stays in place until another match replaces it.
     */
    static String errorMessage = "未知异常";
    /**
     * Maps regex patterns to dialog messages. Each pattern wraps an exception name in ".*", so it
     * matches any single-line error string that contains that name.
     */
    private static final Map<String, String> errorMessages = new HashMap<>();

    /**
     * 保证只有一个 CrashHandler 实例
     */
    private CrashHandler() {
    }

    /**
     * 获取CrashHandler实例
     *
     * @return CrashHandler
     */
    public static CrashHandler getInstance() {
        // Refilled on every getInstance call; putting the same keys again simply overwrites them,
        // so the table stays the same. A later put for a key already present replaces its text, so
        // the OutOfMemoryError and UnsupportedOperationException entries keep their second
        // messages.
        errorMessages.put(".*NullPointerException.*", "空指针异常!\nerror:NullPointerException");
        errorMessages.put(".*ClassNotFoundException.*", "找不到指定的类!\nerror:ClassNotFoundException");
        errorMessages.put(".*ArithmeticException.*", "算术运算异常!\nerror:ArithmeticException");
        errorMessages.put(".*ArrayIndexOutOfBoundsException.*", "数组下标越界异常!\nerror:ArrayIndexOutOfBoundsException");
        errorMessages.put(".*IllegalArgumentException.*", "不合法参数异常!\nerror:IllegalArgumentException");
        errorMessages.put(".*IllegalAccessException.*", "违法的访问异常!\nerror:IllegalAccessException");
        errorMessages.put(".*SecurityException.*", "违背安全原则异常!\nerror:SecurityException");
        errorMessages.put(".*NumberFormatException.*", "字符串转换为数字异常!\nerror:NumberFormatException");
        errorMessages.put(".*OutOfMemoryError.*", "内存溢出异常!\nerror:OutOfMemoryError");
        errorMessages.put(".*StackOverflowError.*", "堆栈溢出异常!\nerror:StackOverflowError");
        errorMessages.put(".*RuntimeException.*", "运行时异常!\nerror:RuntimeException");
        errorMessages.put(".*UnsupportedOperationException.*", "不支持的操作异常!\nerror:UnsupportedOperationException ");
        errorMessages.put(".*NegativeArraySizeException.*", "数组负下标异常!\nerror:NegativeArraySizeException ");
        errorMessages.put(".*ClassCastException.*", "类型强制转换异常!\nerror:ClassCastException ");
        errorMessages.put(".*ArrayStoreException.*", "向数组中存放与声明类型不兼容对象异常!\nerror:ArrayStoreException ");
        errorMessages.put(".*OutOfMemoryError.*", "内存不足异常!\nerror:OutOfMemoryError ");
        errorMessages.put(".*FileNotFoundException.*", "文件未找到异常!\nerror:FileNotFoundException ");
        errorMessages.put(".*SQLException.*", "操作数据库异常!\nerror:SQLException ");
        errorMessages.put(".*IOException.*", "输入输出异常!\nerror:IOException ");
        errorMessages.put(".*NoSuchMethodException.*", "方法未找到异常!\nerror:NoSuchMethodException ");
        errorMessages.put(".*AbstractMethodError.*", "抽象方法异常!\nerror:AbstractMethodError ");
        // This pattern also matches ArrayIndexOutOfBounds and StringIndexOutOfBounds errors. Since
        // HashMap iteration order is unspecified, which message those errors get depends on which
        // entry is visited first.
        errorMessages.put(".*IndexOutOfBoundsException.*", "索引越界异常!\nerror:IndexOutOfBoundsException ");
        errorMessages.put(".*StringIndexOutOfBoundsException.*", "字符串索引越界异常!\nerror:StringIndexOutOfBoundsException ");
        errorMessages.put(".*UnsupportedOperationException.*", "不支持的方法异常!\nerror:UnsupportedOperationException ");

        return INSTANCE;
    }

    /**
     * 捕获异常
     *
     * @param thread    thread
     * @param throwable throwable
     */
    @Override
    public final void uncaughtException(final Thread thread, final Throwable throwable) {
        throwable.printStackTrace();
        boolean handler;
        if (throwable == null) {
            // Nothing handled here.
            handler = false;
        } else {
            // Reporting and log writing run on the crashing thread before any UI work, so they
            // complete before the process is killed.
            CrashReport.postCatchedException(throwable);
            saveCrashLog(throwable);//日志保存文件

            // A new thread with its own Looper hosts the dialog, because AlertDialog needs a
            // Looper on the thread that shows it, and the crashing thread stays inside this
            // handler.
            new Thread() {
                @Override
                public final void run() {
                    Looper.prepare();

                    // When the dialog is enabled, dismissing it (by the OK button or otherwise)
                    // kills the process. When it is disabled, the process is killed right away.
                    if (showErrorDialog) {
                        String message = errorMessage;

                        String title = "程序出错!";
                        AlertDialog dialog = new AlertDialog.Builder(context)
                                .setTitle(title)
                                .setMessage(message)
                                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                    @Override
                                    public final void onClick(DialogInterface dialog, int which) {
                                    }
                                })
                                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                                    @Override
                                    public final void onDismiss(DialogInterface dialog) {
                                        // 退出程序
                                        Process.killProcess(Process.myPid());
                                        System.exit(0);
                                    }
                                })
                                .create();

                        // If show throws, the exception is printed and this thread idles in
                        // Looper.loop until the crashing thread kills the process after its sleep.
                        try {
                            dialog.show();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {

                        Process.killProcess(Process.myPid());
                        System.exit(0);
                    }
                    // Keeps this thread's message queue running so the dialog can receive input
                    // and dismiss events.
                    Looper.loop();
                }
            }.start();

            // handler is true whenever throwable is non-null, so defaultHandler is consulted only
            // for a null throwable.
            handler = true;
        }
        if (!handler && defaultHandler != null) {
            // Not handled here: pass it to the default handler.
            defaultHandler.uncaughtException(thread, throwable);
        } else {
            // Handled here: sleep awhile and then terminate current process.
            try {
                // When handled, this thread waits 10 s to give the dialog time to be read, then
                // kills the process even if the dialog was never dismissed.
                Thread.sleep(10000);
            } catch (InterruptedException e) {
                // ignore InterruptedException here.
            }
            // Terminate current process.
            Process.killProcess(Process.myPid());
            System.exit(0);
        }
    }

    /**
     * 保存错误信息到文件中，仅当外部存储已挂载时写入
     *
     * @return 返回日志文件名，出错时返回 null
     */
    private String saveCrashLog(Throwable ex) {
        StringBuffer buf = new StringBuffer();
        Throwable chosenError;
        // The per-frame summary describes the direct cause when there is one, so a wrapped
        // exception is summarised by its inner error.
        if (ex.getCause() == null) {
            chosenError = ex;
        } else {
            chosenError = ex.getCause();
        }

        StackTraceElement[] elements = chosenError.getStackTrace();
        for (int i = 0; i < elements.length; i++) {
            buf.append("class: ").append(elements[i].getClassName())
                    .append("; method: ").append(elements[i].getMethodName())
                    .append("; line: ").append(elements[i].getLineNumber())
                    .append("; Exception: ").append(chosenError.toString() + "\n");

            // The message is matched only after the last frame. An error with an empty stack trace
            // skips matching and leaves errorMessage unchanged.
            if (i == elements.length - 1) {
                String errorInfo = chosenError.toString();
                matchErrorMessage(errorInfo);
            }
        }

        // After the per-frame summary, the full printed trace of ex and of each cause in its chain
        // is appended.
        StringWriter buffer = new StringWriter();
        PrintWriter out = new PrintWriter(buffer);
        ex.printStackTrace(out);

        // Append the stack traces of all causes
        Throwable cause = ex.getCause();
        while (cause != null) {
            cause.printStackTrace(out);
            cause = cause.getCause();
        }
        out.close();
        String result = buffer.toString();
        buf.append(result);
        String fileName;
        try {
            long timestamp = System.currentTimeMillis();
            String time = dateFormat.format(new Date());
            // Name is "crash-" + formatted time + "-" + epoch millis + ".log", so two crashes
            // within the same second still get different names.
            fileName = "crash-" + time + "-" + timestamp + ".log";
            // The log is written only when external storage is mounted; otherwise nothing is
            // saved, but the name is still returned. Any exception while building the name or
            // writing the file makes the method return null.
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                File dir = new File(logDir);
                if (!dir.exists()) {
                    dir.mkdirs();
                }
                FileOutputStream fos = new FileOutputStream(logDir + fileName);
                // getBytes uses the platform default charset.
                fos.write(buf.toString().getBytes());
                fos.close();
            }
            return fileName;
        } catch (Exception e) {
        }
        return null;
    }

    /**
     * Walks the table in HashMap order and stops at the first pattern that matches the whole error
     * text. Because '.' does not match line breaks, an error whose message contains a newline
     * matches no pattern, and errorMessage keeps its previous value.
     */
    private static void matchErrorMessage(String errorInfo) {
        for (Map.Entry<String, String> entry : errorMessages.entrySet()) {
            new StringBuilder().append(errorInfo)
                    .append("key:")
                    .append(entry.getKey())
                    .append("; value:")
                    .append(entry.getValue());

            // Each pattern is compiled anew on every call.
            Pattern p = Pattern.compile(entry.getKey());
            Matcher m = p.matcher(errorInfo);
            if (m.matches()) {
                errorMessage = entry.getValue();
                break;
            }
        }
    }
}
