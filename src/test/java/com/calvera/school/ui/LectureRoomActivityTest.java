/*
 * Robolectric tests cover the expert lecture room, reached from the home entry "school" on a
 * screen 1600 dp high. open taps the entry and takes the started room. shown lets a screen's list
 * begin its delayed first refresh and polls until every text appears, and icon reads which
 * drawable resource an image view shows. The tests check which specials and lessons are listed,
 * playing and praising a lesson, collecting a special as a user or as a visitor, a hidden special,
 * a lesson whose first media has no address, an early collect tap, and asking again for a page
 * that failed. Each test starts a new process and ends the app afterwards.
 */
package com.calvera.school.ui;

import static com.calvera.testing.Screens.app;
import static com.calvera.testing.Screens.click;
import static com.calvera.testing.Screens.scrolledToEnd;
import static com.calvera.testing.Screens.shows;
import static com.calvera.testing.Screens.tap;
import static com.calvera.testing.Screens.text;
import static com.calvera.testing.StubServerSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.view.inputmethod.EditorInfo;

import com.calvera.baseresource.common.SearchActivity;
import com.calvera.home.ui.HomeActivity;
import com.calvera.school.R;
import com.calvera.testing.AppLaunch;
import com.calvera.testing.Screens;
import com.calvera.testing.StubServerSupport;
import com.calvera.user.ui.common.MyFavouriteActivity;

import java.time.Duration;
import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubData;

