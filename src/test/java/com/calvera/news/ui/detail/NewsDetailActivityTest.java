/*
 * Starts the app in a fresh process, reaches a news detail through the feed row of the home list,
 * and downloads its attachment. The home list is made to bind row 2 by scrolling and a manual
 * measure and layout; then the first feed view is clicked and the detail is taken as the next
 * launched activity. The server's read count, the attachment row, the non-wifi confirmation, the
 * saved file's size and bytes, and the re-download prompt are checked in that order. The helpers
 * confirm a dialog, read its message, fetch the bytes the server serves and read a text view.
 */
package com.calvera.news.ui.detail;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.calvera.home.ui.HomeActivity;
import com.calvera.home.ui.main.recycler.adapter.EntryRecycleAdapter;
import com.calvera.news.NewsFileHelper;
import com.calvera.news.R;
import com.calvera.testing.AppLaunch;
import com.calvera.testing.StubServerSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import stubserver.StubData;

/**
 * A news item of the home feed: its detail page, read once opened, and its attachment downloaded
 * through the download manager.
 */
@RunWith(RobolectricTestRunner.class)
public class NewsDetailActivityTest {

    private Application app;

    @Before
    public void setUp() {
        // The process is reset before the application object is taken, so app is read after it.
        AppLaunch.newProcess();
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        AppLaunch.end();
    }

    @Test
    public void feedItemOpensItsDetailAndItsAttachmentDownloads() throws Exception {
        HomeActivity home = AppLaunch.home(app).get();
        RecyclerView list = home.findViewById(com.calvera.home.R.id.list_home);
        // Waits for row 2 to exist with the item type the feed uses; the result is ignored, so a
        // miss shows up later as a failure at get or click.
        StubServerSupport.idleUntil(() -> ((EntryRecycleAdapter) list.getAdapter()).items.size() > 2
                && ((EntryRecycleAdapter) list.getAdapter()).items.get(2).getItemType() == 1092);
        // scrolled to the feed row, which binds it
        list.scrollToPosition(2);
        // Measures the list at exactly its current size and lays it out again, so the scrolled-to
        // row is bound before its views are clicked.
        list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
        list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
        // The item's data is its list of feed views, and index 0 is the news whose detail is
        // checked below.
        List<View> feed = ((EntryRecycleAdapter) list.getAdapter()).items.get(2).getData();
        feed.get(0).performClick();

        NewsDetailActivity detail = AppLaunch.next(NewsDetailActivity.class).get();
        StubServerSupport.idleUntil(() -> text(detail, R.id.news_tv_detail_title).length() > 0);
        assertEquals("市医学会召开年度学术大会", text(detail, R.id.news_tv_detail_title));
        assertEquals("镇江市医学会", text(detail, R.id.news_tv_source));
        // Opening the detail marks the news as read, which sets the stub's readNum for n1 to 129.
        assertTrue(StubServerSupport.idleUntil(() -> "129".equals(StubData.get("news", "n1", "readNum"))));

        RecyclerView attachments = detail.findViewById(R.id.irv_attachment_list);
        StubServerSupport.idleUntil(() -> attachments.getChildCount() > 0);
        View row = attachments.getChildAt(0);
        assertEquals("大会日程.pdf", ((TextView) row.findViewById(R.id.news_attachment_name)).getText().toString());
        assertEquals("0.12KB", ((TextView) row.findViewById(R.id.news_attachment_size)).getText().toString());
        row.findViewById(R.id.news_attachment_download).performClick();
        // On a non-wifi network the download asks first; confirm checks the message and presses
        // the positive button.
        confirm("您正在使用的是非wifi网络,是否继续下载?");

        String url = app.getString(com.calvera.R.string.app_api) + "/images/agenda.pdf";
        // Maps the URL to the local file the download writes, so the test can watch its length.
        File saved = NewsFileHelper.getDownloadFile(app, url);
        // Waits until the saved file reaches 115 bytes before its content is compared.
        assertTrue(StubServerSupport.idleUntil(() -> saved.length() == 115));
        // the same bytes the server serves at that address
        assertArrayEquals(served(url), Files.readAllBytes(saved.toPath()));

        // downloaded already: a second tap asks before downloading again
        row.findViewById(R.id.news_attachment_download).performClick();
        assertEquals("该文件已存在，是否重新下载？", message((AlertDialog) ShadowDialog.getLatestDialog()));
    }

    private static void confirm(String message) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(message, message(dialog));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs the work posted by the click before the caller goes on.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String message(AlertDialog dialog) {
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    private static byte[] served(String url) throws Exception {
        // Reads the address directly, in try-with-resources so the stream is closed;
        // InputStream.readAllBytes needs Java 9 or later.
        try (java.io.InputStream in = new java.net.URL(url).openStream()) {
            return in.readAllBytes();
        }
    }

    private static String text(NewsDetailActivity detail, int id) {
        return ((TextView) detail.findViewById(id)).getText().toString();
    }
}
