package com.calvera.conference.ui;

import static com.calvera.testing.Screens.app;
import static com.calvera.testing.StubServerSupport.idleUntil;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.calvera.testing.AppLaunch;
import com.calvera.testing.Screens;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

/**
 * The conference screens' own ways between each other: the screen a tap started (for a result or
 * not), the answer handed back, and the organiser's management hub reached from the Me tab.
 */
final class ConferenceFlow {

    private ConferenceFlow() {
    }

    /**
     * Builds the screen of the class that was started last, passing over the screens started
     * before it.
     */
    static <T extends Activity> T next(Class<T> screen) {
        return controller(screen).get();
    }

    static <T extends Activity> ActivityController<T> controller(Class<T> screen) {
        return Robolectric.buildActivity(screen, started(screen)).setup();
    }

    /**
     * The intent of the screen of the class that was started last.
     */
    static Intent started(Class<? extends Activity> screen) {
        Intent[] found = new Intent[1];
        assertTrue("no " + screen.getSimpleName() + " started", idleUntil(() -> {
            Intent next;
            while (found[0] == null && (next = shadowOf(app()).getNextStartedActivity()) != null) {
                if (next.getComponent() != null && screen.getName().equals(next.getComponent().getClassName())) {
                    found[0] = next;
                }
            }
            return found[0] != null;
        }));
        return found[0];
    }

    /**
     * Hands a finished screen's result back to the screen that started it.
     */
    static void answer(Activity caller, Activity finished) {
        ShadowActivity done = shadowOf(finished);
        assertTrue(finished.isFinishing());
        shadowOf(caller).receiveResult(finished.getIntent(), done.getResultCode(), done.getResultIntent());
    }

    /**
     * The organiser signs in to the app, chooses 会议管理 on the Me tab, the conference, and 会议管理
     * on its detail: the conference's management hub.
     */
    static AdminPersonnelActivity hub(String organiser, String title) throws Exception {
        View me = AppLaunch.meTab(AppLaunch.signedInHome(app(), organiser).get());
        assertTrue(idleUntil(() -> Screens.find(me, "会议管理") != null));
        Screens.tap(me, "会议管理");
        ConferenceManagerActivity managed = next(ConferenceManagerActivity.class);
        assertTrue(idleUntil(() -> Screens.shows(managed, title)));
        Screens.tap(managed, title);
        ConferenceDetailActivity detail = next(ConferenceDetailActivity.class);
        assertTrue(idleUntil(() -> Screens.shows(detail, "会议管理")));
        Screens.tap(detail, "会议管理");
        AdminPersonnelActivity hub = next(AdminPersonnelActivity.class);
        assertTrue(idleUntil(() -> Screens.shows(hub, "工作人员管理")));
        return hub;
    }
}
