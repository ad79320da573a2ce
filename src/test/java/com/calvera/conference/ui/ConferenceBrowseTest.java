/*
 * Browses conferences as an attendee against the stub server, which each test starts first and
 * stops afterwards. It covers the home entries that list all conferences or only the live ones,
 * the learning address with its two tabs, and a conference's detail with its study files. For the
 * files, a video plays once the mobile network dialog is allowed, and a document must be
 * downloaded before it opens. A file present at the download path opens in a viewer by its type,
 * and a file without media cannot be downloaded.
 */
package com.calvera.conference.ui;

import static com.calvera.testing.Screens.app;
import static com.calvera.testing.Screens.shows;
import static com.calvera.testing.StubServerSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.View;

import com.calvera.conference.ConferenceUtils;
import com.calvera.conference.R;
import com.calvera.testing.Screens;
import com.calvera.testing.StubServerSupport;
import com.superplayer.library.SuperPlayer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class ConferenceBrowseTest {

    @Before
    public void startServer() throws Exception {
        StubServerSupport.start(app());
    }

    @After
    public void stopServer() {
        Screens.settle();
        StubServerSupport.stop();
    }

    @Test
    public void homeEntryListsConferencesAndOpensTheDetailWithItsFiles() {
        Screens.signIn("13800000501");
        ConferenceMainActivity main = Screens.openEntry("secondly_entry", "conference");
        // idleUntil is needed here because the list fills from the server's answer.
        assertTrue(idleUntil(() -> shows(main, "2025年镇江市心血管学术年会") && shows(main, "2026年糖尿病防治研讨会")));

        Screens.tap(main, "2025年镇江市心血管学术年会");
        ConferenceDetailActivity detail = Screens.follow();
        // Besides the sign-up button, the detail shows a file, a recorded video, the organiser and
        // a count of three applicants.
        assertTrue(idleUntil(() -> shows(detail, "我要报名") && shows(detail, "会议日程.pdf") && shows(detail, "开幕式录像")
                && shows(detail, "主办单位:镇江市医学会") && shows(detail, "报名人数:3")));

        // the study files open in their own list, where a video plays after the mobile network is allowed
        assertTrue(idleUntil(() -> shows(detail, "共3个")));
        // 共3个 (three in all) opens the full file list as its own screen.
        Screens.tap(detail, "共3个");
        StudyDataDetailActivity files = ConferenceFlow.next(StudyDataDetailActivity.class);
        assertTrue(idleUntil(() -> shows(files, "专家讲座.mp4") && shows(files, "会议日程.pdf")));
        // The title's grandparent is the row, whose watch icon belongs to that file alone; every
        // row has an icon with the same id, so the search starts at the row.
        View title = Screens.find(files.getWindow().getDecorView(), "专家讲座.mp4");
        ((View) title.getParent().getParent()).findViewById(R.id.conf_img_resource_watch).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Once the network alert is allowed, the player screen is started with the video's
        // address.
        PlayActivity play = ConferenceFlow.next(PlayActivity.class);
        assertTrue(play.getIntent().getStringExtra("media_url").endsWith("/images/lecture.mp4"));
        assertTrue(((SuperPlayer) play.findViewById(R.id.videoView)).f());
    }

    @Test
    public void aDocumentAmongTheFilesIsNotPlayedButAskedToBeDownloadedFirst() {
        Screens.signIn("13800000501");
        ConferenceDetailActivity detail = Screens.open("calvera://biz/conference/detail", new Intent().putExtra("conference_id", "c1001"));
        assertTrue(idleUntil(() -> shows(detail, "会议日程.pdf")));
        View title = Screens.find(detail.getWindow().getDecorView(), "会议日程.pdf");
        ((View) title.getParent().getParent()).findViewById(R.id.conf_img_resource_watch).performClick();
        // A document with no local copy gets only the toast 请先下载再观看! (download before watching),
        // and no screen is started.
        assertEquals("请先下载再观看!", ShadowToast.getTextOfLatestToast());
        assertNull(Screens.started());
    }

    @Test
    public void aDownloadedDocumentAmongTheFilesOpensInAViewerThroughTheAppsFileProvider() throws Exception {
        Screens.signIn("13800000501");
        ConferenceDetailActivity detail = Screens.open("calvera://biz/conference/detail", new Intent().putExtra("conference_id", "c1001"));
        assertTrue(idleUntil(() -> shows(detail, "会议日程.pdf")));
        // the agenda as its download left it
        File agenda = ConferenceUtils.getDownloadFile(detail.adapter.getItem(0).getMedia().getUrl());
        assertTrue(agenda.getParentFile().isDirectory() || agenda.getParentFile().mkdirs());
        assertTrue(agenda.createNewFile());
        View title = Screens.find(detail.getWindow().getDecorView(), "会议日程.pdf");
        // viewerStartedBy runs the click and returns the intent it started, whose type must be the
        // PDF MIME type.
        assertEquals("application/pdf", Screens.viewerStartedBy(() -> ((View) title.getParent().getParent()).findViewById(R.id.conf_img_resource_watch).performClick()).getType());
    }

    @Test
    public void aStudyFileWithoutMediaIsListedAndItsDownloadSaysTheAddressIsUnknown() {
        Screens.signIn("13800000501");
        ConferenceDetailActivity detail = Screens.open("calvera://biz/conference/detail", new Intent().putExtra("conference_id", "c1001"));
        assertTrue(idleUntil(() -> shows(detail, "会议日程.pdf")));
        // the agenda as the server lists it without its media
        detail.adapter.getItem(0).setMedia(null);
        detail.adapter.notifyDataSetChanged();
        assertTrue(idleUntil(() -> shows(detail, "会议日程")));
        View title = Screens.find(detail.getWindow().getDecorView(), "会议日程");
        ((View) title.getParent().getParent()).findViewById(R.id.conf_img_resource_download).performClick();
        // a mobile network is asked about first
        Dialog asked = ShadowDialog.getLatestDialog();
        // The dialog is handled only when it is showing. Idling the main looper then runs what the
        // positive click posted, before the toast is read.
        if (asked instanceof AlertDialog && asked.isShowing()) {
            ((AlertDialog) asked).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        // 下载地址未知! says the download address is unknown.
        assertEquals("下载地址未知!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theLiveEntryListsOnlyTheLiveConferences() {
        Screens.signIn("13800000501");
        ConferenceMainActivity live = Screens.openEntry("secondly_entry", "live_meeting");
        assertTrue(idleUntil(() -> shows(live, "2025年镇江市心血管学术年会") && shows(live, "2025年基层慢病管理直播课")));
        // The two conferences that are not live must not appear in this entry.
        assertFalse(shows(live, "2026年糖尿病防治研讨会") || shows(live, "基层全科医师培训班"));
    }

    @Test
    public void theLearningAddressListsTheConferencesAndTheLearningsOnTheirTabs() {
        Screens.signIn("13800000501");
        ConferenceLearningMainActivity learning = Screens.open("calvera://biz/conference/main/conference_learning");
        assertTrue(idleUntil(() -> shows(learning, "2025年镇江市心血管学术年会") && shows(learning, "基层全科医师培训班")));
        // the learning module's list is the second tab
        assertTrue(learning.findViewById(R.id.conf_tab_main).isShown());
        // Moving the pager to index 1 shows the learnings, which then load from the server.
        learning.viewPager.setCurrentItem(1);
        assertTrue(idleUntil(() -> shows(learning, "高血压防治进展")));
    }
}
