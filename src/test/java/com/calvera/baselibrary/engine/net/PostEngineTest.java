/*
 * Checks PostEngine's request wire format and failure codes against a local HttpServer. The server
 * records each request's raw query and body, and replies with a fixed JSON object and a status the
 * test can set. A test is followed through requestObject, then a polling await on a listener that
 * keeps whichever callback arrives. Assertions then inspect the captured request or the failure
 * code. initNet runs before each test with the local server's root as base URL, so relative and
 * absolute urls both reach it.
 */
package com.calvera.baselibrary.engine.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.calvera.baselibrary.base.BaseApplicationLib;
import com.calvera.baselibrary.engine.net.model.JSONResultO;
import com.calvera.baselibrary.engine.net.okhttp.request.NetResponseListener;
import com.calvera.baselibrary.model.common.BaseQO;
import com.calvera.baselibrary.tools.Md5Utils;
import com.calvera.baselibrary.tools.json.JsonUtils;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class PostEngineTest {

    /**
     * query and body are written by the server's handler thread and read by the test after await
     * returns.
     */
    private HttpServer server;
    private String query;
    private String body;
    /**
     * Defaults to 200, and a test may change it before sending to force an error status.
     */
    private int status = 200;

    /** A query that cannot be written as json: it refers to itself. */
    static class LoopQO extends BaseQO {
        LoopQO self = this;
    }

    /**
     * Keeps whichever of the success or failure results arrives, so a test can assert on it.
     */
    static class Listener extends NetResponseListener {
        JSONResultO success;
        JSONResultO failure;

        @Override
        public void onSuccess(JSONResultO result) {
            success = result;
        }

        @Override
        public void onFailed(JSONResultO result) {
            failure = result;
        }

        /**
         * Polls up to 500 times with a 10 ms sleep, about five seconds, idling the main looper so
         * posted callbacks run. It stops as soon as either result is set.
         */
        void await() throws InterruptedException {
            for (int i = 0; i < 500 && success == null && failure == null; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
        }
    }

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system pick a free port, which url() reads back.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            query = exchange.getRequestURI().getRawQuery();
            body = read(exchange.getRequestBody());
            byte[] reply = "{\"code\":\"0\",\"message\":\"ok\",\"data\":{\"name\":\"Nanjing\"}}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(status, reply.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(reply);
            }
        });
        server.start();
        // The base url is the server root, so requests given an absolute url reach this server.
        PostEngine.initNet(RuntimeEnvironment.getApplication(), url(""), "test", "client-key");
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    @Test
    public void queryIsPostedWithHeadAndSignedToken() throws Exception {
        // Both ids are set, but the head is expected to carry only the city id.
        PostEngine.setCurrentProvinceId("p1");
        PostEngine.setCurrentCityId("c1");
        Listener listener = new Listener();

        PostEngine.requestObject(url("/address/city/query"), new BaseQO(), listener);
        listener.await();

        // TOKEN is a private static field, read through reflection since it has no accessor.
        String token = (String) tokenField().get(null);
        // The body is the JSON text with the token appended after its closing brace.
        assertTrue(body.endsWith("}" + token));
        // The query signs the whole posted body, token included, with its MD5.
        assertEquals("token=" + Md5Utils.md5(body, "UTF-8"), query);
        // The appended token is cut off before parsing, since the body with it is not valid JSON.
        Map<?, ?> head = (Map<?, ?>) JsonUtils.fromJson(body.substring(0, body.length() - String.valueOf(token).length()), Map.class).get("head");
        assertEquals("android", head.get("clientType"));
        assertEquals("client-key", head.get("clientKey"));
        assertEquals("c1", head.get("currentCityId"));
        assertFalse(head.containsKey("currentProvinceId"));
        assertEquals("Nanjing", ((Map<?, ?>) listener.success.getData()).get("name"));
    }

    @Test
    public void unreachableServerFailsWithMinusOne() throws Exception {
        Listener listener = new Listener();
        int deadPort;
        // Binding port 0 and closing the socket yields a port that nothing listens on.
        try (ServerSocket socket = new ServerSocket(0)) {
            deadPort = socket.getLocalPort();
        }

        PostEngine.requestObject("http://127.0.0.1:" + deadPort + "/user/query", new BaseQO(), listener);
        listener.await();

        assertEquals("-1", listener.failure.getCode());
    }

    @Test
    public void errorStatusFailsWithMinusOne() throws Exception {
        // The handler replies 500 with the same JSON body. The failure still carries code -1 and a
        // server-error message.
        status = 500;
        Listener listener = new Listener();

        PostEngine.requestObject(url("/user/query"), new BaseQO(), listener);
        listener.await();

        assertEquals("-1", listener.failure.getCode());
        assertTrue(listener.failure.getMessage().contains("服务器内部错误"));
    }

    @Test
    public void bodyThatCannotBeBuiltFailsWithMinusEightAtOnce() {
        Listener listener = new Listener();

        // No await is needed, because a body that cannot be serialized fails with -8 before any
        // request is sent.
        PostEngine.requestObject(url("/user/query"), new LoopQO(), listener);

        assertEquals("-8", listener.failure.getCode());
    }

    private String url(String path) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + path;
    }

    /**
     * Makes the private TOKEN field readable.
     */
    private static Field tokenField() throws NoSuchFieldException {
        Field field = PostEngine.class.getDeclaredField("TOKEN");
        field.setAccessible(true);
        return field;
    }

    /**
     * Reads the stream to its end in 4 KiB chunks and decodes it as UTF-8.
     */
    private static String read(InputStream in) throws java.io.IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) != -1; ) {
            out.write(buffer, 0, n);
        }
        return out.toString("UTF-8");
    }
}
