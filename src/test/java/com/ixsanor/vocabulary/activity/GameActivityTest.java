/*
 * Robolectric tests that play GameActivity through its views: each test starts the app, opens a
 * level by "levelIndex", taps tiles through TestApp and moves the main looper's clock with idle so
 * the game's delayed steps and its countdown run. The outcome is read from the EndingActivity
 * intent the game starts, and its answers from that intent's "data". The ending's choice is fed
 * back with receiveResult, as EndingActivity's result would reach the game.
 */
package com.ixsanor.vocabulary.activity;

import static com.ixsanor.vocabulary.TestApp.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;

import com.ixsanor.vocabulary.R;
import com.ixsanor.vocabulary.TestApp;
import com.ixsanor.vocabulary.model.Answer;
import com.ixsanor.vocabulary.utils.Constant;
import com.ixsanor.vocabulary.utils.RoundedImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GameActivityTest {

    private ActivityController<GameActivity> controller;
    private GameActivity                     game;

    @Before
    public void startApp() {
        // Starting the app stores level 1 as open and loads the effects the game plays.
        TestApp.start();
    }

    private void play(int level) {
        controller = Robolectric.buildActivity(GameActivity.class, new Intent().putExtra("levelIndex", level)).setup();
        game = controller.get();
        // Half a second lets the first word and its tiles come up.
        idle(500);
    }

    private int heartIcon(int id) {
        // The id of the drawable resource the heart view was created from; a wrong tap leaves
        // icon_heart behind.
        return shadowOf(((ImageView) game.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void rightTileIsMarkedAndTheNextWordComes() throws Exception {
        play(1);
        String first = TestApp.word(game);
        assertTrue(Arrays.asList(game.getAssets().list("level/Level1-Colors")).contains(first + ".jpg"));
        assertEquals(2, TestApp.tiles(game).size());

        RoundedImageView right = TestApp.tile(game, true);
        TestApp.tap(right);
        assertTrue(right.isAnswerCorrect());
        assertTrue(TestApp.effects().wasResourcePlayed(R.raw.right_answer));
        // A second lets the game move on to its next word.
        idle(1000);
        assertNotEquals(first, TestApp.word(game));
    }

    @Test
    public void wrongTapsEmptyTheHeartsAndTheFourthEndsTheGame() {
        play(1);
        int[] hearts = {R.id.ic_heart3, R.id.ic_heart2, R.id.ic_heart1};
        // Each wrong tap empties one heart, from heart3 down; a right tap after it moves to a new
        // word, except after the last heart.
        for (int heart : hearts) {
            TestApp.tap(TestApp.tile(game, false));
            idle(1000);
            assertEquals(R.drawable.icon_heart, heartIcon(heart));
            if (heart != R.id.ic_heart1) {
                TestApp.tap(TestApp.tile(game, true));
                idle(1000);
            }
        }
        // Three wrong taps have not ended the game yet.
        assertNull(TestApp.nextStarted());

        TestApp.tap(TestApp.tile(game, false));
        Intent ending = ending("END");
        ArrayList<Answer> answers = ending.getParcelableArrayListExtra("data");
        // Three wrong taps in the loop, two right ones between them and the fourth wrong tap make
        // 6 answers, the last one wrong.
        assertEquals(6, answers.size());
        assertFalse(answers.get(5).isCorrect());
    }

    private Intent ending(String type) {
        Intent ending = TestApp.nextStarted();
        assertEquals(EndingActivity.class.getName(), ending.getComponent().getClassName());
        assertEquals(type, ending.getStringExtra("TYPE"));
        return ending;
    }

    /** Answers every word of the level, the first with one wrong tap before the right one. */
    private Intent winWithOneMistake() {
        // One wrong tap, then 12 right ones: 13 answers, and the test expects the WIN ending after
        // the twelfth.
        TestApp.tap(TestApp.tile(game, false));
        for (int i = 0; i < 12; i++) {
            TestApp.tap(TestApp.tile(game, true));
            idle(1000);
        }
        return ending("WIN");
    }

    @Test
    public void levelAnsweredToItsEndIsWonAndTheScreenshotIsSaved() {
        play(1);
        ArrayList<Answer> answers = winWithOneMistake().getParcelableArrayListExtra("data");
        assertEquals(13, answers.size());
        // The win also writes a non-empty screenshot file under external storage.
        assertTrue(new File(Environment.getExternalStorageDirectory(), ".PopQuiz/captured_file.png").length() > 0);
    }

    @Test
    public void wonGameLeftWithBackFromTheEndingStaysWon() {
        play(1);
        winWithOneMistake();
        controller.pause();
        idle(1000);
        controller.resume();
        // Fifty seconds is past the point, between 45 and 47 seconds, where the countdown ends an
        // unanswered game, so no second ending may be started.
        idle(50000);
        assertNull(TestApp.nextStarted());
    }

    @Test
    public void nextLevelKeepsTheHeartsLeftUnlocksLevel2AndPlaysItsWords() throws Exception {
        play(1);
        Intent ending = winWithOneMistake();
        shadowOf(game).receiveResult(ending, Activity.RESULT_OK, new Intent().putExtra("TYPE", "NEXTLEVEL"));
        // Lets the next level set up.
        idle(500);

        // One wrong tap leaves level 1 stored with 2 stars.
        assertEquals(2, Constant.getKeyInt(game, "lv1_star"));
        assertTrue(Constant.getKeyBoolean(game, "level2"));
        // "Shades" is the title loadLevels derives from the folder "Level2-Shades".
        assertEquals("Shades", Constant.getKeyString(game, "lv2_title"));
        assertTrue(Arrays.asList(game.getAssets().list("level/Level2-Shades")).contains(TestApp.word(game) + ".jpg"));
        assertEquals(R.drawable.icon_heart_selected, heartIcon(R.id.ic_heart3));
    }

    @Test
    public void replayStartsTheLevelAgainAndHomeLeavesIt() {
        play(1);
        Intent ending = winWithOneMistake();
        shadowOf(game).receiveResult(ending, Activity.RESULT_OK, new Intent().putExtra("TYPE", "REPLAY"));
        idle(500);
        // Replay brings up a new first word with its two tiles.
        assertEquals(2, TestApp.tiles(game).size());
        assertEquals(R.drawable.icon_heart_selected, heartIcon(R.id.ic_heart3));
        assertFalse(game.isFinishing());

        shadowOf(game).receiveResult(ending, Activity.RESULT_OK, new Intent().putExtra("TYPE", "HOME"));
        assertTrue(game.isFinishing());
    }

    @Test
    public void countdownRunningOutEndsTheGame() {
        play(1);
        assertEquals(View.VISIBLE, game.findViewById(R.id.txtTimeChallenger).getVisibility());
        // The countdown runs out between 45 and 47 seconds, and the ending follows.
        idle(45000);
        assertNull(TestApp.nextStarted());
        idle(2000);
        ending("END");

        controller.pause();
        // Pausing and resuming an ended game must not start another ending.
        controller.resume();
        idle(5000);
        assertNull(TestApp.nextStarted());
    }

    @Test
    public void pausedGameHoldsTheCountdownAndResumesWithTheTimeLeft() {
        play(1);
        idle(5000);
        controller.pause();
        idle(10000);
        controller.resume();
        MediaPlayer music = ReflectionHelpers.getField(ReflectionHelpers.getField(game, "soundManager"), "player");
        assertTrue(music != null && music.isPlaying());
        // Paused time does not count: 5 s before the pause and 39 s after make 44 s, no ending
        // yet; 3 s more make 47 s, and the game ends.
        idle(39000);
        assertNull(TestApp.nextStarted());
        idle(3000);
        ending("END");
    }

    @Test
    public void gamePausedAndResumedWithinASecondEndsOnce() {
        play(1);
        idle(5000);
        controller.pause();
        idle(300);
        // A pause shorter than one second still leads to exactly one ending: the second
        // nextStarted finds none.
        controller.resume();
        idle(50000);
        ending("END");
        assertNull(TestApp.nextStarted());
    }
}
