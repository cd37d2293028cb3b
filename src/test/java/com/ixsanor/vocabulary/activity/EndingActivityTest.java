/*
 * Robolectric tests of EndingActivity, opened straight from an intent with a "TYPE" and two
 * answers. The app is started through SplashScreen first, as the ending plays its effects through
 * the SoundPoolManager that start creates, and TestApp.effects reads what that pool played.
 * Results are read from the finished activity's shadow, the review intent from the application's
 * started activities.
 */
package com.ixsanor.vocabulary.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.ixsanor.vocabulary.R;
import com.ixsanor.vocabulary.TestApp;
import com.ixsanor.vocabulary.model.Answer;
import com.ixsanor.vocabulary.utils.Constant;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class EndingActivityTest {

    /**
     * The second answer pairs the word "blue" with a green picture and is wrong, so the test can
     * tell the answers came through in order.
     */
    private final ArrayList<Answer> answers = new ArrayList<>(Arrays.asList(
            new Answer("red", "assets://level/Level1-Colors/red.jpg", true, "Level1-Colors"),
            new Answer("blue", "assets://level/Level1-Colors/green.jpg", false, "Level1-Colors")));

    @Before
    public void startApp() {
        TestApp.start();
    }

    private EndingActivity ending(String type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EndingActivity.class)
                .putExtra("TYPE", type).putParcelableArrayListExtra("data", answers);
        return Robolectric.buildActivity(EndingActivity.class, intent).setup().get();
    }

    @Test
    public void afterAWinEachButtonReturnsItsChoiceAndReviewShowsTheAnswers() {
        int[] buttons = {R.id.btnHome, R.id.btnReplay, R.id.btnNextLevel};
        String[] choices = {"HOME", "REPLAY", "NEXTLEVEL"};
        // A new ending for each button, since each click finishes the activity it is in.
        for (int i = 0; i < buttons.length; i++) {
            EndingActivity ending = ending("WIN");
            ending.findViewById(buttons[i]).performClick();
            assertTrue(ending.isFinishing());
            assertEquals(Activity.RESULT_OK, shadowOf(ending).getResultCode());
            assertEquals(choices[i], shadowOf(ending).getResultIntent().getStringExtra("TYPE"));
        }
        // All three wins played through the same pool, so victory counts if any of them played it.
        assertTrue(TestApp.effects().wasResourcePlayed(R.raw.victory));

        ending("WIN").findViewById(R.id.btnReview).performClick();
        Intent review = TestApp.nextStarted();
        assertEquals(ReviewActivity.class.getName(), review.getComponent().getClassName());
        ArrayList<Answer> given = review.getParcelableArrayListExtra("data");
        assertEquals("blue", given.get(1).getName());
        assertFalse(given.get(1).isCorrect());
    }

    @Test
    public void afterALossThereIsNoNextLevelAndTheLossIsHeardUnlessEffectsAreOff() {
        EndingActivity ending = ending("END");
        assertEquals(View.GONE, ending.findViewById(R.id.btnNextLevel).getVisibility());
        assertTrue(TestApp.effects().wasResourcePlayed(R.raw.game_over));
        assertFalse(TestApp.effects().wasResourcePlayed(R.raw.victory));

        // Forgetting the earlier plays lets the next check see only the second ending's sound.
        TestApp.effects().clearPlayed();
        // The switch is a stored preference, so the next ending built reads it as set.
        Constant.setKeyBoolean(ending, "is_swSound", true);
        ending("END");
        assertFalse(TestApp.effects().wasResourcePlayed(R.raw.game_over));
    }
}
