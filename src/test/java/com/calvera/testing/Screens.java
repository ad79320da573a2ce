package com.calvera.testing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.TextView;

import com.calvera.baselibrary.data.ConfigStore;
import com.calvera.baselibrary.data.UserSession;
import com.calvera.baselibrary.engine.net.PostEngine;
import com.calvera.baselibrary.engine.net.model.JSONResultO;
import com.calvera.baselibrary.engine.net.okhttp.request.OkNetUtils;
import com.calvera.baselibrary.model.entry.MainEntry;
import com.calvera.baselibrary.model.user.command.UserLoginCommand;
import com.calvera.baselibrary.model.user.entity.Doctor;
import com.calvera.baseresource.support.EntryRouter;
import com.calvera.baseresource.view.pullrefresh.PullToRefreshListView;
import com.calvera.user.UserPaths;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Collections;
import java.util.function.Predicate;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboCursor;
import org.robolectric.shadows.ShadowActivity;

import mrouter.RouterHolder;
import okhttp3.Dispatcher;

/**
 * Tests' way through the app's screens: signing in as the login screen does, opening an address
 * through the app's router, and following what a screen starts.
 */
public final class Screens {

    private Screens() {
    }

    /**
     * Signs a user in (a seed user with its password calvera123) and keeps the user the server answers in the
     * app's session, as the login screen does.
     */
    public static void signIn(String loginName) {
        signIn(loginName, "calvera123");
    }

    public static void signIn(String loginName, String password) {
        UserLoginCommand command = new UserLoginCommand();
        command.setLoginName(loginName);
        command.setPassword(password);
        JSONResultO result = StubServerSupport.await(listener -> PostEngine.requestObject(UserPaths.login, command, listener));
        assertEquals(result.getMessage(), "0", result.getCode());
        UserSession.saveUser(app(), result.getObject(Doctor.class), true);
    }

    /**
     * Lets the requests the screens sent finish and their answers reach the main thread, so that
     * nothing of one test lands in the next.
     */
    public static void settle() {
        Dispatcher dispatcher = OkNetUtils.getOkHttpClient().dispatcher();
        StubServerSupport.idleUntil(() -> dispatcher.runningCallsCount() == 0);
        long end = System.currentTimeMillis() + 200;
        StubServerSupport.idleUntil(() -> System.currentTimeMillis() > end);
    }

    /**
     * Chooses the user's city on the city page, as the home page's city switch does.
     */
    public static void chooseCity(String name) {
        Activity cities = open("calvera://biz/user/location/change");
        assertTrue(StubServerSupport.idleUntil(() -> shows(cities, name)));
        tap(cities, name);
    }

    /**
     * Opens the address through the app's router (from the application, as the app's own
     * callers without an activity do) and builds the screen it starts.
     */
    public static <T extends Activity> T open(String address) {
        return open(address, null);
    }

    public static <T extends Activity> T open(String address, Intent extras) {
        RouterHolder.Router.getInstance().context = app();
        RouterHolder.Router.getInstance().navigate(address, extras);
        return follow();
    }

    /**
     * Opens the entry of the key from a menu of the server's config (e.g. "user_entry", the "Me"
     * menu of a plain user) as a tap on it does, and builds the screen it starts.
     */
    public static <T extends Activity> T openEntry(String menu, String key) {
        RouterHolder.Router.getInstance().context = app();
        for (MainEntry entry : ConfigStore.getEntries(app(), menu)) {
            if (key.equals(entry.getKey())) {
                assertTrue(EntryRouter.openEntry(app(), entry));
                return follow();
            }
        }
        throw new AssertionError("no entry " + key + " in " + menu);
    }

    /**
     * Builds a screen that no address leads to, with the router set up as the app sets it.
     */
    public static <T extends Activity> T build(Class<T> screen) {
        RouterHolder.Router.getInstance().context = app();
        return Robolectric.buildActivity(screen).setup().get();
    }

