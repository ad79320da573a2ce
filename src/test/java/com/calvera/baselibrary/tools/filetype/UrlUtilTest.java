package com.calvera.baselibrary.tools.filetype;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.LinkedHashMap;
import java.util.Map;

public class UrlUtilTest {

    static class Base {
        String appid = "wx1";
    }

    static class Params extends Base {
        static final String IGNORED = "x";
        String code = "a b&c";
        String state = null;
    }

    @Test
    public void fieldsBecomeEncodedQueryAndNullsAreLeftOut() throws Exception {
        assertEquals("http://127.0.0.1/token?code=a+b%26c&appid=wx1",
                UrlUtil.buildUrl("http://127.0.0.1/token", new Params()));
    }

    @Test
    public void mapParamsJoinAnExistingQuery() throws Exception {
        Map<String, Object> params = new LinkedHashMap<>();
        params.put("lang", "zh_CN");
        assertEquals("http://127.0.0.1/info?a=1&lang=zh_CN", UrlUtil.buildUrl("http://127.0.0.1/info?a=1", params));
        assertEquals("http://127.0.0.1/info", UrlUtil.buildUrl("http://127.0.0.1/info", null));
    }
}
