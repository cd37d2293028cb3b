/*
 * Runs one level of a picture vocabulary quiz. Each word's audio plays and its text is shown, and
 * the player must tap the matching image in a grid of tiles loaded from the app's assets. onCreate
 * finds the level's asset folder (initData, loadAllFile) and sizes the layout (resizeUI). initGame
 * then resets the play and calls initQuest, which builds one grid per word; a correct tap runs
 * clickAnswer, which advances currentIndex and calls initQuest again, while a wrong tap goes
 * through wrongAnser. A win, running out of time or running out of hearts leads to EndGame, which
 * captures the screen and opens EndingActivity; onActivityResult then finishes, replays or moves
 * to the next level. The optional countdown and the lifecycle methods coordinate through the
 * shared isPaused, isCanceled and timeRemaining fields.
 */
package com.ixsanor.vocabulary.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.os.Handler;
import android.os.Parcelable;
import android.util.DisplayMetrics;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.ixsanor.vocabulary.R;
import com.ixsanor.vocabulary.model.Answer;
import com.ixsanor.vocabulary.utils.Constant;
import com.ixsanor.vocabulary.utils.CustomProgress;
import com.ixsanor.vocabulary.utils.RoundedImageView;
import com.ixsanor.vocabulary.utils.SoundManager;
import com.ixsanor.vocabulary.utils.SoundPoolManager;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingProgressListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

/**
 * Every method and callback here runs on the main thread, apart from saveImage, which the
 * AsyncTask calls on a worker thread. So the game fields are read and written only on that thread,
 * except bmScreen, which is passed from the UI thread to the worker.
 */
public class GameActivity extends Activity {

    /**
     * Hidden folder under external storage; saveImage writes the end-of-game screen capture there.
     */
    private static final String ROOT_FOLDER      = ".PopQuiz";
    /**
     * Looping track that replaces the background music once the countdown reaches ten seconds.
     */
    private static final String LAST_SECOND      = "last-10-seconds-loop.mp3";
    /**
     * Looping background track; initGame starts it on a new SoundManager.
     */
    private static final String GAME_BG          = "game-background.mp3";

    /**
     * Evaluated once, when the activity object is created; saveImage builds its output path from
     * it.
     */
    File                        rootDir          = Environment.getExternalStorageDirectory();

    /**
     * Replaced by initGame and again at ten seconds left; each replacement destroys the old
     * instance first, so only one track is live.
     */
    private SoundManager        soundManager;

    private RelativeLayout      rltContent;
    private RelativeLayout      rltQuest;
    private RelativeLayout      rltQuestParent;
    private RelativeLayout      rltActionBar;
    private RelativeLayout      rltActionBarContent;
    private RelativeLayout      rltProgress;

    private TextView            txtQuest;
    private TextView            txtTimeChallenger;
    private Button              btnHome;

    private ImageView           imgHeart3;
    private ImageView           imgHeart2;
    private ImageView           imgHeart1;

    private LinearLayout        lnlHeart;

    /**
     * Name of the asset subfolder under "level" for the current level, set by initData; every
     * image and audio path is built from it.
     */
    private String              rootFolderData   = "";
    private int                 levelIndex;
    /**
     * Lives left. initGame resets it to 3 and wrongAnser lowers it; on NEXTLEVEL it is stored as
     * the level's star count when higher than the saved one.
     */
    private int                 numberHeart      = 3;
    /**
     * Countdown length in seconds, three per word plus ten.
     */
    private int                 totalTime        = 0;

    private DisplayImageOptions options;

