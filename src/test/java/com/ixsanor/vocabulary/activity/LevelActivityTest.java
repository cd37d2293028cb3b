/*
 * Drives the level grid screen under Robolectric and checks what each cell shows and what tapping
 * it starts. Each test builds the activity from the intent TestApp.start() returns, lets posted
 * work run through idle, and then reads cells straight from the GridView by position. Progress is
 * written into Constant's stored keys ("lv1_star", "level2", "lv2_title") and picked up by a pause
 * and resume, so the grid must reread those keys on resume and not only at creation. Intents the
 * screen starts are read back one at a time through TestApp.nextStarted().
 */
package com.ixsanor.vocabulary.activity;

import static com.ixsanor.vocabulary.TestApp.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixsanor.vocabulary.R;
import com.ixsanor.vocabulary.TestApp;
import com.ixsanor.vocabulary.utils.Constant;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LevelActivityTest {

    /**
     * Kept so that a test can pause and resume the same activity after changing stored progress.
     */
    private ActivityController<LevelActivity> controller;

    @Before
    public void openLevels() {
        controller = Robolectric.buildActivity(LevelActivity.class, TestApp.start()).setup();
        // Grid cells exist only once posted layout work has run, so the tests idle before reading
        // any child.
        idle(100);
    }

    /**
     * getChildAt counts visible children, so it matches the adapter position here only because the
     * grid is never scrolled.
     */
    private View level(int position) {
        return ((GridView) controller.get().findViewById(R.id.gridLevel)).getChildAt(position);
    }

    private TextView title(int position) {
        return level(position).findViewById(R.id.nameLevel);
    }

    @Test
    public void lockedLevelSaysSoAndAnOpenOneStartsItsGame() {
        assertEquals("Colors", title(0).getText().toString());
        // A locked level hides its title with INVISIBLE instead of removing it, so the cell keeps
        // its place in the grid.
        assertEquals(View.INVISIBLE, title(1).getVisibility());

        level(1).findViewById(R.id.imgLevel).performClick();
        assertEquals("Level 2 is locked", ShadowToast.getTextOfLatestToast());
        // Null shows that tapping a locked level starts no screen, only the toast.
        assertNull(TestApp.nextStarted());

        level(0).findViewById(R.id.imgLevel).performClick();
        Intent game = TestApp.nextStarted();
        assertEquals(GameActivity.class.getName(), game.getComponent().getClassName());
        // levelIndex counts from 1: the cell at position 0 sends 1, and the default 0 would mean
        // no extra was set.
        assertEquals(1, game.getIntExtra("levelIndex", 0));

        controller.get().findViewById(R.id.imgSetting).performClick();
        assertEquals(SettingActivity.class.getName(), TestApp.nextStarted().getComponent().getClassName());
    }

    @Test
    public void returningShowsWhatAGameUnlockedAndEarned() {
        Constant.setKeyInt(controller.get(), "lv1_star", 2);
        Constant.setKeyBoolean(controller.get(), "level2", true);
        Constant.setKeyString(controller.get(), "lv2_title", "Shades");
        // Pausing and resuming makes the activity reread the keys written just above, as returning
        // from a game would.
        controller.pause().resume();
        idle(100);

        // Two stars stored for level 1 make that cell's heart row visible.
        assertEquals(View.VISIBLE, level(0).findViewById(R.id.lnlHeart).getVisibility());
        assertEquals(View.VISIBLE, title(1).getVisibility());
        assertEquals("Shades", title(1).getText().toString());
    }

    private int heartIcon(View row, int id) {
        // getCreatedFromResId gives the drawable resource the image was built from, so hearts are
        // compared by resource id rather than by pixels.
        return shadowOf(((ImageView) row.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void aRowHandedOnByScrollingShowsOnlyItsOwnLevelsHearts() {
        Constant.setKeyInt(controller.get(), "lv1_star", 3);
        Constant.setKeyBoolean(controller.get(), "level2", true);
        Constant.setKeyInt(controller.get(), "lv2_star", 1);
        controller.pause().resume();
        idle(100);

        GridView grid = controller.get().findViewById(R.id.gridLevel);
        // Passing level 0's view as convertView recycles it: the row that showed three hearts for
        // level 1 is reused for level 2's one star, and the asserts require hearts two and three
        // to be reset instead of kept.
        View row = grid.getAdapter().getView(1, level(0), grid);
        assertEquals(R.drawable.icon_heart_selected, heartIcon(row, R.id.ic_heart1));
        assertEquals(R.drawable.icon_heart, heartIcon(row, R.id.ic_heart2));
        assertEquals(R.drawable.icon_heart, heartIcon(row, R.id.ic_heart3));
    }
}
