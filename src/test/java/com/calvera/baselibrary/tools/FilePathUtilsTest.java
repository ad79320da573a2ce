package com.calvera.baselibrary.tools;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

/**
 * Media files play in the app, other files open outside; uploads take common image formats only.
 */
@RunWith(RobolectricTestRunner.class)
public class FilePathUtilsTest {

    @Test
    public void mediaIsJudgedByTheExtensionOfThePathOnly() {
        assertTrue(FilePathUtils.isVideoFile("http://127.0.0.1/a/b/Lesson.MP4?sign=1"));
        assertTrue(FilePathUtils.isVideoFile(new File("/sdcard/cache/talk.mp4")));
        assertTrue(FilePathUtils.isAudioFile("http://127.0.0.1/a/voice.mp3#t=10"));
        assertFalse(FilePathUtils.isVideoFile("http://127.0.0.1/files.mp4/guide.pdf"));
        assertFalse(FilePathUtils.isAudioFile((String) null));
    }

    @Test
    public void playableUrlsIncludeStreams() {
        assertTrue(FilePathUtils.isStreamUrl("rtmp://127.0.0.1/live/room1"));
        assertTrue(FilePathUtils.isValidPath("http://127.0.0.1/live/room1.m3u8"));
        assertFalse(FilePathUtils.isValidPath("http://127.0.0.1/doc/guide.docx"));
        assertTrue(FilePathUtils.isRemoteUrl("HTTPS://127.0.0.1/x"));
    }

    @Test
    public void onlyCommonImageFormatsAreUploaded() {
        assertFalse(FilePathUtils.isUnsupportedImage("/sdcard/DCIM/photo.JPG"));
        assertFalse(FilePathUtils.isUnsupportedImage("/sdcard/DCIM/photo.png"));
        assertTrue(FilePathUtils.isUnsupportedImage("/sdcard/DCIM/anim.gif"));
        assertTrue(FilePathUtils.isUnsupportedImage(null));
    }
}
