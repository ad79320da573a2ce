/*
 * Checks how EntryRouter turns a MainEntry's key into a route and opens it. A known key starts the
 * mapped activity with the entry and its parameter as extras, and role-prefixed keys share one
 * address. Refused entries return false and start nothing. Started intents are read back from the
 * application's shadow queue, and each getNextStartedActivity call takes one intent off it.
 */
package com.calvera.baseresource.support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.calvera.baselibrary.model.entry.MainEntry;
import com.calvera.baseresource.AppRouteUris;
import com.calvera.user.ui.common.MyFavouriteActivity;
import com.calvera.user.ui.pay.AccountBillActivity;

import mrouter.RouterHolder;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class EntryRouterTest {

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Before every test, points the shared router instance's context field at this test's
        // application, since that instance outlives a single test.
        RouterHolder.Router.getInstance().context = app;
    }

    /**
     * Sets the name to the key as well, so the serialized entry_data extra contains the key text
     * whichever field it is read from.
     */
    private static MainEntry entry(String key, String parameter) {
        MainEntry entry = new MainEntry();
        entry.setKey(key);
        entry.setName(key);
        entry.setParameter(parameter);
        return entry;
    }

    @Test
    public void accountMenuEntryOpensTheScreenItsKeyNames() {
        assertTrue(EntryRouter.openEntry(app, entry("my_collection", null)));
        // Robolectric records activities started from the application; this takes the one
        // openEntry just started.
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(MyFavouriteActivity.class.getName(), started.getComponent().getClassName());
        // The whole entry travels as one string extra under entry_data, so the key text appears
        // inside it.
        assertTrue(started.getStringExtra("entry_data").contains("my_collection"));

        // The entry's parameter rides along as a query of the address.
        assertTrue(EntryRouter.openEntry(app, entry("my_account_pay", "trade_type=recharge")));
        started = shadowOf(app).getNextStartedActivity();
        assertEquals(AccountBillActivity.class.getName(), started.getComponent().getClassName());
        // Worked: the parameter "trade_type=recharge" arrives as an extra named trade_type with
        // the value recharge.
        assertEquals("recharge", started.getStringExtra("trade_type"));
    }

    @Test
    public void roleVariantsOfAKeyShareOneAddressAndUnknownKeysHaveNone() {
        // The doctor_ and medical_worker_ prefixes map to the same AppRouteUris constant.
        // online_store has no mapping and gives null, just like an invented key.
        assertEquals(AppRouteUris.SETTING, EntryRouter.getPathForKey(app, "doctor_setting"));
        assertEquals(AppRouteUris.SETTING, EntryRouter.getPathForKey(app, "medical_worker_setting"));
        assertEquals(AppRouteUris.DOCTOR_CONFERENCE, EntryRouter.getPathForKey(app, "medical_worker_conference"));
        assertEquals(AppRouteUris.MY_COLLECTION, EntryRouter.getPathForKey(app, "doctor_collection"));
        assertNull(EntryRouter.getPathForKey(app, "online_store"));
        assertNull(EntryRouter.getPathForKey(app, "no_such_key"));
    }

    @Test
    public void unknownKeyAndResultEntryWithoutActivityAreRefusedWithAMessage() {
        // A refused open returns false, shows the toast and queues no activity.
        assertFalse(EntryRouter.openEntry(app, entry("no_such_key", null)));
        assertEquals("栏目建设中,敬请期待!", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app).getNextStartedActivity());

        // "question" opens for a result, which needs an Activity or a Fragment to start from.
        assertFalse(EntryRouter.openEntry(app, entry("question", null)));
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void entriesWithoutKeyOrPlacedInTheNavigationBarAreNotOpened() {
        // canNavigate rejects a null entry and an entry without a key before any lookup.
        assertFalse(EntryRouter.canNavigate(app, null));
        assertFalse(EntryRouter.canNavigate(app, entry(null, null)));
        MainEntry naviEntry = entry("my_collection", null);
        // A key that opens normally is still refused once the entry's default position is
        // navi_bar.
        naviEntry.setDefaultPositionKey("navi_bar");
        assertFalse(EntryRouter.openEntry(app, naviEntry));
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
