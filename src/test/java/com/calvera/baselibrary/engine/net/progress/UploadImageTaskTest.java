/*
 * Runs the image upload path the app uses after start-up, and checks ProgressRequestBody's byte
 * counting. Each upload test starts a fresh process, starts the stub server at the app's API
 * address and launches the app. It then writes a PNG into the cache folder and queues it with size
 * limits through UploadImageManager. The reply's image must be recorded by the server and be
 * fetchable. The third test writes one body twice to check the second write's content and count.
 */
package com.calvera.baselibrary.engine.net.progress;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.Bitmap;

import com.calvera.R;
import com.calvera.baselibrary.engine.net.model.JSONResultO;
import com.calvera.baselibrary.engine.net.progress.progress.ProgressRequestBody;
import com.calvera.baselibrary.model.base.entity.Image;
import com.calvera.testing.AppLaunch;
import com.calvera.testing.StubServerSupport;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.Buffer;
import stubserver.StubData;
import stubserver.StubServer;

/**
 * Image upload as the app's forms run it after start-up: the picture compressed into the upload
 * folder start-up set, then posted to /common/image/upload, which answers the kept image.
 */
@RunWith(RobolectricTestRunner.class)
public class UploadImageTaskTest {

    @After
    public void tearDown() {
        // Ends the launch each upload started, so the next test starts a new process.
        AppLaunch.end();
    }

    @Test
    public void pictureIsCompressedUploadedAndServedBack() throws Exception {
        JSONResultO answer = upload("photo.png");

        assertEquals(answer.getMessage(), "0", answer.getCode());
        Image image = answer.getObject(Image.class);
        // The returned id must match an image the server recorded.
        assertTrue(StubData.has("image", "id", image.getId()));
        // The "default" spec url must serve a non-empty file.
        try (InputStream served = new URL(image.getSpecImageMap().get("default")).openStream()) {
            assertTrue(served.readAllBytes().length > 0);
        }
    }

    @Test
    public void pictureWhoseNameHasNoExtensionIsUploaded() throws Exception {
        // The file name has no extension, and the upload must still succeed.
        JSONResultO answer = upload("photo");

        assertEquals(answer.getMessage(), "0", answer.getCode());
        assertTrue(StubData.has("image", "id", answer.getObject(Image.class).getId()));
    }

    @Test
    public void aBodyWrittenASecondTimeReachesTheNewSinkAndCountsFromZero() throws Exception {
        // One-element array, so the lambda can store the last reported count.
        long[] last = new long[1];
        ProgressRequestBody body = new ProgressRequestBody(RequestBody.create(MediaType.parse("text/plain"), "photo"),
                (current, total, done) -> last[0] = current);
        // The first write goes to a discarded buffer. Only the second is checked.
        body.writeTo(new Buffer());
        Buffer second = new Buffer();
        body.writeTo(second);

        assertEquals("photo", second.readUtf8());
        // "photo" is 5 bytes. A count of 5, not 10, shows the second write counted again from
        // zero.
        assertEquals(5, last[0]);
    }

    /**
     * Starts the app against the stub server, writes an 800x600 picture under the given name and
     * uploads it as the forms do, answering the server's reply.
     */
    private static JSONResultO upload(String fileName) throws Exception {
        // A fresh process comes first, so the launch below runs start-up from scratch.
        AppLaunch.newProcess();
        Application app = RuntimeEnvironment.getApplication();
        // The stub server listens at the app's configured API address, so no url override is
        // needed.
        StubServer.start(app.getString(R.string.app_api));
        AppLaunch.launch(app);
        File photo = new File(app.getCacheDir(), fileName);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // An 800x600 picture exceeds the 400x400 and 100 KiB limits set below, so the task has
            // to shrink it.
            Bitmap.createBitmap(800, 600, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return StubServerSupport.await(listener -> UploadImageManager.getInstance().addUploadImageTask(
                new UploadImageTask.Builder().setFile(photo).setMaxWidth(400).setMaxHeight(400)
                        .setMaxByteSize(100 * 1024).setNetResponseListener(listener).build()));
    }
}
