package mrouter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.calvera.news.ui.detail.NewsDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

/**
 * Pending: needs the news route table (mrouter/compiler/generator/news.java), which compiles once
 * com/calvera/news (and the baselibrary, baseresource and bind it builds on) leave the compiler
 * excludes. Then move it to src/test/java/mrouter.
 */
// A plain application: the router needs nothing of the app's own bootstrap but its context.
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RouterHolderRouteTest {

    @Test
    public void addressWithParametersOpensItsActivityWithTheParametersInTheIntent() {
        Application app = RuntimeEnvironment.getApplication();
        RouterHolder.Router.getInstance().context = app;

        Intent carried = new Intent();
        carried.putExtra("from", "home");
        assertTrue(RouterHolder.Router.getInstance().open("calvera://biz/news/detail?news_id=n1", carried));
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(NewsDetailActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("n1", started.getStringExtra("news_id"));
        assertEquals("home", started.getStringExtra("from"));

        Activity caller = Robolectric.buildActivity(Activity.class).create().get();
        assertTrue(mrouter.a_2.a_3.a().a(caller, "calvera://biz/news/detail?news_id=n2", 7, null));
        ShadowActivity.IntentForResult forResult = shadowOf(caller).getNextStartedActivityForResult();
        assertEquals(7, forResult.requestCode);
        assertEquals("n2", forResult.intent.getStringExtra("news_id"));
    }
}