/**
 * The expert lecture room, opened from the home page's 专家讲堂 entry: approved, shown specials
 * and lessons, a lesson played and praised, a special collected into the favourites.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class LectureRoomActivityTest {

    @Before
    public void setUp() {
        AppLaunch.newProcess();
    }

    @After
    public void tearDown() {
        Screens.settle();
        AppLaunch.end();
    }

    @Test
    public void aUserPlaysAndPraisesALessonAndCollectsASpecialThatTheFavouritesShow() throws Exception {
        HomeActivity home = AppLaunch.signedInHome(app(), "13800000001").get();
        LectureRoomActivity room = open(home);
        // These four titles are the shown, approved items the room lists.
        assertTrue(shown(room, "认识高血压", "降压药怎么吃", "控糖早餐", "卧床老人翻身护理"));
        // a hidden lesson and one waiting for review are left out
        assertFalse(shows(room, "家庭测血压") || shows(room, "高血压与运动"));

        // the first tile is the most collected special
        click(room, R.id.ratioImageView1);
        LectureRoomDetailActivity special = Screens.follow();
        // The special's screen lists its title, its lessons and its author.
        assertTrue(shown(special, "高血压防治讲堂", "认识高血压", "李华"));
        // The hidden lesson is left out here too.
        assertFalse(shows(special, "家庭测血压"));
        click(special, R.id.collectStaus);
        // The icon changes to the selected drawable once the collect request is done.
        assertTrue(idleUntil(() -> icon(special, R.id.collectStaus) == R.drawable.ic_favorite_primary_selected));

        // The play button is taken from the lesson's own row, so it is this lesson that opens.
        Screens.row(special, "认识高血压").findViewById(R.id.playVideo).performClick();
        LecVideoPlayActivity lesson = Screens.follow();
        // the first of the lesson's media plays at once and counts one more play
        assertTrue(idleUntil(() -> shows(lesson, "第一讲 诊断标准") && shows(lesson, "第二讲 危害")
                && "61".equals(text(lesson, R.id.play_count))));
        // The lesson screen's title is the tapped lesson's.
        assertEquals("认识高血压", text(lesson, R.id.healthSpecial_title));
        assertEquals("8", text(lesson, R.id.dianzan_count));
        click(lesson, R.id.lecture_play_dianzan);
        // The first tap raises the praise count from 8 to 9 and marks the button selected. The
        // second tap takes both back.
        assertTrue(idleUntil(() -> "9".equals(text(lesson, R.id.dianzan_count))));
        assertTrue(lesson.findViewById(R.id.lecture_play_dianzan).isSelected());
        click(lesson, R.id.lecture_play_dianzan);
        assertTrue(idleUntil(() -> "8".equals(text(lesson, R.id.dianzan_count))));
        assertFalse(lesson.findViewById(R.id.lecture_play_dianzan).isSelected());

        // Favourites open from the user entry, and their 专家讲堂 tab lists collected specials.
        MyFavouriteActivity favourites = Screens.openEntry("user_entry", "my_collection");
        tap(favourites, "专家讲堂");
        assertTrue(shown(favourites, "高血压防治讲堂", "糖尿病饮食指导"));
        // the special as it stands, its collect counted
        View collected = Screens.find(favourites.getWindow().getDecorView(), "高血压防治讲堂");
        // The test climbs from the title's view until a parent holds tvCollect, which is the
        // special's row.
        while (collected.findViewById(R.id.tvCollect) == null) {
            collected = (View) collected.getParent();
        }
        // The collect count read here includes the collect made above.
        assertEquals("4", text(collected, R.id.tvCollect));
    }

    @Test
    public void aVisitorFindsOnlyApprovedShownItemsAndMustSignInToCollect() throws Exception {
        // The home screen comes without sign-in, so this test runs as a visitor.
        LectureRoomActivity room = open(AppLaunch.home(app()).get());
        assertTrue(shown(room, "认识高血压"));

        tap(room, "更多专栏");
        HotHealthSpecialMoreActivity specials = Screens.follow();
        assertTrue(shown(specials, "高血压防治讲堂", "糖尿病饮食指导", "护理小课堂"));
        // The more-specials list leaves out a special that is not shown.
        assertFalse(shows(specials, "睡眠与健康"));

        // The room is still alive behind the specials screen, so its other link can be tapped.
        tap(room, "更多课程");
        HealthLessonMoreActivity lessons = Screens.follow();
        assertTrue(shown(lessons, "认识高血压", "卧床老人翻身护理"));
        assertFalse(shows(lessons, "家庭测血压"));

        click(room, R.id.base_fl_title_right);
        SearchActivity search = Screens.follow();
        search.keywordsInput.setText("饮食");
        // The IME search action submits the keyword.
        search.keywordsInput.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        LectureRoomResultActivity found = Screens.follow();
        assertTrue(shown(found, "糖尿病饮食指导"));
        // A special without "饮食" in its title is not found.
        assertFalse(shows(found, "高血压防治讲堂"));

        tap(found, "糖尿病饮食指导");
        LectureRoomDetailActivity special = Screens.follow();
        assertTrue(shown(special, "控糖早餐"));
        click(special, R.id.collectStaus);
        // A visitor's collect tap only asks them to sign in, and the icon stays as it was.
        assertEquals("请先登录！", ShadowToast.getTextOfLatestToast());
        assertEquals(R.drawable.icon_collection_no, icon(special, R.id.collectStaus));
    }

    @Test
    public void aSpecialNoLongerShownOpensTheNoSpecialPage() throws Exception {
        LectureRoomActivity room = open(AppLaunch.signedInHome(app(), "13800000001").get());
        assertTrue(shown(room, "认识高血压"));
        // hs1 is hidden after the room has listed it, so its tile still opens the detail.
        StubData.set("health_special", "hs1", "show", "false");

        click(room, R.id.ratioImageView1);
        LectureRoomDetailActivity special = Screens.follow();
        // Idling for 600 ms lets the detail start its first refresh, which finds the special
        // hidden.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertTrue(idleUntil(special::isFinishing));
        LectureRoomNOActivity none = Screens.follow();
        // The detail closes itself and starts the no-special page with imageFlage "2".
        assertEquals("2", none.getIntent().getStringExtra("imageFlage"));
    }

    @Test
    public void aLessonWhoseFirstMediaHasNoAddressPlaysItsNextMedia() throws Exception {
        LectureRoomActivity room = open(AppLaunch.home(app()).get());
        assertTrue(shown(room, "认识高血压"));
        // The first media's address is emptied before the lesson opens.
        StubData.set("health_lesson_item", "hli1", "url", "");

        tap(room, "认识高血压");
        LecVideoPlayActivity lesson = Screens.follow();
        // The second media plays, and the play count still reaches 61.
        assertTrue(idleUntil(() -> shows(lesson, "第二讲 危害") && "61".equals(text(lesson, R.id.play_count))));
        assertFalse(shows(lesson, "第一讲 诊断标准"));
    }

    @Test
    public void theCollectIconTappedBeforeTheSpecialHasLoadedCollectsIt() throws Exception {
        LectureRoomActivity room = open(AppLaunch.signedInHome(app(), "13800000001").get());
        assertTrue(shown(room, "认识高血压"));
        click(room, R.id.ratioImageView1);
        LectureRoomDetailActivity special = Screens.follow();
        // at once, before the special's first refresh has started
        click(special, R.id.collectStaus);
        // The icon still turns to selected once the special has loaded.
        assertTrue(idleUntil(() -> icon(special, R.id.collectStaus) == R.drawable.ic_favorite_primary_selected));
    }

    @Test
    public void aPageOfSpecialsThatFailedToLoadIsAskedForAgain() throws Exception {
        LectureRoomActivity room = open(AppLaunch.home(app()).get());
        assertTrue(shown(room, "认识高血压"));
        tap(room, "更多专栏");
        HotHealthSpecialMoreActivity specials = Screens.follow();
        // one special a page, so the three shown make three pages
        specials.pageSize = 1;
        // The first page holds only this special.
        assertTrue(shown(specials, "护理小课堂"));

        StubServerSupport.stop();
        // With the server down, scrolling to the end asks for the next page, which fails with a
        // network-error toast.
        scrolledToEnd(specials.pullList);
        assertTrue(idleUntil(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("网络错误")));
        StubServerSupport.start(app());
        // Once the server is back, the same scroll asks for the failed page again and brings the
        // next special.
        scrolledToEnd(specials.pullList);
        assertTrue(shown(specials, "护理小课堂", "糖尿病饮食指导"));
        // Only one more page has been asked for, so the third special has not come yet.
        assertFalse(shows(specials, "高血压防治讲堂"));
    }

    /**
     * Lets the screen's list start its first refresh (half a second after it opens) and waits
     * until the screen shows every text.
     */
    static boolean shown(Activity screen, String... texts) {
        // The list's first refresh starts half a second after the screen opens, so the main looper
        // is advanced 600 ms before polling begins.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        return idleUntil(() -> {
            // lets a list lay out the rows that have come
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            // The condition holds only when every text is shown at once.
            return Arrays.stream(texts).allMatch(text -> shows(screen, text));
        });
    }

    static LectureRoomActivity open(HomeActivity home) {
        Screens.tapEntry(home, "school");
        // The room is the next started screen of its class, taken from the launch helper.
        return AppLaunch.next(LectureRoomActivity.class).get();
    }

    static int icon(Activity screen, int id) {
        // The result is the resource id that the image view's current drawable was created from.
        return shadowOf(((ImageView) screen.findViewById(id)).getDrawable()).getCreatedFromResId();
    }
}
