/*
 * Hashes a string with MD5 and renders the 16-byte digest as a lowercase hex string. The caller
 * may name a charset for turning the string into bytes.
 */
package com.calvera.baselibrary.tools;

import android.text.TextUtils;
import android.util.Log;

import java.security.MessageDigest;
import java.util.Formatter;

/**
 * md5 工具类
 *
 */
public final class Md5Utils {

    /**
     * "%02x" pads each byte to two lowercase hex digits, so the output is always 32 characters.
     */
    private static String bytesToHex(byte bytes[]) {
        StringBuffer md5str = new StringBuffer();
        //把数组每一字节换成16进制连成md5字符串
        for (int i = 0; i < bytes.length; i++) {
            // A fresh Formatter is created for each byte. For a negative byte, %x prints its
            // unsigned value, so -1 gives "ff", not "-1".
            Formatter formatter = new Formatter();
            formatter.format("%02x", bytes[i]);
            String each = formatter.toString();
            formatter.close();
            md5str.append(each);
        }
        return md5str.toString();
    }

    public static String md5(String str, String charset) {
        String result = null;
        try {
            // A null str throws here. The exception is caught below, so the method returns null.
            String s = new String(str);
            // 创建具有指定算法名称的信息摘要
            MessageDigest digest = MessageDigest.getInstance("MD5");
            // A null or empty charset falls back to the platform default encoding. An unknown
            // charset name throws, the failure is logged, and the method returns null.
            if(TextUtils.isEmpty(charset)){
                byte[] b= digest.digest(s.getBytes());
                result = bytesToHex(b);
            }else{
                byte[] b= digest.digest(s.getBytes(charset));
                result = bytesToHex(b);
            }
        } catch (Exception e) {
            Log.e("Md5Utils", "md5 failed", e);
        }
        return result;
    }
}
