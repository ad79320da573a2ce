/*
 * Drives a group's posts through Robolectric against the stub server, each test in a fresh process
 * on a screen 1600dp high. openGroup signs in through GroupBrowseTest.groupTab and opens a group
 * from the tab; openNewPost goes on to the float menu's 发帖; myPosts opens 我的帖子 from the Me menu
 * and waits for a known row. Robolectric hands no result back from a finished activity, so the
 * reply and picture tests deliver the result to the waiting screen with receiveResult. Two tests
 * add the group detail fragment from GroupBridge to Host, built from a JSON group or a bare id.
 */
package com.calvera.group.ui;

import static com.calvera.testing.Screens.shows;
import static com.calvera.testing.Screens.tap;
import static com.calvera.testing.StubServerSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.calvera.baselibrary.tools.json.JsonUtils;
import com.calvera.baseresource.bridge.GroupBridge;
import com.calvera.baseresource.common.image_selector.ImageSelectorActivity;
import com.calvera.baseresource.view.recyclerview.IRecyclerView;
import com.calvera.group.R;
import com.calvera.group.model.entity.Group;
import com.calvera.home.ui.HomeActivity;
import com.calvera.testing.AppLaunch;
import com.calvera.testing.Screens;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URLDecoder;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubData;

/**
 * A group's posts: reading one with its replies and replying, publishing a new post, the user's own
 * posts and deleting one, and the group's posts as the conference live screen's discussion tab.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class PostTest {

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
    public void aPostShowsItsRepliesAndAnEmptyReplyIsRefused() throws Exception {
        GroupActivity group = openGroup("13800000001", "镇江医师之家");
        assertTrue(idleUntil(() -> shows(group, "冬季流感防治要点") && shows(group, "社区义诊报名")));

        tap(group, "冬季流感防治要点");
        PostActivity post = Screens.follow();
        // the replies show as the post opens, without a pull
        assertTrue(idleUntil(() -> shows(post, "李华") && shows(post, "回复(2)") && shows(post, "1楼") && shows(post, "2楼")
                && shows(post, "老人和孩子要特别注意。")));
        // After the replies show, a further second of looper time must pass without the refreshing
        // or failure text, so the opening load leaves neither behind.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(shows(post, "正在刷新…") || shows(post, "加载失败!请稍后重试..."));
        // The title names the group the post came from.
        assertEquals("来自镇江医师之家", post.getTitle().toString());

        Screens.click(post, R.id.img_reply_post);
        ReplyActivity reply = Screens.follow();
        // Confirming with nothing in the editor is refused by toast.
        tap(reply, "确定");
        assertEquals("请填写内容", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aSentReplyShowsAsTheNextFloor() throws Exception {
        GroupActivity group = openGroup("13800000001", "镇江医师之家");
        assertTrue(idleUntil(() -> shows(group, "冬季流感防治要点")));
        tap(group, "冬季流感防治要点");
        PostActivity post = Screens.follow();
        ((IRecyclerView) post.findViewById(R.id.container_post)).refresh();
        assertTrue(idleUntil(() -> shows(post, "2楼")));

        Screens.click(post, R.id.img_reply_post);
        ReplyActivity reply = Screens.follow();
        ((com.calvera.baselibrary.view.RichEditor) reply.findViewById(R.id.edt_reply_content)).setHtml("注意多喝水。");
        tap(reply, "确定");
        // Sending finishes ReplyActivity; its result code and intent are read only after that.
        assertTrue(idleUntil(reply::isFinishing));
        // reply.getIntent serves as the request intent the post screen matches the result against.
        shadowOf(post).receiveResult(reply.getIntent(), shadowOf(reply).getResultCode(), shadowOf(reply).getResultIntent());
        assertTrue(idleUntil(() -> shows(post, "3楼")));
        // The reply body is loaded into a web view, so floorHtml reads it back from there.
        assertTrue(floorHtml(post, "3楼").contains("注意多喝水。"));
    }

    @Test
    public void aLongQuotedReplyOffersToExpand() throws Exception {
        GroupActivity group = openGroup("13800000001", "镇江医师之家");
        // Reply r1 in the stub data gets five lines split by br before the post loads, so quoting
        // it gives a long quote.
        StubData.set("group_post_reply", "r1", "content", "一、勤洗手<br>二、戴口罩<br>三、多通风<br>四、早就医<br>五、打疫苗");
        assertTrue(idleUntil(() -> shows(group, "冬季流感防治要点")));
        tap(group, "冬季流感防治要点");
        PostActivity post = Screens.follow();
        assertTrue(idleUntil(() -> shows(post, "1楼")));

        // The reply button on floor 1's row quotes that reply, not the post.
        Screens.row(post, "1楼").findViewById(R.id.img_post_reply).performClick();
        ReplyActivity reply = Screens.follow();
        ((com.calvera.baselibrary.view.RichEditor) reply.findViewById(R.id.edt_reply_content)).setHtml("记住了。");
        tap(reply, "确定");
        assertTrue(idleUntil(reply::isFinishing));
        shadowOf(post).receiveResult(reply.getIntent(), shadowOf(reply).getResultCode(), shadowOf(reply).getResultIntent());
        assertTrue(idleUntil(() -> shows(post, "3楼")));
        // Floor 3 quotes floor 1; its expand view shows only after layout, so it is waited for
        // too.
        assertTrue(idleUntil(() -> Screens.row(post, "3楼").findViewById(R.id.tv_target_reply_spread).isShown()));
    }

    /**
     * The HTML that the web view of the reply on the floor shows.
     */
    private static String floorHtml(PostActivity post, String floor) throws Exception {
        View row = Screens.row(post, floor);
        ViewGroup content = row.findViewById(R.id.container_post_content);
        WebView web = (WebView) content.getChildAt(0);
        // The shadow web view returns the last data loaded into it; it is decoded as URL-encoded
        // UTF-8 before the test searches it.
        return URLDecoder.decode(shadowOf(web).getLastLoadData().data, "UTF-8");
    }

    @Test
    public void aNewPostNeedsContentAndIsPublishedWithItsPicture() throws Exception {
        ToPostActivity toPost = openNewPost();

        Screens.type(toPost, R.id.edt_post_title, "交接班注意事项");
        tap(toPost, "发表");
        // A title alone is refused with the content prompt.
        assertEquals("请填写内容", ShadowToast.getTextOfLatestToast());

        Screens.click(toPost, R.id.btn_post_upload_pictures);
        // Screens.started gives the intent the upload button started, which must be the image
        // selector.
        Intent selector = Screens.started();
        assertEquals(ImageSelectorActivity.class.getName(), selector.getComponent().getClassName());
        File photo = new File(Screens.app().getCacheDir(), "ward.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // A 64 by 48 PNG is written to the cache directory so the returned path names a real
            // image file.
            Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The selector's result is handed back as RESULT_OK with select_result holding the single
        // path as a string list.
        shadowOf(toPost).receiveResult(selector, Activity.RESULT_OK, new Intent()
                .putStringArrayListExtra("select_result", new ArrayList<>(Collections.singletonList(photo.getPath()))));
        // The upload toast must show before the content is changed.
        assertTrue(idleUntil(() -> "上传成功!".equals(ShadowToast.getTextOfLatestToast())));
        ((TextView) toPost.findViewById(R.id.edt_post_content)).append("交班前核对医嘱。");
        // The second 发表 tap comes soon after the first, so the tap guard is waited out.
        Screens.waitOutTapGuard();
        tap(toPost, "发表");
        // peekStarted waits without taking the intent; follow then takes it.
        assertTrue(idleUntil(() -> Screens.peekStarted(PostActivity.class)));
        PostActivity post = Screens.follow();
        assertTrue(idleUntil(() -> shows(post, "交接班注意事项") && shows(post, "来自护理交流")));

        // the picture in the text is sent as the post's image, shown in the user's list
        View row = Screens.row(myPosts(), "交接班注意事项");
        assertTrue(row.findViewById(R.id.container_post_imgs).isShown());
    }

    @Test
    public void myPostsListOnlyMineAndALongPressedOneIsDeleted() throws Exception {
        // Only sign-in is needed; the Me menu entry is opened directly by Screens.openEntry.
        AppLaunch.signedInHome(Screens.app(), "13800000001").get();
        MyGroupActivity mine = myPosts();
        // This user's own post is listed and 冬季流感防治要点, by another author, is not.
        assertTrue(shows(mine, "社区义诊报名"));
        assertFalse(shows(mine, "冬季流感防治要点"));

        // The long press brings up an AlertDialog whose positive button confirms the delete.
        Screens.longPress(mine, "社区义诊报名");
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(idleUntil(() -> !shows(mine, "社区义诊报名")));
        assertTrue(shows(mine, "夜班护理经验分享"));
        // A freshly opened list also lacks the post, so the delete reached the stub server and not
        // only the adapter.
        assertFalse(shows(myPosts(), "社区义诊报名"));
    }

    /**
     * Opens 我的帖子 from the Me menu and waits for its first load.
     */
    private static MyGroupActivity myPosts() {
        MyGroupActivity mine = Screens.openEntry("user_entry", "my_post");
        // A second of looper time lets the first load run before waiting for a known row.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(idleUntil(() -> shows(mine, "夜班护理经验分享")));
        return mine;
    }

    @Test
    public void theConferenceDiscussionTabShowsTheGroupsPosts() throws Exception {
        AppLaunch.signedInHome(Screens.app(), "13800000001").get();
        // Only the id g2 is set; the group goes in as JSON under group_data, and show_head_view
        // false leaves out the head.
        Group group = new Group();
        group.setId("g2");
        Bundle args = new Bundle();
        args.putString("group_data", JsonUtils.toJson(group));
        args.putBoolean("show_head_view", false);
        Fragment discussion = GroupBridge.getGroupDetailFragment(args);
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        // commitNow attaches the fragment at once, so its view exists for the waits below.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, discussion).commitNow();
        assertTrue(idleUntil(() -> shows(host, "夜班护理经验分享")));
        // With no head view, no follow button shows.
        assertFalse(shows(host, "+ 关注"));
    }

    @Test
    public void aGroupOpenedByIdThatIsGoneShowsTheDeletedPrompt() throws Exception {
        AppLaunch.signedInHome(Screens.app(), "13800000001").get();
        Bundle args = new Bundle();
        // Only an id is given, and one the stub data has no group for.
        args.putString("group_id", "g-gone");
        Fragment detail = GroupBridge.getGroupDetailFragment(args);
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, detail).commitNow();
        // The float container hides for the missing group while the host keeps running.
        assertTrue(idleUntil(() -> !detail.getView().findViewById(R.id.container_group_float).isShown()));
        assertFalse(host.isFinishing());
    }

    @Test
    public void aTitleOfOnlySpacesIsRefused() throws Exception {
        ToPostActivity toPost = openNewPost();

        // Three spaces count as no title, so the title prompt is shown although content is
        // present.
        Screens.type(toPost, R.id.edt_post_title, "   ");
        ((TextView) toPost.findViewById(R.id.edt_post_content)).append("交班前核对医嘱。");
        tap(toPost, "发表");
        assertEquals("请填写标题", ShadowToast.getTextOfLatestToast());
    }

    /**
     * A screen hosting a fragment, as the live screen hosts the discussion tab.
     */
    public static class Host extends android.support.v7.app.AppCompatActivity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            // The theme is set before super.onCreate, since AppCompat needs an AppCompat theme
            // when the activity is created.
            setTheme(android.support.v7.appcompat.R.style.Theme_AppCompat_Light);
            super.onCreate(savedInstanceState);
        }
    }

    /**
     * Signs the user in, chooses the 圈子 tab and opens the group from its list.
     */
    public static GroupActivity openGroup(String mobile, String name) throws Exception {
        HomeActivity home = GroupBrowseTest.groupTab(mobile);
        assertTrue(idleUntil(() -> shows(home, name)));
        tap(home, name);
        return Screens.follow();
    }

    /**
     * Opens 发帖 from the float menu of the group 护理交流.
     */
    private static ToPostActivity openNewPost() throws Exception {
        GroupActivity group = openGroup("13800000001", "护理交流");
        assertTrue(idleUntil(() -> shows(group, "夜班护理经验分享")));
        // The float button opens a menu in which 发帖 is then tapped.
        Screens.click(group, R.id.img_group_float);
        tap(group, "发帖");
        return Screens.follow();
    }
}
