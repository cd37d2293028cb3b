/*
 * Checks the review screen built from Answer parcelables sent under the "data" extra. Each grid
 * cell must show its word capitalized, mark its picture right or wrong, and play the word's sound
 * when the picture is tapped. Sound is observed through ShadowMediaPlayer: the info provider
 * records every data source the player is given, and the file descriptor transform turns asset
 * descriptors into strings that can be compared.
 */
package com.ixsanor.vocabulary.activity;

import static com.ixsanor.vocabulary.TestApp.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixsanor.vocabulary.R;
import com.ixsanor.vocabulary.TestApp;
import com.ixsanor.vocabulary.model.Answer;
import com.ixsanor.vocabulary.utils.RoundedImageViewSquare;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ReviewActivityTest {

    @Test
    public void eachAnswerShowsItsWordAndMarkAndATapPlaysTheWord() throws Exception {
        TestApp.start();
        // Sound files are told apart by where they start in the app's package.
        DataSource.setFileDescriptorTransform((fd, offset) -> "asset at " + offset);
        List<DataSource> played = new ArrayList<>();
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> {
            played.add(dataSource);
            // Every source gets the same media info, a 60000 ms duration with no preparation
            // delay, so any recorded file can be prepared.
            return new ShadowMediaPlayer.MediaInfo(60000, 0);
        });
        // The second answer's word is "blue" but its picture is green.jpg; the sound check below
        // expects blue.mp3, so the sound is found from the word and level folder, not from the
        // picture path.
        ArrayList<Answer> answers = new ArrayList<>(Arrays.asList(
                new Answer("red", "assets://level/Level1-Colors/red.jpg", true, "Level1-Colors"),
                new Answer("blue", "assets://level/Level1-Colors/green.jpg", false, "Level1-Colors")));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReviewActivity.class).putParcelableArrayListExtra("data", answers);
        ReviewActivity review = Robolectric.buildActivity(ReviewActivity.class, intent).setup().get();
        idle(100);

        GridView grid = review.findViewById(R.id.gridReview);
        View red = grid.getChildAt(0);
        View blue = grid.getChildAt(1);
        // The stored word "red" is shown as "Red", so the cell capitalizes it.
        assertEquals("Red", ((TextView) red.findViewById(R.id.txtQuestion)).getText().toString());
        assertEquals("Blue", ((TextView) blue.findViewById(R.id.txtQuestion)).getText().toString());
        assertTrue(picture(red).isAnswerCorrect());
        assertTrue(picture(blue).isAnswerWrong());

        TestApp.tap(picture(blue));
        // The start offset of blue.mp3 inside the package is what the transform above puts into
        // the string, so equal strings mean the same asset.
        long blueSound = review.getAssets().openFd("level/Level1-Colors/blue.mp3").getStartOffset();
        // Only the last recorded source is compared, so this checks the sound the tap played
        // whatever was prepared before it.
        assertEquals(DataSource.toDataSource("asset at " + blueSound), played.get(played.size() - 1));
    }

    private RoundedImageViewSquare picture(View cell) {
        // The marked picture is the first child of the cell's rltReviewItem layout.
        return (RoundedImageViewSquare) ((RelativeLayout) cell.findViewById(R.id.rltReviewItem)).getChildAt(0);
    }
}
