/*
 * Exercises the settings screen: its three switches, the minimum and maximum answer-count picker,
 * and the share, rate, more-apps and page links. Each test starts from TestApp.start() and a fresh
 * SettingActivity. Screens opened by a click are not launched by Robolectric, so their intent is
 * read back with TestApp.nextStarted() and the picker is built from it by hand. The first test
 * then opens a GameActivity to check the stored choices reach the game.
 */
package com.ixsanor.vocabulary.activity;

import static com.ixsanor.vocabulary.TestApp.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.widget.TextView;

import com.ixsanor.vocabulary.R;
import com.ixsanor.vocabulary.TestApp;
import com.ixsanor.vocabulary.utils.Constant;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    private ActivityController<SettingActivity> controller;
    private SettingActivity                     settings;

    @Before
    public void openSettings() {
        TestApp.start();
        controller = Robolectric.buildActivity(SettingActivity.class).setup();
        settings = controller.get();
    }

    /** Opens the answer-count screen from the given row and picks the given count there. */
    private SettingNumberAnswerAcitivity choose(int row, int option) {
        settings.findViewById(row).performClick();
        // Building the picker from the intent the row sent keeps whatever extras that row chose,
        // which is how one screen serves both rows.
        SettingNumberAnswerAcitivity screen = Robolectric.buildActivity(SettingNumberAnswerAcitivity.class, TestApp.nextStarted()).setup().get();
        screen.findViewById(option).performClick();
        return screen;
    }

    @Test
    public void choicesAreStoredAndTheGameFollowsThem() {
        // One click on each switch is expected to store true under its key, as the three asserts
        // read.
        settings.findViewById(R.id.sb_time).performClick();
        settings.findViewById(R.id.sb_soundbg).performClick();
        settings.findViewById(R.id.sb_soundEffect).performClick();
        assertTrue(Constant.getKeyBoolean(settings, "isDisTime"));
        assertTrue(Constant.getKeyBoolean(settings, "is_swBgMusic"));
        assertTrue(Constant.getKeyBoolean(settings, "is_swSound"));

        choose(R.id.btnMinimum, R.id.btn4);
        // The minimum of 4 is stored first, so the maximum screen opened next already knows its
        // floor.
        SettingNumberAnswerAcitivity maximum = choose(R.id.btnMaximum, R.id.btn6);
        // No maximum below the minimum is offered.
        assertEquals(View.GONE, maximum.findViewById(R.id.btn2).getVisibility());
        assertEquals(View.VISIBLE, maximum.findViewById(R.id.imageView6).getVisibility());
        assertEquals(View.INVISIBLE, maximum.findViewById(R.id.imageView12).getVisibility());
        // Pausing and resuming makes the settings screen redraw the stored counts, 4 and 6, into
        // its two text views.
        controller.pause().resume();
        assertEquals("4", ((TextView) settings.findViewById(R.id.textView5)).getText().toString());
        assertEquals("6", ((TextView) settings.findViewById(R.id.textView6)).getText().toString());

        GameActivity game = Robolectric.buildActivity(GameActivity.class, new Intent().putExtra("levelIndex", 1)).setup().get();
        // The game is given time for its posted setup before the timer and tiles are read.
        idle(500);
        // With "isDisTime" stored true, the game hides its timer text.
        assertEquals(View.INVISIBLE, game.findViewById(R.id.txtTimeChallenger).getVisibility());
        // Across twelve rounds each must offer exactly the minimum 4 or the maximum 6 tiles;
        // tapping the correct tile and idling 1000 ms moves on to the next round.
        for (int i = 0; i < 12; i++) {
            int count = TestApp.tiles(game).size();
            assertTrue("tiles: " + count, count == 4 || count == 6);
            TestApp.tap(TestApp.tile(game, true));
            idle(1000);
        }
        // "is_swSound" was stored true by the click above, and the right-answer sound never plays,
        // so a true value here turns sound effects off.
        assertFalse(TestApp.effects().wasResourcePlayed(R.raw.right_answer));
    }

    /**
     * Returns the data URI of the intent started by the clicked button, or fails with a null
     * intent if nothing was started.
     */
    private String clickedLink(int button) {
        settings.findViewById(button).performClick();
        return TestApp.nextStarted().getDataString();
    }

    @Test
    public void linksStartTheirIntents() {
        settings.findViewById(R.id.btnShareToFriends).performClick();
        // The started intent wraps the send intent under EXTRA_INTENT, as a chooser does, so the
        // share text is read from the inner one.
        Intent share = TestApp.nextStarted().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.ixsanor.vocabulary", share.getStringExtra(Intent.EXTRA_TEXT));

        assertEquals("market://details?id=com.ixsanor.vocabulary", clickedLink(R.id.btnLikeApp));
        assertEquals("market://search?q=pub:Sample+Studio", clickedLink(R.id.btnMoreApps));
        assertEquals("https://www.facebook.com/ExamplePage/", clickedLink(R.id.btnVisitFb));
    }

    @Test
    public void storeLinksOpenTheWebWithoutAStoreApp() {
        Application app = RuntimeEnvironment.getApplication();
        ComponentName browser = new ComponentName("org.example.browser", "org.example.browser.Browser");
        IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
        web.addCategory(Intent.CATEGORY_DEFAULT);
        web.addDataScheme("http");
        web.addDataScheme("https");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(browser);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(browser, web);
        // With checkActivities(true), starting an intent no activity handles throws, and only the
        // http and https filter above is registered; the market links therefore fail and the
        // screen falls back to web addresses.
        shadowOf(app).checkActivities(true);

        assertEquals("https://play.google.com/store/apps/details?id=com.ixsanor.vocabulary", clickedLink(R.id.btnLikeApp));
        // The more-apps fallback uses http, unlike the https fallback of the rate link.
        assertEquals("http://play.google.com/store/search?q=pub:Sample+Studio", clickedLink(R.id.btnMoreApps));
    }
}
