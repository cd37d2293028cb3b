package com.ixsanor.vocabulary.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.ixsanor.vocabulary.R;
import com.ixsanor.vocabulary.model.Answer;
import com.ixsanor.vocabulary.utils.Constant;
import com.ixsanor.vocabulary.utils.SoundPoolManager;

import java.util.ArrayList;

/**
 * Shows how a game ended ("TYPE" WIN or END) and hands the player's choice back to GameActivity as
 * the result "TYPE": HOME, REPLAY or NEXTLEVEL. Review opens the answers given ("data").
 */
public class EndingActivity extends Activity {

    private ArrayList<Answer> answers;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ending);

        boolean isWin = "WIN".equals(getIntent().getStringExtra("TYPE"));
        answers = getIntent().getParcelableArrayListExtra("data");

        ((TextView) findViewById(R.id.txtResult)).setText(isWin ? R.string.you_win : R.string.game_over);
        playSoundEffect(isWin ? R.raw.victory : R.raw.game_over);

        // There is no next level to go to after a loss.
        View btnNextLevel = findViewById(R.id.btnNextLevel);
        btnNextLevel.setVisibility(isWin ? View.VISIBLE : View.GONE);
        finishOnClick(btnNextLevel, "NEXTLEVEL");
        finishOnClick(findViewById(R.id.btnReplay), "REPLAY");
        finishOnClick(findViewById(R.id.btnHome), "HOME");

        findViewById(R.id.btnReview).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playSoundEffect(R.raw.click);
                Intent intent = new Intent(EndingActivity.this, ReviewActivity.class);
                intent.putParcelableArrayListExtra("data", answers);
                startActivity(intent);
            }
        });
    }

    private void finishOnClick(View button, final String type) {
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playSoundEffect(R.raw.click);
                setResult(RESULT_OK, new Intent().putExtra("TYPE", type));
                finish();
            }
        });
    }

    // "is_swSound" set means the effects are switched off.
    private void playSoundEffect(int rawId) {
        if (!Constant.getKeyBoolean(this, "is_swSound")) {
            SoundPoolManager.getInstance().playSound(rawId);
        }
    }
}
