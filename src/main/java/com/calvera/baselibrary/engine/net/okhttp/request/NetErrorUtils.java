/*
 * Maps HTTP status codes to user-facing message strings from a static table filled once when the
 * class loads. getErrorMessage returns null for any code outside 4xx and 5xx, and callers treat
 * null as meaning there is no error.
 */
package com.calvera.baselibrary.engine.net.okhttp.request;

import java.util.HashMap;
import java.util.Map;

public class NetErrorUtils {

    public static Map<Integer, String> netErrorMap;

    static {
        netErrorMap = new HashMap<>();
        netErrorMap.put(403, "服务器拒绝请求");
        netErrorMap.put(404, "请求地址错误");
        netErrorMap.put(405, "请求地址错误");
        netErrorMap.put(408, "请求超时");
        netErrorMap.put(413, "请求实体过大");
        netErrorMap.put(414, "请求的 URI 过长");
        netErrorMap.put(415, "不支持的媒体类型");
        netErrorMap.put(413, "请求实体过大");

        netErrorMap.put(500, "服务器内部错误");
        netErrorMap.put(502, "错误网关");
        netErrorMap.put(503, "服务器目前无法使用（由于超载或停机维护。通常，这只是暂时状态");
        netErrorMap.put(504, "网关超时");
        netErrorMap.put(505, "服务器不支持请求中所用的 HTTP 协议版本");

    }

    public static String getErrorMessage(int code) {
        String errorMsg = null;
        // Integer division picks the range: 503/100 = 5 gives the 503 entry, 599 gives the generic
        // server text, 418/100 = 4 gives the request prefix plus "418", and 200 or 302 return
        // null.
        if (code / 100 == 5) {
            errorMsg = "服务器错误";
            if (netErrorMap.containsKey(code)) {
                errorMsg = netErrorMap.get(code);
            }
        } else if (code / 100 == 4) {
            errorMsg = "请求错误" + code;
            if (netErrorMap.containsKey(code)) {
                errorMsg = netErrorMap.get(code);
            }
        }

        return errorMsg;
    }
}
