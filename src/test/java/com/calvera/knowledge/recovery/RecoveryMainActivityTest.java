/*
 * Walks the rehabilitation academy from its entry to a lesson's detail and then into its
 * resources. A bought lesson opens its video in the player and its article in a web view, and a
 * lesson whose intro is removed shows the placeholder. For a user who has not bought it, a
 * non-trial resource is refused with a toast while the first video still opens as a trial. A
 * resource whose storage info loses its size and suffix shows an empty size.
 */
package com.calvera.knowledge.recovery;

import static com.calvera.testing.Screens.app;
import static com.calvera.testing.Screens.shows;
import static com.calvera.testing.Screens.tap;
import static com.calvera.testing.StubServerSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.HeaderViewListAdapter;

import com.calvera.baselibrary.model.knowledge.entity.lesson.KBLesson;
import com.calvera.baselibrary.model.knowledge.entity.resource.KBResource;
import com.calvera.baselibrary.tools.json.JsonUtils;
import com.calvera.knowledge.R;
import com.calvera.knowledge.recovery.adapter.ResourceAdapter;
import com.calvera.testing.Screens;
import com.calvera.testing.StubServerSupport;
import com.superplayer.library.SuperPlayer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.net.URLDecoder;

@RunWith(RobolectricTestRunner.class)
public class RecoveryMainActivityTest {

    @Before
    public void signIn() throws Exception {
        StubServerSupport.start(app());
        Screens.signIn("13800000001");
    }

    @After
    public void stopServer() {
        Screens.settle();
        StubServerSupport.stop();
    }

    @Test
    public void aBoughtRehabilitationLessonOpensItsVideoAndArticle() throws Exception {
        RecoveryMainActivity academy = Screens.openEntry("secondly_entry", "recovery");
        // Both lessons must be listed before a tap, since tapping matches visible text.
        assertTrue(idleUntil(() -> shows(academy, "脑卒中康复训练") && shows(academy, "颈椎病康复操")));

        tap(academy, "脑卒中康复训练");
        RecoveryDetailActivity lesson = Screens.follow();
        assertTrue(idleUntil(() -> shows(lesson, "康复训练示范") && shows(lesson, "康复训练注意事项")));
        // The detail screen of a bought lesson shows a purchase-time line; only its prefix is
        // fixed.
        assertTrue(Screens.text(lesson, R.id.tv_recovery_buydate).startsWith("购买时间:"));

        tap(lesson, "康复训练示范");
        RecoveryResourceActivity video = Screens.follow();
        SuperPlayer player = video.findViewById(R.id.view_super_player);
        // Polls the player's f until it reports true.
        assertTrue(idleUntil(player::f));

        tap(lesson, "康复训练注意事项");
        RecoveryResourceActivity article = Screens.follow();
        WebView text = article.findViewById(R.id.infoWebView);
        // Loading goes through WebView.loadData, so the shadow's last load data is checked rather
        // than a URL.
        assertTrue(idleUntil(() -> shadowOf(text).getLastLoadData() != null));
        // The loaded data is URL-decoded as UTF-8 before the article sentence is searched for.
        assertTrue(URLDecoder.decode(shadowOf(text).getLastLoadData().data, "UTF-8").contains("训练前先热身，循序渐进。"));
    }

    @Test
    public void aLessonWithoutAnIntroOpensWithThePlaceholder() {
        RecoveryMainActivity academy = Screens.openEntry("secondly_entry", "recovery");
        assertTrue(idleUntil(() -> shows(academy, "脑卒中康复训练")));
        tap(academy, "脑卒中康复训练");
        // Peeking leaves the intent queued, so the extra changed here is the one follow() launches
        // the detail with.
        Intent open = shadowOf(app()).peekNextStartedActivity();
        KBLesson lesson = JsonUtils.fromJson(open.getStringExtra("LESSON"), KBLesson.class);
        // The lesson is sent as JSON in the LESSON extra, so the intro is removed by decoding,
        // editing and re-encoding it.
        lesson.getBaseInfo().setIntro(null);
        open.putExtra("LESSON", JsonUtils.toJson(lesson));
        RecoveryDetailActivity detail = Screens.follow();
        assertTrue(idleUntil(() -> shows(detail, "暂无介绍")));
    }

    @Test
    public void anUnboughtLessonOffersItsFirstVideoAsATrialAndAsksToBuyTheRest() {
        // Signs in again as a second user, replacing the session from setup; this user has not
        // bought the lesson.
        Screens.signIn("13800000201");
        RecoveryMainActivity academy = Screens.openEntry("secondly_entry", "recovery");
        assertTrue(idleUntil(() -> shows(academy, "脑卒中康复训练")));
        tap(academy, "脑卒中康复训练");
        RecoveryDetailActivity lesson = Screens.follow();
        // An unbought lesson shows the buy button and the price instead of a purchase time.
        assertTrue(idleUntil(() -> shows(lesson, "康复训练手册") && shows(lesson, "立即购买") && shows(lesson, "￥29.9")));

        tap(lesson, "康复训练手册");
        // Only the toast is checked for the locked handbook, which shows that the tap did not open
        // it.
        assertEquals("请先购买课程", ShadowToast.getTextOfLatestToast());
        tap(lesson, "康复训练示范");
        Intent trial = Screens.started();
        assertEquals(RecoveryResourceActivity.class.getName(), trial.getComponent().getClassName());
        // The resource_media extra is true for the trial video.
        assertTrue(trial.getBooleanExtra("resource_media", false));
    }

    @Test
    public void aFileWhoseStorageInfoHasNoSizeOrSuffixIsListedWithoutThem() {
        RecoveryMainActivity academy = Screens.openEntry("secondly_entry", "recovery");
        assertTrue(idleUntil(() -> shows(academy, "脑卒中康复训练")));
        tap(academy, "脑卒中康复训练");
        RecoveryDetailActivity lesson = Screens.follow();
        assertTrue(idleUntil(() -> shows(lesson, "康复训练手册")));
        // With full storage info, the handbook's row shows 4 as its size.
        assertEquals("4", Screens.text(Screens.row(lesson, "康复训练手册"), R.id.tv_resource_size));

        AdapterView<?> list = (AdapterView<?>) Screens.row(lesson, "康复训练手册").getParent();
        // The list carries a header, so its adapter is a HeaderViewListAdapter and the
        // ResourceAdapter has to be unwrapped from it.
        ResourceAdapter adapter = (ResourceAdapter) ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            KBResource resource = adapter.getItem(i);
            if ("康复训练手册".equals(resource.getTitle())) {
                // Edits the adapter's own resource maps in place; nothing is fetched again, so the
                // next bind sees the missing keys.
                resource.getStorageInfoMap().remove("size");
                resource.getStorageInfoMap().remove("suffix");
            }
        }
        // Rebinding the rows is what makes the edited map reach the size text view.
        adapter.notifyDataSetChanged();
        assertTrue(idleUntil(() -> "".equals(Screens.text(Screens.row(lesson, "康复训练手册"), R.id.tv_resource_size))));
    }
}