    /**
     * Raw display size in pixels, filled by resizeUI before the first grid is built.
     */
    private int                 heightScreen;
    private int                 widthScreen;
    /**
     * Tile count for each question, indexed like lstFileNameData; only the counts getColumnNumber
     * maps may appear here.
     */
    private List<Integer>       lstNumberQuest;
    /**
     * Words of the level, taken from the .jpg file names without extension. After initGame
     * shuffles them, this order is the question order.
     */
    private List<String>        lstFileNameData;
    /**
     * Index of the current question; once it reaches the word count, initQuest ends the level as a
     * win.
     */
    private int                 currentIndex     = 0;
    private CustomProgress      customProgress;
    /**
     * Length in milliseconds of each tile's zoom in or zoom out.
     */
    private final int           DURATION         = 250;
    /**
     * Both read in onResume from preference keys that switch sound off, hence the negation there.
     * Until the first onResume they keep their default false.
     */
    private boolean             isSoundEffect;
    private boolean             isSoundBg;
    private AdView              mAdView;
    /**
     * The countdown checks these flags on every tick and cancels itself when either is set, so
     * pausing and cancelling take effect at the next tick rather than at once.
     */
    private boolean             isPaused         = false;
    private boolean             isCanceled       = false;
    private boolean             isRunning        = false;
    /**
     * True while a word's audio plays; the completion listener clears it and releases the player.
     */
    private boolean             isAudioPlaying;
    /**
     * Milliseconds left at the last tick; resumeTimer restarts the countdown from this value.
     */
    private long                timeRemaining    = 0;
    private CountDownTimer      countDownTimer;
    private View                screen;
    /**
     * Decoded once in onCreate and handed to every tile.
     */
    private Bitmap              bmCorrect;
    private Bitmap              bmWrong;
    /**
     * The end-of-game screen capture, set on the UI thread and written out by the background task.
     */
    private Bitmap              bmScreen;
    /**
     * Set when the right tile is released; it blocks further touches until the next initQuest
     * clears it.
     */
    private boolean             isAnswerCorrect  = false;
    /**
     * "WIN" or "END", passed to EndingActivity as "TYPE".
     */
    private String              endingType       = "";
    /**
     * Height in pixels below the action bar and question strip, from resizeUI; initQuest and
     * resizeQuest subtract heightAds from it.
     */
    private int                 heightQuest;
    /**
     * Measured banner height once an ad has loaded, or 0 when ads are off or loading failed; the
     * tile area shrinks by this much.
     */
    private int                 heightAds        = 0;
    /**
     * Player for the current word's audio; playFileName replaces it and its completion listener
     * releases it.
     */
    private MediaPlayer         player;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game);

        // The stored "isDisTime" flag turns the countdown off. Constant.TIME_CHALLENGE is shared
        // static state, and onResume reads it again.
        Constant.TIME_CHALLENGE = !Constant.getKeyBoolean(GameActivity.this, "isDisTime");

        SoundPoolManager.CreateInstance();

        // Registers the five effect sounds that later playSound calls use. A failure while loading
        // the pool is printed and the game continues.
        List<Integer> sounds = new ArrayList<>();
        sounds.add(R.raw.click);
        sounds.add(R.raw.right_answer);
        sounds.add(R.raw.wrong_answer);
        sounds.add(R.raw.victory);
        sounds.add(R.raw.game_over);

        SoundPoolManager.getInstance().setSounds(sounds);
        SoundPoolManager.getInstance().setPlaySound(true);
        try {
            SoundPoolManager.getInstance().InitializeSoundPool(this, new SoundPoolManager.ISoundPoolLoaded() {
                @Override
                public void onSuccess() {

                }
            });
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // The launching intent must carry extras, or getExtras returns null here; getInt returns 0
        // when the key is absent.
        levelIndex = getIntent().getExtras().getInt("levelIndex");

        rltActionBar = (RelativeLayout) findViewById(R.id.rltActionBar);
        rltActionBarContent = (RelativeLayout) findViewById(R.id.rltContent_actionbar);
        rltQuestParent = (RelativeLayout) findViewById(R.id.rltQuestParent);
        rltContent = (RelativeLayout) findViewById(R.id.rltContent);
        rltQuest = (RelativeLayout) findViewById(R.id.rltQuestion);
        rltProgress = (RelativeLayout) findViewById(R.id.rltProgress);

        txtQuest = (TextView) findViewById(R.id.txtQuestion);

        btnHome = (Button) findViewById(R.id.btnHome);

        imgHeart1 = (ImageView) findViewById(R.id.ic_heart1);
        imgHeart2 = (ImageView) findViewById(R.id.ic_heart2);
        imgHeart3 = (ImageView) findViewById(R.id.ic_heart3);
        lnlHeart = (LinearLayout) findViewById(R.id.lnlHeart);

        screen = findViewById(R.id.rootView);

        txtTimeChallenger = (TextView) findViewById(R.id.txtTimeChallenger);

        customProgress = (CustomProgress) findViewById(R.id.progressQuest);

        // Images are cached on disk but not in memory, and decoded as RGB_565, which uses two
        // bytes per pixel instead of four.
        options = new DisplayImageOptions.Builder()
                .cacheInMemory(false)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();

        bmCorrect = BitmapFactory.decodeResource(getResources(),
                R.drawable.icon_correct);

        bmWrong = BitmapFactory.decodeResource(getResources(),
                R.drawable.icon_wrong);

        // Order matters. resizeUI sets widthScreen and heightQuest, and initData creates
        // lstFileNameData, before initGame shuffles that list and initQuest lays out the first
        // grid.
        resizeUI();

        initData();
        initGame();

        // The home button plays the click sound if enabled, then behaves exactly like the back
        // key.
        btnHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isSoundEffect) {
                    SoundPoolManager.getInstance().playSound(R.raw.click);
                }
                onBackPressed();
            }
        });

        // When a banner loads, its height is recorded. After the slide-in ends, resizeQuest moves
        // the current tiles into the smaller area; a failed load sets heightAds to 0, so grids use
        // the full height.
        if (Constant.isShowAds) {
            mAdView = (AdView) findViewById(R.id.adView);
            AdRequest adRequest = new AdRequest.Builder().build();
            mAdView.loadAd(adRequest);
            mAdView.setAdListener(new AdListener() {

                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    heightAds = mAdView.getMeasuredHeight();
                    // The slide-in runs only while the banner is not yet visible; later loads only
                    // update heightAds.
                    if (mAdView.getVisibility() != View.VISIBLE) {
                        YoYo.with(Techniques.SlideInUp)
                                .duration(500)
                                .interpolate(new AccelerateDecelerateInterpolator())
                                .withListener(new com.nineoldandroids.animation.Animator.AnimatorListener() {

                                    @Override
                                    public void onAnimationStart(com.nineoldandroids.animation.Animator animation) {
                                        mAdView.setVisibility(View.VISIBLE);
                                    }

                                    @Override
                                    public void onAnimationRepeat(com.nineoldandroids.animation.Animator animation) {

                                    }

                                    @Override
                                    public void onAnimationEnd(com.nineoldandroids.animation.Animator animation) {
                                        mAdView.setVisibility(View.VISIBLE);
                                        heightAds = mAdView.getMeasuredHeight();
                                        resizeQuest();
                                    }

                                    @Override
                                    public void onAnimationCancel(com.nineoldandroids.animation.Animator animation) {

                                    }
                                })
                                .playOn(mAdView);
                    }
                }

                @Override
                public void onAdFailedToLoad(int errorCode) {
                    super.onAdFailedToLoad(errorCode);
                    heightAds = 0;
                }
            });
        }
    }

    /**
     * Resets everything for a fresh play of the current level; it runs from onCreate and again for
     * REPLAY and NEXTLEVEL. The music restarts on a new SoundManager, and any previous one is
     * destroyed first.
     */
    public void initGame() {
        if (soundManager != null) {
            soundManager.destroy();
        }
        soundManager = new SoundManager(GameActivity.this);
        soundManager.loadBackgroundMusic(GAME_BG);
        soundManager.playBackgroundMusic(GAME_BG, 1.0f, true);

        // Seeded with the clock, so the question order differs on each play.
        Collections.shuffle(lstFileNameData,
                new Random(System.currentTimeMillis()));

        // Example: 20 words give 20 * 3 + 10 = 70 seconds.
        totalTime = (lstFileNameData.size() * 3) + 10;

        numberHeart = 3;

        // A new list, so EndingActivity receives only this play's answers.
        lstAnswer = new ArrayList<>();
        currentIndex = 0;

        imgHeart3.setImageResource(R.drawable.icon_heart_selected);
        imgHeart2.setImageResource(R.drawable.icon_heart_selected);
        imgHeart1.setImageResource(R.drawable.icon_heart_selected);

        // Smallest and largest tile counts allowed, read from preferences with the Constant
        // defaults as fallbacks.
        int min = Constant.getKeyInt(GameActivity.this, "MIN", Constant.MINIMUM_IMAGE);
        int max = Constant.getKeyInt(GameActivity.this, "MAX", Constant.MAXIMUM_IMAGE);
        lstNumberQuest = new ArrayList<>();

        // Builds one tile count per question, in question order: two rounds of 2, then 2 to 4
        // rounds each of 4, 6 and 9 (nextInt(3) + 2), then 12 for the rest. Counts outside the
        // stored MIN..MAX range are skipped. Example: 20 words, rounds 3, 2, 4 gives
        // 2,2,4,4,4,6,6,9,9,9,9 and then nine 12s.
        if (2 >= min && 2 <= max) {
            lstNumberQuest.add(2);
            lstNumberQuest.add(2);
        }

        int rounds = new Random().nextInt(3) + 2;
        if (4 >= min && 4 <= max) {
            for (int i = 0; i < rounds; i++) {
                lstNumberQuest.add(4);
            }
        }

        rounds = new Random().nextInt(3) + 2;
        if (6 >= min && 6 <= max) {
            for (int i = 0; i < rounds; i++) {
                lstNumberQuest.add(6);
            }
        }

        rounds = new Random().nextInt(3) + 2;
        if (9 >= min && 9 <= max) {
            for (int i = 0; i < rounds; i++) {
                lstNumberQuest.add(9);
            }
        }

        if (12 >= min && 12 <= max) {
            rounds = lstFileNameData.size() - lstNumberQuest.size();
            for (int i = 0; i < rounds; i++) {
                lstNumberQuest.add(12);
            }
        }

        // Pads the list to one entry per word using the stored MAX, so that value must be one
        // getColumnNumber accepts. If the earlier blocks already produced more entries than words,
        // rounds is negative and nothing is added; the extra entries are never read.
        rounds = lstFileNameData.size() - lstNumberQuest.size();
        for (int i = 0; i < rounds; i++) {
            lstNumberQuest.add(max);
        }

        // INVISIBLE rather than GONE, so the clock's space stays in the layout when the countdown
        // is off.
        if (Constant.TIME_CHALLENGE) {
            txtTimeChallenger.setVisibility(View.VISIBLE);
            startTimer();
        } else {
            txtTimeChallenger.setVisibility(View.INVISIBLE);
        }

        // Shows the first question.
        initQuest();
    }

    /**
     * Tiles of the current grid in creation order; the touch handlers, clickAnswer and resizeQuest
     * all walk this list.
     */
    List<RoundedImageView> lstImgView;
    /**
     * One entry per tile release, right or wrong, in tap order; it is handed to EndingActivity.
     */
    private List<Answer>   lstAnswer;

    /**
     * Builds the grid for currentIndex, or ends the level as a win once every word has been asked.
     */
    public void initQuest() {
        // The field heightQuest is read only here; the local of the same name further down shadows
        // it.
        int heightContent = heightQuest;
        if (heightAds > 0) {
            heightContent = heightQuest - heightAds;
        }
        if (currentIndex < lstFileNameData.size()) {

            isAnswerCorrect = false;

            // getColumnNumber gives the tiles stacked down, and totalQuest divided by it gives the
            // tiles across, since i below steps leftMargin and j steps topMargin. Example: width
            // 1080, heightContent 1400 and 6 tiles give 3 down and 2 across. widthQuest is 540,
            // heightQuest is 466, so the tile side is 466 * 5 / 6 = 388.
            final int totalQuest = lstNumberQuest.get(currentIndex);
            // Integer percentage; for example, question index 5 of 20 shows 25.
            customProgress.setProgress((currentIndex * 100) / lstFileNameData.size());

            int numberColumn = getColumnNumber(totalQuest);
            int numberRow = totalQuest / numberColumn;
            int widthQuest = widthScreen / numberRow;
            int heightQuest = heightContent / numberColumn;
            int sizeQuest = (widthQuest > heightQuest) ? heightQuest : widthQuest;
            sizeQuest = (sizeQuest * 5) / 6;

            // The asked word plus distractors in shuffled order; tile i shows lstQuest.get(i).
            List<String> lstQuest = getLstQuiz(currentIndex, totalQuest);

            rltContent.removeAllViews();

            // The gap between tiles is an eighth of the side, 48 for 388. The grid is then
            // centred: startTop = (1400 - 3 * 388 - 2 * 48) / 2 = 70 and startLeft = (1080 - 2 *
            // 388 - 48) / 2 = 128.
            final int distance = (sizeQuest / 8);

            int startTop = (heightContent - sizeQuest * numberColumn - (numberColumn - 1) * distance) / 2;
            int startLeft = (widthScreen - sizeQuest * numberRow - (numberRow - 1) * distance) / 2;

            if (lstImgView != null) {
                lstImgView.clear();
            }
            lstImgView = new ArrayList<>();
            for (int i = 0; i < numberRow; i++) {
                for (int j = 0; j < numberColumn; j++) {
                    final RelativeLayout.LayoutParams layoutParam = new RelativeLayout.LayoutParams(
                            sizeQuest,
                            sizeQuest);

                    layoutParam.topMargin = j * sizeQuest + startTop + j * distance;

                    layoutParam.leftMargin = i * sizeQuest + startLeft + i * distance;

                    final RoundedImageView iv = new RoundedImageView(GameActivity.this);
                    // The corner radius scales with the side at 80/512; a 388 side gives about
                    // 60.6.
                    final float rounder = (sizeQuest * 80) / 512.0f;
                    iv.setCornerRadius(rounder);

                    iv.setScaleType(ImageView.ScaleType.FIT_XY);
                    // Tiles start hidden; the delayed zoom-in makes them visible.
                    iv.setVisibility(View.INVISIBLE);
                    iv.setBmCorrect(bmCorrect);
                    iv.setBmWrong(bmWrong);

                    rltContent.addView(iv, layoutParam);
                    lstImgView.add(iv);

                    // ACTION_DOWN marks this tile as touched only when no tile in the grid is
                    // already marked, so one press is judged at a time. ACTION_UP on a marked tile
                    // clears the mark and judges the answer by file name.
                    iv.setOnTouchListener(new View.OnTouchListener() {

                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            if (event.getAction() == MotionEvent.ACTION_DOWN) {

                                // Taps on a tile already marked wrong, or any tap once the right
                                // tile is found, are consumed and ignored.
                                if (iv.isAnswerWrong() || isAnswerCorrect) {
                                    return true;
                                }

                                boolean isTouch = false;

                                if (isSoundEffect) {
                                    SoundPoolManager.getInstance().playSound(R.raw.click);
                                }

                                for (RoundedImageView img : lstImgView) {
                                    if (img.isTouch()) {
                                        isTouch = true;
                                        break;
                                    }
                                }

                                if (!isTouch) {
                                    iv.setTouch(true);
                                    iv.invalidate();
                                }
                                return true;
                            } else if (event.getAction() == MotionEvent.ACTION_UP) {
                                if (iv.isTouch()) {
                                    iv.setTouch(false);

                                    // Tiles are matched by the stored file name, which setFileName
                                    // assigned below from lstQuest.
                                    if (iv.getFileName().equals(lstFileNameData.get(currentIndex))) {
                                        String filename = "assets://level/" + rootFolderData + "/" + lstFileNameData.get(currentIndex) + ".jpg";
                                        // Records the asked word, the image path, that the answer
                                        // was right, and the level folder.
                                        final Answer answer = new Answer(lstFileNameData.get(currentIndex), filename, true, rootFolderData);
                                        lstAnswer.add(answer);

                                        if (isSoundEffect) {
                                            SoundPoolManager.getInstance().playSound(R.raw.right_answer);
                                        }

                                        iv.setAnswerCorrect(true);
                                        iv.setAnswerWrong(false);
                                        isAnswerCorrect = true;
                                        // The 150 ms delay gives the tile time to draw as correct
                                        // before every tile zooms out and the next question is
                                        // built.
                                        new Handler().postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                clickAnswer(lstImgView);
                                            }
                                        }, 150);
                                    } else {
                                        // For a wrong answer, the recorded path is the tapped
                                        // tile's image, while the word is still the one asked.
                                        String filename = "assets://level/" + rootFolderData + "/" + iv.getFileName() + ".jpg";
                                        final Answer answer = new Answer(lstFileNameData.get(currentIndex), filename, false, rootFolderData);
                                        lstAnswer.add(answer);

                                        iv.setAnswerCorrect(false);
                                        iv.setAnswerWrong(true);
                                        wrongAnser();
                                    }

                                    iv.invalidate();
                                }
                                return true;
                            }
                            return false;
                        }
                    });
                }
            }
            // One flag per tile, set to 1 when that tile's zoom-in ends.
            final int sizeImg = lstImgView.size();
            final int[] flags = new int[sizeImg];

            for (int i = 0; i < sizeImg; i++) {
                flags[i] = 0;
            }
            for (int i = 0; i < lstImgView.size(); i++) {
                String filename = "assets://level/" + rootFolderData + "/" + lstQuest.get(i) + ".jpg";
                lstImgView.get(i).setFileName(lstQuest.get(i));
                ImageLoader.getInstance().displayImage(filename,
                        lstImgView.get(i),
                        options,
                        new SimpleImageLoadingListener() {
                            @Override
                            public void onLoadingStarted(String imageUri, View view) {
                            }

                            @Override
                            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                            }

                            @Override
                            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                            }
                        },
                        new ImageLoadingProgressListener() {
                            @Override
                            public void onProgressUpdate(String imageUri, View view, int current, int total) {
                            }
                        }
                );
            }
            // After 100 ms, every tile starts its zoom-in together, and each becomes visible as
            // its animation starts.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    for (int i = 0; i < lstImgView.size(); i++) {
                        // A per-iteration copy, so each listener refers to its own tile.
                        int index = i;
                        YoYo.with(Techniques.ZoomIn)
                                .duration(DURATION)
                                .interpolate(new AccelerateDecelerateInterpolator())
                                .withListener(new com.nineoldandroids.animation.Animator.AnimatorListener() {

                                    @Override
                                    public void onAnimationStart(com.nineoldandroids.animation.Animator animation) {
                                        lstImgView.get(index).setVisibility(View.VISIBLE);
                                    }

                                    @Override
                                    public void onAnimationRepeat(com.nineoldandroids.animation.Animator animation) {

                                    }

                                    @Override
                                    public void onAnimationEnd(com.nineoldandroids.animation.Animator animation) {
                                        lstImgView.get(index).setVisibility(View.VISIBLE);
                                        flags[index] = 1;
                                        int count = 0;
                                        for (int j = 0; j < flags.length; j++) {
                                            if (flags[j] == 1) {
                                                count++;
                                            }
                                        }
                                        if (count == sizeImg - 1) {
                                        }
                                    }

                                    @Override
                                    public void onAnimationCancel(com.nineoldandroids.animation.Animator animation) {

                                    }
                                })
                                .playOn(lstImgView.get(index));
                    }
                }
            }, 100);
            // Any word audio still playing is stopped and released first, and the flag cleared, so
            // playFileName will start the new word's "level/<folder>/<word>.mp3" either way.
            if (isAudioPlaying) {
                player.stop();
                player.release();
                player = null;
                isAudioPlaying = false;
                playFileName("level/" + rootFolderData + "/" + lstFileNameData.get(currentIndex) + ".mp3");
            } else {
                playFileName("level/" + rootFolderData + "/" + lstFileNameData.get(currentIndex) + ".mp3");
            }
            // The word is shown with its first letter upper-cased.
            txtQuest.setText(capitalizeFirstLetter(lstFileNameData.get(currentIndex)));
        } else {
            // All words are answered: the bar fills, the countdown is flagged to stop, and the
            // ending screen opens as a win.
            customProgress.setProgress(100);
            cancelTimer();
            openEndingGame("WIN");
        }
    }

    /**
     * Repositions the existing tiles into the area left once the banner is shown. It uses the same
     * size math as initQuest, but sets new layout params on the current views instead of creating
     * them. It does nothing until there are tiles and a measured ad height.
     */
    public void resizeQuest() {
        if (lstImgView.size() > 0 && heightAds > 0) {
            int heightContent = heightQuest;
            if (heightAds > 0) {
                heightContent = heightQuest - heightAds;
            }
            final int totalQuest = lstNumberQuest.get(currentIndex);
            customProgress.setProgress((currentIndex * 100) / lstFileNameData.size());

            int numberColumn = getColumnNumber(totalQuest);
            int numberRow = totalQuest / numberColumn;
            int widthQuest = widthScreen / numberRow;
            int heightQuest = heightContent / numberColumn;
            int sizeQuest = (widthQuest > heightQuest) ? heightQuest : widthQuest;
            sizeQuest = (sizeQuest * 5) / 6;
            final int distance = (sizeQuest / 8);

            int startTop = (heightContent - sizeQuest * numberColumn - (numberColumn - 1) * distance) / 2;
            int startLeft = (widthScreen - sizeQuest * numberRow - (numberRow - 1) * distance) / 2;

            for (int i = 0; i < numberRow; i++) {
                for (int j = 0; j < numberColumn; j++) {

                    final RelativeLayout.LayoutParams layoutParam = new RelativeLayout.LayoutParams(
                            sizeQuest,
                            sizeQuest);

                    layoutParam.topMargin = j * sizeQuest + startTop + j * distance;

                    layoutParam.leftMargin = i * sizeQuest + startLeft + i * distance;

                    // Views were added row by row, numberColumn per row
                    RoundedImageView iv = lstImgView.get(i * numberColumn + j);
                    iv.setLayoutParams(layoutParam);
                }
            }
        }
    }

    /**
     * Plays the wrong sound, then, outside dev mode, spends one heart per wrong tap: 3 to 2
     * empties the third icon, 2 to 1 the second, and 1 to 0 the first. A wrong tap with no hearts
     * left ends the game as "END", so with three hearts the fourth wrong tap ends it. In dev mode
     * a wrong tap moves on to the next question, and hearts are untouched.
     */
    public void wrongAnser() {
        if (isSoundEffect) {
            SoundPoolManager.getInstance().playSound(R.raw.wrong_answer);
        }
        if (Constant.isDev) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    clickAnswer(lstImgView);
                }
            }, 150);
        } else {
            if (numberHeart > 0) {
                numberHeart--;
                if (numberHeart == 2) {
                    imgHeart3.setImageResource(R.drawable.icon_heart);
                }
                if (numberHeart == 1) {
                    imgHeart2.setImageResource(R.drawable.icon_heart);
                }
                if (numberHeart == 0) {
                    imgHeart1.setImageResource(R.drawable.icon_heart);
                }
            } else {
                openEndingGame("END");
            }
        }
    }

    /**
     * Returns totalQuest distinct words: the word at index plus random others from the level,
     * shuffled. The loop ends only when the level has at least totalQuest distinct words.
     */
    public List<String> getLstQuiz(int index, int totalQuest) {
        List<String> lstQuest = new ArrayList<>();
        lstQuest.add(lstFileNameData.get(index));
        while (lstQuest.size() < totalQuest) {
            // Each pass seeds a new Random with the current millisecond, so draws within the same
            // millisecond pick the same index; repeats are rejected by the duplicate check until
            // the clock moves on.
            Random r = new Random(System.currentTimeMillis());
            int randomIndex = r.nextInt(lstFileNameData.size());
            boolean found = false;
            for (String quest : lstQuest) {
                if (quest.equals(lstFileNameData.get(randomIndex))) {
                    found = true;
                    break;
                }
            }
            if (!found) {
                lstQuest.add(lstFileNameData.get(randomIndex));
            }
        }
        Collections.shuffle(lstQuest, new Random(System.currentTimeMillis()));

        return lstQuest;
    }

    /**
     * Zooms every tile out. When the count of finished animations reaches one less than the number
     * of tiles, the grid is cleared, currentIndex advances and initQuest builds the next question.
     * Example: with 4 tiles, the third animation to finish moves the game on.
     */
    public void clickAnswer(List<RoundedImageView> lstImg) {
        final int sizeImg = lstImg.size();
        final int[] flags = new int[sizeImg];
        for (int i = 0; i < sizeImg; i++) {
            flags[i] = 0;
        }
        for (int i = 0; i < lstImg.size(); i++) {
            int index = i;
            YoYo.with(Techniques.ZoomOut)
                    .duration(DURATION)
                    .interpolate(new AccelerateDecelerateInterpolator())
                    .withListener(new com.nineoldandroids.animation.Animator.AnimatorListener() {

                        @Override
                        public void onAnimationStart(com.nineoldandroids.animation.Animator animation) {

                        }

                        @Override
                        public void onAnimationRepeat(com.nineoldandroids.animation.Animator animation) {

                        }

                        @Override
                        public void onAnimationEnd(com.nineoldandroids.animation.Animator animation) {
                            flags[index] = 1;
                            int count = 0;
                            for (int j = 0; j < flags.length; j++) {
                                if (flags[j] == 1) {
                                    count++;
                                }
                            }
                            if (count == sizeImg - 1) {
                                rltContent.removeAllViews();
                                currentIndex++;
                                initQuest();
                            }
                        }

                        @Override
                        public void onAnimationCancel(com.nineoldandroids.animation.Animator animation) {

                        }
                    })
                    .playOn(lstImg.get(index));

        }
    }

    /**
     * Scans the folders under "level" for a name of the form "Level<n>-...", where n equals
     * levelIndex; for example, "Level3-Animals" yields "3". It stops at the first match and loads
     * its words.
     */
    public void initData() {
        try {
            String[] files = getAssets().list("level");

            if (files != null && files.length > 0) {
                for (int i = 0; i < files.length; i++) {
                    // Names with no "-" after the first character are skipped. A prefix that is
                    // not a number throws NumberFormatException, which the empty catch absorbs,
                    // ending the scan.
                    int index = files[i].indexOf("-");
                    if (index > 0) {
                        String level = files[i].substring(0, index).replace("Level",
                                "");
                        int levelInt = Integer.parseInt(level);
                        if (levelInt == levelIndex) {
                            rootFolderData = files[i];
                            loadAllFile("level/" + files[i]);
                            return;
                        }
                    }
                }
            }
        } catch (Exception ex) {

        }
    }

    /**
     * Fills lstFileNameData from the .jpg files in the folder, dropping the extension; other
     * files, such as the .mp3 audio, are ignored. It also stores the level title under
     * "lv<n>_title".
     */
    public void loadAllFile(String folderAssets) {
        // Created before the listing, so a failed listing leaves an empty list rather than the
        // previous level's words.
        lstFileNameData = new ArrayList<String>();
        try {
            String[] files = getAssets().list(folderAssets);
            String path = folderAssets;
            // Example: "level/Level3-Animals" loses "Level3", then "level/", then every "-",
            // leaving "Animals".
            path = path.replace("Level" + levelIndex, "").trim().replace("level/", "").replace("-", "").trim();
            Constant.setKeyString(getApplicationContext(), "lv" + levelIndex + "_title", path);

            for (int i = 0; i < files.length; i++) {
                String fileName = files[i];
                if (fileName.endsWith(".jpg")) {
                    lstFileNameData.add(fileName.substring(0, fileName.length() - 4));
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Sizes the bars, buttons, question strip and tile area from the screen width, scaled from a
     * 640-pixel-wide design. Example at 1080 wide: action bar 253, bar content 216, buttons and
     * hearts 86, heart margins 8, 8 and 17, progress bar 392 by 43, question box 810 by 144,
     * question text 793 by 122.
     */
    public void resizeUI() {
        DisplayMetrics displaymetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        heightScreen = displaymetrics.heightPixels;
        widthScreen = displaymetrics.widthPixels;

        int heightActionBar = (int) (widthScreen * 150.0f / 640.0f);
        RelativeLayout.LayoutParams actionBarLayout = (RelativeLayout.LayoutParams) rltActionBar
                .getLayoutParams();
        actionBarLayout.height = heightActionBar;
        rltActionBar.setLayoutParams(actionBarLayout);

        int heghtContentActionBar = (int) (widthScreen * 128.0f / 640.0f);
        RelativeLayout.LayoutParams mLpContentAcb = (RelativeLayout.LayoutParams) rltActionBarContent
                .getLayoutParams();
        mLpContentAcb.height = heghtContentActionBar;
        rltActionBarContent.setLayoutParams(mLpContentAcb);

        // Buttons and hearts are four tenths of the bar content height.
        int sizeOfbuttonbar = (heghtContentActionBar * 4) / 10;

        RelativeLayout.LayoutParams mRlpBtnHome = (RelativeLayout.LayoutParams) btnHome
                .getLayoutParams();
        mRlpBtnHome.width = sizeOfbuttonbar;
        mRlpBtnHome.height = sizeOfbuttonbar;
        mRlpBtnHome.leftMargin = sizeOfbuttonbar / 2;
        btnHome.setLayoutParams(mRlpBtnHome);

        LinearLayout.LayoutParams heartParam = (LinearLayout.LayoutParams) imgHeart1
                .getLayoutParams();
        heartParam.width = sizeOfbuttonbar;
        heartParam.height = sizeOfbuttonbar;
        heartParam.rightMargin = sizeOfbuttonbar / 10;
        imgHeart1.setLayoutParams(heartParam);

        heartParam.rightMargin = sizeOfbuttonbar / 10;
        imgHeart2.setLayoutParams(heartParam);

        heartParam.rightMargin = sizeOfbuttonbar / 5;
        imgHeart3.setLayoutParams(heartParam);

        RelativeLayout.LayoutParams mLprProgress = (RelativeLayout.LayoutParams) rltProgress
                .getLayoutParams();
        mLprProgress.height = sizeOfbuttonbar / 2;
        // Half the width, minus the space of four buttons, doubled; for example, (540 - 258 - 86)
        // * 2 = 392.
        mLprProgress.width = ((widthScreen / 2) - (sizeOfbuttonbar * 3) - sizeOfbuttonbar) * 2;

        rltProgress.setLayoutParams(mLprProgress);

        // Same formula as the bar content, 216 at 1080 wide; rltContent starts three quarters of
        // the way down this strip.
        int mHeightContentQuest = (int) (widthScreen * 128.0f / 640.0f);

        RelativeLayout.LayoutParams questionParrent = (RelativeLayout.LayoutParams) rltQuestParent
                .getLayoutParams();
        questionParrent.height = mHeightContentQuest;
        questionParrent.width = widthScreen;
        rltQuestParent.setLayoutParams(questionParrent);

        RelativeLayout.LayoutParams mQuestLpr = (RelativeLayout.LayoutParams) rltQuest
                .getLayoutParams();

        mQuestLpr.width = (int) (widthScreen * 3.0f / 4.0f);
        mQuestLpr.height = (mHeightContentQuest * 4) / 6;
        rltQuest.setLayoutParams(mQuestLpr);

        RelativeLayout.LayoutParams mTvQuestLpr = (RelativeLayout.LayoutParams) txtQuest
                .getLayoutParams();
        mTvQuestLpr.width = (int) ((mQuestLpr.width * 514.0f) / 525.0f);
        mTvQuestLpr.height = (int) ((mQuestLpr.height * 85.0f) / 100.0f);
        txtQuest.setLayoutParams(mTvQuestLpr);

        RelativeLayout.LayoutParams plrContent = (RelativeLayout.LayoutParams) rltContent
                .getLayoutParams();
        // Example: 216 * 3 / 4 + 253 = 415 pixels from the top.
        plrContent.topMargin = ((mHeightContentQuest * 3) / 4) + heightActionBar;
        rltContent.setLayoutParams(plrContent);

        // What remains below rltContent's top margin; on a 1920-high display at 1080 wide this is
        // 1920 - 415 = 1505.
        heightQuest = heightScreen - heightActionBar - ((mHeightContentQuest * 3) / 4);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.setting, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    /**
     * Pauses the music and flags the countdown. The timer stops at its next tick, and
     * timeRemaining keeps the value from the tick before.
     */
    @Override
    protected void onPause() {
        super.onPause();

        if (soundManager != null) {
            soundManager.onPause();
        }
        if (Constant.TIME_CHALLENGE) {
            pauseTimer();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (soundManager != null) {
            soundManager.onResume();
        }

        // Settings are read again on every resume, so changes made while the game was hidden apply
        // here.
        Constant.TIME_CHALLENGE = !Constant.getKeyBoolean(GameActivity.this, "isDisTime");

        if (Constant.TIME_CHALLENGE) {
            // Resumes only a countdown that was paused and not cancelled; after the game has
            // ended, the countdown stays off.
            if (isPaused && !isCanceled) {
                resumeTimer();
            }
        }
        isSoundEffect = !Constant.getKeyBoolean(this, "is_swSound");
        isSoundBg = !Constant.getKeyBoolean(this, "is_swBgMusic");

        // soundManager.onResume has already run above, so this pauses the music again when
        // background music is switched off. This is also what silences the track initGame started
        // in onCreate.
        if (!isSoundBg) {
            if (soundManager != null) {
                soundManager.onPause();
            }
        } else {
            if (soundManager != null) {
                soundManager.onResume();
            }
        }
    }

    /**
     * The timer is only flagged here; it stops and destroys the sound manager at its next tick.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (soundManager != null) {
            soundManager.destroy();
        }
        cancelTimer();
    }

    public void openEndingGame(String typeEnding) {
        endingType = typeEnding;
        EndGame();
    }

    /**
     * Answer must be Parcelable for the list to travel in the intent.
     */
    public void EndGame() {
        try {
            // The screen is captured on this thread and written on a worker thread while
            // EndingActivity starts. Request code 100 is the one handled in onActivityResult.
            new saveScrenShot().execute();
        } catch (Exception ex) {

        }

        Intent intent = new Intent(GameActivity.this, EndingActivity.class);
        intent.putExtra("TYPE", endingType);
        intent.putParcelableArrayListExtra("data", (ArrayList<? extends Parcelable>) lstAnswer);
        startActivityForResult(intent, 100);
    }

    /**
     * An AsyncTask with no parameters or result; its two steps pass the capture through bmScreen.
     */
    private class saveScrenShot extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            saveScreenShot();
        }

        @Override
        protected Void doInBackground(Void... params) {

            saveImage(bmScreen);
            return null;
        }
    }

    /**
     * Maps a tile count to tiles down: 2 gives 2 down by 1 across, 4 gives 2 by 2, 6 gives 3 by 2,
     * 9 gives 3 by 3, and 12 gives 4 by 3. Any other count returns 0.
     */
    public int getColumnNumber(int totalQuest) {
        switch (totalQuest) {
            case 2:
            case 4:
                return 2;
            case 6:
                return 3;
            case 9:
                return 3;
            case 12:
                return 4;
        }
        return 0;
    }

    /**
     * Null and empty strings come back unchanged; "cat" becomes "Cat". The upper-casing uses the
     * default locale.
     */
    public String capitalizeFirstLetter(String original) {
        if (original == null || original.length() == 0) {
            return original;
        }
        return original.substring(0, 1).toUpperCase() + original.substring(1);
    }

    /**
     * Creates a new idle player; playFileName sets its source, prepares it and starts it.
     */
    static MediaPlayer getMediaPlayer(Context context) {
        return new MediaPlayer();
    }

    /**
     * Stops and releases any previous player. Then, unless isAudioPlaying is still set, it opens
     * the asset, prepares synchronously on the main thread and starts playback. Any failure, such
     * as a missing file, is printed, and the word is shown without audio.
     */
    public void playFileName(String fileName) {
        if (player != null) {
            player.stop();
            player.release();
            player = null;
        }
        if (!isAudioPlaying) {
            try {
                // openFd works only for assets stored uncompressed; for others it throws, and the
                // catch prints the error.
                AssetFileDescriptor descriptor = getAssets().openFd(fileName);
                if (descriptor != null) {
                    player = getMediaPlayer(this);
                    player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mp) {
                            isAudioPlaying = false;
                            if (player != null) {
                                player.stop();
                                player.release();
                                player = null;
                            }
                        }
                    });
                    player.setDataSource(descriptor.getFileDescriptor(), descriptor.getStartOffset(), descriptor.getLength());
                    // The descriptor can be closed once setDataSource has returned, as the player
                    // keeps its own reference.
                    descriptor.close();
                    player.prepare();
                    player.start();
                    isAudioPlaying = true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Handles EndingActivity's choice under request code 100. HOME closes the game, REPLAY
     * restarts the same level, and NEXTLEVEL saves stars, unlocks the next level and restarts on
     * it. With RESULT_OK the result intent must carry "TYPE"; any other result leaves this
     * activity as it is.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 100:
                if (resultCode == RESULT_OK) {
                    String result = data.getExtras().getString("TYPE");
                    if (result.equals("HOME")) {
                        finish();
                    } else if (result.equals("REPLAY")) {
                        initGame();
                    } else if (result.equals("NEXTLEVEL")) {
                        // Stars only ever rise; for example, a stored 1 with 2 hearts left stores
                        // 2.
                        if (numberHeart > Constant.getKeyInt(getApplicationContext(), "lv" + levelIndex + "_star")) {
                            Constant.setKeyInt(getApplicationContext(), "lv" + levelIndex + "_star", numberHeart);
                        }
                        levelIndex++;
                        Constant.setKeyBoolean(getApplicationContext(), "level" + levelIndex, true);
                        Constant.setKeyInt(getApplicationContext(), "currentLevel", levelIndex);
                        // initData then calls loadAllFile, which overwrites this key with the
                        // title derived from the folder name whenever the new level's folder is
                        // found.
                        Constant.setKeyString(getApplicationContext(), "lv" + levelIndex + "_title", getNameLevel(levelIndex));
                        initData();
                        initGame();
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Builds a countdown of totalTime seconds that ticks each second. Clearing both flags first
     * lets a new play's timer run after the last one was cancelled.
     */
    public void startTimer() {

        isPaused = false;
        isCanceled = false;

        long millisInFuture = totalTime * 1000;
        long countDownInterval = 1000;
        // The timer built before may not have ticked since a pause, so it would not have seen it.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        countDownTimer = new CountDownTimer(millisInFuture, countDownInterval) {
            @Override
            public void onTick(long millisUntilFinished) {

                if (isPaused || isCanceled) {
                    isRunning = false;
                    cancel();
                    // onPause has paused the music already; onResume plays it again.
                    if (isCanceled) {
                        soundManager.destroy();
                    }
                } else {
                    isRunning = true;
                    int second = (int) (millisUntilFinished / 1000);
                    // With ten seconds left, the music switches to the looping LAST_SECOND track,
                    // which plays only when background music is on.
                    if (second == 10) {
                        soundManager.destroy();
                        soundManager = new SoundManager(GameActivity.this);
                        soundManager.loadBackgroundMusic(LAST_SECOND);
                        if (isSoundBg) {
                            soundManager.playBackgroundMusic(LAST_SECOND, 1.0f, true);
                        }
                    }

                    // Minutes and seconds; 70 seconds shows "01:10".
                    txtTimeChallenger.setText(String.format("%02d:%02d",
                            second / 60,
                            second % 60));
                    // Kept so that resumeTimer can continue from the last tick.
                    timeRemaining = millisUntilFinished;
                }
            }

            @Override
            public void onFinish() {
                // Running out of time ends the game as a loss, and the countdown stays off.
                cancelTimer();
                openEndingGame("END");
            }
        };
        countDownTimer.start();
    }

    /**
     * Only sets the flag; the running timer cancels itself at its next tick.
     */
    public void pauseTimer() {
        isPaused = true;
    }

    /**
     * Same countdown as startTimer, but started from timeRemaining instead of the full totalTime.
     */
    public void resumeTimer() {

        isPaused = false;
        isCanceled = false;

        long millisInFuture = timeRemaining;
        long countDownInterval = 1000;
        // The timer built before may not have ticked since a pause, so it would not have seen it.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        countDownTimer = new CountDownTimer(millisInFuture, countDownInterval) {
            @Override
            public void onTick(long millisUntilFinished) {

                if (isPaused || isCanceled) {
                    isRunning = false;
                    cancel();
                    // onPause has paused the music already; onResume plays it again.
                    if (isCanceled) {
                        soundManager.destroy();
                    }
                } else {
                    int second = (int) (millisUntilFinished / 1000);
                    if (second == 10) {
                        soundManager.destroy();
                        soundManager = new SoundManager(GameActivity.this);
                        soundManager.loadBackgroundMusic(LAST_SECOND);
                        if (isSoundBg) {
                            soundManager.playBackgroundMusic(LAST_SECOND, 1.0f, true);
                        }
                    }
                    isRunning = true;
                    txtTimeChallenger.setText(String.format("%02d:%02d",
                            second / 60,
                            second % 60));
                    timeRemaining = millisUntilFinished;
                }
            }

            @Override
            public void onFinish() {
                cancelTimer();
                openEndingGame("END");
            }
        };
        countDownTimer.start();
    }

    /**
     * Only sets the flag. The timer cancels itself and destroys the sound manager at its next
     * tick; startTimer and resumeTimer clear the flag again.
     */
    public void cancelTimer() {
        isCanceled = true;
    }

    /**
     * Draws the screen into bmScreen, on the UI thread; a copy, as the view may drop its cache
     * before the worker has written it.
     */
    public void saveScreenShot() {
        // With the drawing cache enabled, getDrawingCache returns a bitmap of what the root view
        // currently shows.
        screen.setDrawingCacheEnabled(true);
        bmScreen = Bitmap.createBitmap(screen.getDrawingCache());
    }

    protected void saveImage(Bitmap bitmap) {

        // Written to a fixed name under the hidden folder on external storage, replacing the
        // previous capture. The folder is created when missing.
        File saved_image_file = new File(rootDir + "/" + ROOT_FOLDER
                + "/captured_file.png");
        saved_image_file.getParentFile().mkdirs();

        if (saved_image_file.exists())
            saved_image_file.delete();

        try {

            FileOutputStream out = new FileOutputStream(saved_image_file);

            // PNG is lossless, so the quality value 100 has no effect. Writing to external storage
            // can fail without permission; the error is then printed.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);

            out.flush();

            out.close();

        } catch (Exception e) {

            e.printStackTrace();
        }
    }

    /**
     * Uses the same folder scan as initData. For the matching folder, the replacements act on the
     * prefix already stripped of "Level", so "Level3-Animals" returns "3".
     */
    public String getNameLevel(int levelName) {
        try {
            String[] files = getAssets().list("level");

            if (files != null && files.length > 0) {
                for (int i = 0; i < files.length; i++) {
                    int index = files[i].indexOf("-");
                    if (index > 0) {
                        String level = files[i].substring(0, index).replace("Level",
                                "");
                        int levelInt = Integer.parseInt(level);
                        if (levelInt == levelName) {
                            return level.replace("Level" + levelName, "").trim().replace("level/", "").replace("-", "").trim();
                        }
                    }
                }
            }
        } catch (Exception ex) {

        }
        // Returned when no folder matches or the listing throws.
        return "";
    }
}