    /**
     * Builds (created, started, resumed) the screen that was started last.
     */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T follow() {
        Intent started = started();
        assertNotNull("no screen was started", started);
        try {
            Class<T> screen = (Class<T>) Class.forName(started.getComponent().getClassName());
            return Robolectric.buildActivity(screen, started).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * The intent of the screen started last (taken off the queue), or null.
     */
    public static Intent started() {
        return shadowOf(app()).getNextStartedActivity();
    }

    /**
     * Makes the tap as Android 7 and later do for an app of this target SDK, where handing a
     * file:// URI to another app throws, and answers the viewer it started, which has to be given a
     * content URI it may read.
     */
    public static Intent viewerStartedBy(Runnable tap) {
        StrictMode.enableDeathOnFileUriExposure();
        try {
            tap.run();
        } finally {
            StrictMode.disableDeathOnFileUriExposure();
        }
        Intent viewer = started();
        assertEquals("content", viewer.getData().getScheme());
        assertEquals(Intent.FLAG_GRANT_READ_URI_PERMISSION, viewer.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION);
        return viewer;
    }

    /**
     * Whether the screen started last is of the given class (left on the queue).
     */
    public static boolean peekStarted(Class<? extends Activity> screen) {
        Intent next = shadowOf(app()).peekNextStartedActivity();
        return next != null && next.getComponent().getClassName().equals(screen.getName());
    }

    /**
     * Taps what shows the text: the nearest view that listens for clicks, or the row of a list.
     */
    public static void tap(View root, String text) {
        View found = find(root, text);
        assertNotNull("nothing shows " + text, found);
        for (View view = found; view != null; view = view.getParent() instanceof View ? (View) view.getParent() : null) {
            if (view.getParent() instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) view.getParent();
                int position = list.getPositionForView(view);
                list.performItemClick(view, position, list.getItemIdAtPosition(position));
                return;
            }
            if (view.hasOnClickListeners()) {
                view.performClick();
                return;
            }
        }
        throw new AssertionError("nothing to tap at " + text);
    }

    public static void tap(Activity screen, String text) {
        tap(screen.getWindow().getDecorView(), text);
    }

    /**
     * Whether a shown text view (laid out on the screen) holds the text.
     */
    public static boolean shows(Activity screen, String text) {
        return find(screen.getWindow().getDecorView(), text) != null;
    }

    /**
     * The list row (of a RecyclerView or an AdapterView) that shows the text.
     */
    public static View row(Activity screen, String text) {
        View view = find(screen.getWindow().getDecorView(), text);
        assertNotNull("nothing shows " + text, view);
        while (!(view.getParent() instanceof RecyclerView || view.getParent() instanceof AdapterView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    /**
     * Long-presses the row of a list that shows the text.
     */
    public static void longPress(Activity screen, String text) {
        View row = row(screen, text);
        AdapterView<?> list = (AdapterView<?>) row.getParent();
        int position = list.getPositionForView(row);
        list.getOnItemLongClickListener().onItemLongClick(list, row, position, list.getItemIdAtPosition(position));
    }

    /**
     * Tells the list that it came to rest scrolled to its end, as a user's fling does, so that it
     * loads its next page.
     */
    public static void scrolledToEnd(PullToRefreshListView list) {
        list.onScrollStateChanged(list.getRefreshableView(), AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
    }

    public static View find(View root, String text) {
        return find(root, view -> view instanceof TextView && text.contentEquals(((TextView) view).getText()));
    }

    /**
     * Taps the icon of the entry with the key (a shown view tagged with its MainEntry), scrolling
     * the screen's list down until it shows, as on the home page.
     */
    public static void tapEntry(Activity screen, String key) {
        View root = screen.getWindow().getDecorView();
        View[] icon = new View[1];
        StubServerSupport.idleUntil(() -> {
            icon[0] = find(root, view -> view.getTag() instanceof MainEntry && key.equals(((MainEntry) view.getTag()).getKey()));
            View list = find(root, view -> view instanceof RecyclerView);
            if (icon[0] == null && list != null) {
                list.scrollBy(0, list.getHeight() / 2);
            }
            return icon[0] != null;
        });
        assertNotNull("no entry " + key + " shown", icon[0]);
        icon[0].performClick();
    }

    private static View find(View root, Predicate<View> match) {
        if (root.isShown() && match.test(root)) {
            return root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), match);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Lets 450 ms pass, as the title bar's buttons and some forms take one tap in 400 ms.
     */
    public static void waitOutTapGuard() {
        long later = System.currentTimeMillis() + 450;
        StubServerSupport.idleUntil(() -> System.currentTimeMillis() > later);
    }

    public static void type(Activity screen, int id, String text) {
        type(screen.getWindow().getDecorView(), id, text);
    }

    public static void type(View root, int id, String text) {
        ((TextView) root.findViewById(id)).setText(text);
    }

    public static void click(Activity screen, int id) {
        View view = screen.findViewById(id);
        assertNotNull("no view to click", view);
        view.performClick();
    }

    public static String text(Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Chooses a photo for the screen's photo view as a device does: the album answers a content
     * address whose DATA column names a picture file, the cropper writes its output file.
     */
    public static void pickPhoto(Activity screen, int photoView) throws IOException {
        AppLaunch.allow(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        File photo = new File(app().getCacheDir(), "photo.jpg");
        Uri picked = Uri.parse("content://gallery.app/images/7");
        RoboCursor row = new RoboCursor();
        row.setColumnNames(Collections.singletonList(MediaStore.Images.Media.DATA));
        row.setResults(new Object[][]{{photo.getPath()}});
        shadowOf(screen.getContentResolver()).setCursor(picked, row);

        click(screen, photoView);
        tap(shadowOf(app()).getLatestPopupWindow().getContentView(), "从相册选择");
        ShadowActivity.IntentForResult album = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, album.intent.getAction());
        shadowOf(screen).receiveResult(album.intent, Activity.RESULT_OK, new Intent().setData(picked));
        ShadowActivity.IntentForResult crop = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(Uri.fromFile(photo), crop.intent.getData());
        Uri output = crop.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        try (FileOutputStream out = new FileOutputStream(output.getPath())) {
            Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(screen).receiveResult(crop.intent, Activity.RESULT_OK, new Intent());
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }
}
