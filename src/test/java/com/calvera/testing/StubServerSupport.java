package com.calvera.testing;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.calvera.R;
import com.calvera.baselibrary.engine.net.PostEngine;
import com.calvera.baselibrary.engine.net.model.JSONResultO;
import com.calvera.baselibrary.engine.net.okhttp.request.NetResponseListener;

import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import stubserver.StubServer;

/**
 * Tests' access to the stand-in server: started in-process on the port that R.string.app_api
 * names, with PostEngine set up and the common config loaded as start-up does.
 */
public final class StubServerSupport {

    private StubServerSupport() {
    }

    /**
     * Starts the server (fresh seed data) and points PostEngine at it.
     */
    public static void start(Context context) throws Exception {
        String api = context.getString(R.string.app_api);
        StubServer.start(api);
        PostEngine.initNet(context, api, "sampleapp", context.getString(R.string.app_client_key));
        await(listener -> PostEngine.getCommonConfig(context, listener));
    }

    public static void stop() {
        StubServer.stop();
    }

    /**
     * Sends a request and runs the main looper until its listener hears back.
     */
    public static JSONResultO await(Consumer<NetResponseListener> request) {
        final JSONResultO[] answer = new JSONResultO[1];
        request.accept(new NetResponseListener() {
            @Override
            public void onSuccess(JSONResultO jsonResultO) {
                answer[0] = jsonResultO;
            }

            @Override
            public void onFailed(JSONResultO jsonResultO) {
                answer[0] = jsonResultO;
            }
        });
        idleUntil(() -> answer[0] != null);
        assertNotNull("no answer from the stand-in server", answer[0]);
        return answer[0];
    }

    /**
     * Runs the main looper until the condition holds or 10 seconds have passed; answers whether it
     * held at its last check. The condition is not checked again once it holds, as a condition
     * that taps (such as a submit retried until the screen sends it) would tap once more.
     */
    public static boolean idleUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        boolean holds;
        while (!(holds = condition.getAsBoolean()) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return condition.getAsBoolean();
            }
        }
        return holds;
    }
}
