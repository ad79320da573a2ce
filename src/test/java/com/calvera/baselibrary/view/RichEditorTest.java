/*
 * Checks the HTML that RichEditor produces from typed text and an inserted image. Special
 * characters must be escaped, and the image must appear as an img tag the post screens' pattern
 * can match. A second test checks that a line break passes unchanged through setHtml and getHtml.
 */
package com.calvera.baselibrary.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Posts and replies send the editor's HTML and find their uploaded images in it by the img tag.
 */
@RunWith(RobolectricTestRunner.class)
public class RichEditorTest {

    @Test
    public void textAndInsertedImagesComeOutAsTheHtmlThePostScreensParse() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RichEditor editor = new RichEditor(activity);
        // Starts from an empty document before text is appended.
        editor.setHtml("");
        editor.getText().append("a<b");
        // The cursor is moved to the end, so the image goes after "a<b".
        editor.setSelection(editor.length());
        editor.insertImage("http://127.0.0.1/img/2019/ab12.jpg", "image");
        editor.getText().append("end");

        String html = editor.getHtml();
        // The typed "<" comes out escaped, and the image tag is followed by a line break before
        // "end".
        assertEquals("a&lt;b<img src=\"http://127.0.0.1/img/2019/ab12.jpg\" alt=\"image\"><br>end", html);
        // The pattern captures the path between the host and an extension of two to six
        // characters. Here that is img/2019/ab12.
        Matcher matcher = Pattern.compile("<img src=\"http://127.0.0.1/(.*?)\\..{2,6}\" alt=\"").matcher(html);
        assertTrue(matcher.find());
        assertEquals("img/2019/ab12", matcher.group(1));
    }

    @Test
    public void htmlLineBreaksSurviveARoundTrip() {
        RichEditor editor = new RichEditor(Robolectric.buildActivity(Activity.class).setup().get());
        // A br tag set in must come out unchanged.
        editor.setHtml("first<br>second");
        assertEquals("first<br>second", editor.getHtml());
    }
}
