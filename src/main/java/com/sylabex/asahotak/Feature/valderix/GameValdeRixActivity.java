/*
 * Runs one level of a word-search puzzle. It reads the saved level for the puzzle index passed in
 * the intent and asks the injected presenter to load the matching puzzle. It then serves as the
 * GameView that the presenter and the game model call back: onPuzzleLoaded connects the letter
 * board's drag gestures to gameModel.answerWord, showWords and showLetterGrid fill the word list
 * and the grid, and onAnswerResult marks found words. State is shared through the tag on each word
 * TextView, which holds its WordItem, and through saved preferences for level and hint coins,
 * which onLevelComplete writes before it offers the next level or closes.
 */
package com.sylabex.asahotak.Feature.valderix;

import adcore.AdRequest;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.ads.AdView;
import com.sylabex.app.asahotak.R;
import com.sylabex.asahotak.Feature.BaseActivity;
import com.sylabex.asahotak.Lib.presentation.custom.LetterBoard;
import com.sylabex.asahotak.Lib.presentation.custom.StreakView;
import com.sylabex.asahotak.Lib.presentation.custom.layout.FlowLayout;
import com.sylabex.asahotak.MyApp;

import games.riddle.Preferences;
import games.riddle.RiddleData;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import game.GameModel;
import game.GameView;
import game.LetterAdapter;

import config.BoardState;
import config.Settings;

import gameplay.GamePlayPresenter;

import puzzle.PuzzleData;

import util.ColorUtils;

import word.WordItem;

public class GameValdeRixActivity extends BaseActivity implements GameView {
    /**
     * Filled in onCreate through the app component, together with gameModel, boardState and
     * presenter. It is read in createWordView, onPuzzleLoaded and fitBoardToScreen, so none of
     * those may run before injection.
     */
    Settings settings;
    GameModel gameModel;
    BoardState boardState;
    public GamePlayPresenter presenter;
    @BindView(R.id.letter_board)
    LetterBoard mLetterBoard;

    @BindView(R.id.flow_layout)
    FlowLayout mFlowLayout;

    @BindView(R.id.loading)
    View mLoading;

    @BindView(R.id.content_layout)
    View mContentLayout;

    private PuzzleData puzzleData;
    private int wordCount;

    @BindView(R.id.tvHelpCount)
    TextView tvHelpCount;

    @BindView(R.id.tvTitle)
    TextView tvTitle;

    @BindView(R.id.tvLevel)
    TextView tvLevel;

    /**
     * Taken from the "indexTebak" extra and used as the prefix of the saved level key, so index 3
     * reads and writes "3_level". It is passed on unchanged when the next level starts.
     */
    private int puzzleIndex = 0;
    private int restartMode = 0; //0 = finish() 1 = restart
    /**
     * Zero-based level: it is shown as level + 1 and selects the entry of RiddleData.categoryCodes
     * to load.
     */
    private int level;
    /**
     * Added to hintCoins when a level is completed, which matches the bonus of 2 named in the win
     * message.
     */
    private int bonusHints = 2;
    /**
     * Coin count read from "jumlah_koin", or 10 when nothing has been saved yet; it is written
     * back only in onLevelComplete.
     */
    private int hintCoins;
    private LetterAdapter letterAdapter;
    private boolean firstLaunch = true;

    /**
     * Builds one entry of the word list. Answered words get strike-through text on their streak
     * line's color and have that line drawn on the board again; other words show in upper case.
     * The WordItem is stored as the view's tag, which findWordView and onAnswerResult use to map a
     * word id back to its view.
     */
    private TextView createWordView(WordItem wordItem) {
        TextView wordView = new TextView(this);
        int padding = 10;
        wordView.setPadding(padding, 5, padding, 5);
        wordView.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/nunito_regular.ttf"));
        wordView.setTextColor(getResources().getColor(R.color.dc_white));
        if (wordItem.isAnswered()) {
            //SOLVED
            if (settings.monochromeLines()) {
                // In monochrome mode the answer's line color is forced to white.
                wordItem.getAnswer().getLine().color = Color.WHITE;
            }
            wordView.setBackgroundColor(wordItem.getStreakLine().getColor());
            wordView.setText(wordItem.getWord());
            wordView.setPaintFlags(wordView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

            // mark the found word on the board
            mLetterBoard.addStreakLine(wordItem.getStreakLine());
        } else {
            String text = wordItem.getWord();
            if (wordItem.isHinted()) {
                wordItem.getAnswer().getLetters();
                String wordText = wordItem.getWord();
                text = "";
                for (int i = 0; i < wordText.length(); i++) {
                    text = text + wordText.charAt(i);
                }
            }


            wordView.setText(text.toUpperCase());
        }

        wordView.setTag(wordItem);
        return wordView;
    }

    /**
     * Scans the word list in order for the view whose tagged WordItem has the given id, and
     * returns null when nothing matches or the list is empty. As a side effect, each view it
     * passes, including the match, has its text color and font reset to the defaults.
     */
    private TextView findWordView(int wordId) {
        for (int j = 0; j < mFlowLayout.getChildCount(); j++) {
            TextView wordView = (TextView) mFlowLayout.getChildAt(j);
            wordView.setTextColor(getResources().getColor(R.color.dc_white));
            wordView.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/nunito_regular.ttf"));
            WordItem wordItem = (WordItem) wordView.getTag();
            if (wordItem != null && wordItem.getId() == wordId) {
                return wordView;
            }
        }

        return null;
    }

    /**
     * Scales the board so that its width matches the screen width. With a 1080-pixel screen and a
     * 1350-pixel board, the scale is 1080 / 1350 = 0.8 on both axes. When auto-scale is on this
     * runs every time, even if it enlarges a narrow board (a 540-pixel board gets 2.0); otherwise
     * it runs only when the board is wider than the screen.
     */
    private void fitBoardToScreen() {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int boardWidth = mLetterBoard.getWidth();
        int deviceWidth = displayMetrics.widthPixels;
        if (settings.autoScaleGrid() || boardWidth > deviceWidth) {
            float scale = (float) deviceWidth / (float) boardWidth;
            mLetterBoard.scale(scale, scale);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cari_kata);
        // Views must be bound before anything touches them. Injection must fill settings,
        // gameModel, boardState and presenter before presenter.attachView is called below.
        ButterKnife.bind(this);
        ((MyApp) getApplication()).getAppComponent().inject(this);
        AdView mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.a_2().g();
        mAdView.b(adRequest);
        // A missing extra falls back to puzzle index 0.
        puzzleIndex = getIntent().getIntExtra("indexTebak", 0);
        this.level = Preferences.getInt(this.getApplicationContext(),
                puzzleIndex + "_level", 0);
        this.hintCoins = Preferences.getInt(getApplicationContext(),
                "jumlah_koin", 10);
        // The level is published in the static Settings.currentLevel and then used as the index
        // into categoryCodes. Each entry is split on ':' and both parts are parsed as integers, so
        // an entry such as "5:8" results in loadPuzzle(5, 8).
        Settings.currentLevel = this.level;
        String[] puzzleRef = RiddleData.categoryCodes[Settings.currentLevel].split(":");
        tvTitle.setText("Cari Kata");
        tvLevel.setText("Level " + (level + 1));
        tvHelpCount.setText("" + this.hintCoins);

        // The view is attached before loadPuzzle so that any callbacks made during loading have a
        // view to reach.
        presenter.attachView(this);
        presenter.loadPuzzle(Integer.parseInt(puzzleRef[0]), Integer.parseInt(puzzleRef[1]));


    }

    /**
     * Dispatches on the clicked view's id. The help button shows an info dialog whose only button
     * closes it, the share button saves a screenshot and shares it, and btClicked toasts the first
     * row of the board's grid.
     */
    public void onClick(View v) {

        if (v.getId() == R.id.llHelp) {
            playSound(0);
            v.startAnimation(AnimationUtils.loadAnimation(this, R.anim.shake2));
            View customAlertDialogView = getLayoutInflater().inflate(R.layout.info, null);
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setCancelable(false).setView(customAlertDialogView).setPositiveButton("OKE", (dialog, which) -> dismissDialog(dialog, which));
            Dialog alertDialog = builder.create();
            alertDialog.setCanceledOnTouchOutside(false);
            alertDialog.show();
            ImageView headerIcon = customAlertDialogView.findViewById(R.id.ivIcon);
            headerIcon.setImageResource(R.drawable.ic_info2);
            TextView titleText = customAlertDialogView.findViewById(R.id.tvTitle);
            titleText.setText("Petunjuk");
            TextView messageText = customAlertDialogView.findViewById(R.id.tvSubtitle);
            messageText.setText("COMING SOON!");
            TextView watchAdButton = customAlertDialogView.findViewById(R.id.btnWatchAd);
            // The shared info layout contains a watch-ad button, which this dialog hides.
            watchAdButton.setVisibility(View.GONE);

        } else if (v.getId() == R.id.ibShareWithFriends) {
            String[] permissions = {
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
            };
            // Permissions are requested with code 200 only when both storage permissions are
            // denied and the platform is below Android 13 (TIRAMISU). In every other case the
            // screenshot is taken at once.
            if (ContextCompat.checkSelfPermission(GameValdeRixActivity.this, permissions[0]) != PackageManager.PERMISSION_GRANTED
                    && ContextCompat.checkSelfPermission(GameValdeRixActivity.this, permissions[1]) != PackageManager.PERMISSION_GRANTED
                    && Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                ActivityCompat.requestPermissions(
                        GameValdeRixActivity.this,
                        permissions,
                        200
                );
            } else {
                Calendar calendar = Calendar.getInstance();

                // With an increment of 0, the month shift leaves the current time unchanged.
                int increment = 0; // (+) is future, (-) is past

                calendar.add(Calendar.MONTH, increment);
                Date dt = calendar.getTime();
                SimpleDateFormat dateFormat = new SimpleDateFormat(
                        "yyyy-MM-dd");
                SimpleDateFormat timeFormat = new SimpleDateFormat(
                        "HH:mm:ss");
                String timeText = timeFormat.format(dt);
                String dateText = dateFormat.format(dt);
                try {
                    String dir = Environment
                            .getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
                            .toString();
                    // The file name is the date and time with separators removed, in the pattern
                    // yyyyMMddHHmmss plus ".jpg". The file goes in the public Downloads directory
                    // when that directory is writable, and otherwise in the app's own external
                    // files directory.
                    String screenshotPath =
                            (!(new File(dir)).canWrite() ? getExternalFilesDir(
                                    null).toString() : dir) + "/" +
                                    dateText.replaceAll("-", "") +
                                    timeText.replaceAll(":", "") + ".jpg";
                    FileOutputStream fos;
                    View rootView = getWindow().getDecorView().getRootView();
                    // The drawing cache is enabled only while the window's root view is captured.
                    rootView.setDrawingCacheEnabled(true);
                    Bitmap bitmap = Bitmap.createBitmap(rootView.getDrawingCache());
                    rootView.setDrawingCacheEnabled(false);
                    try {
                        File screenshotFile = new File(screenshotPath);
                        fos = new FileOutputStream(screenshotFile);
                        try {
                            // Use the compress method on the Bitmap object to write image to the OutputStream
                            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);

                            fos.flush();
                        } finally {
                            // Closing in finally releases the stream even if compression or flush
                            // throws; the catch below then reports the failure.
                            fos.close();
                        }
                        // The file is shared through a FileProvider URI with the authority
                        // packageName + ".provider". The read-grant flag lets the receiving app
                        // open it.
                        Uri fileUri = FileProvider.getUriForFile(this, getApplicationContext().getPackageName() + ".provider", screenshotFile);
                        Intent share = new Intent();
                        share.setAction(Intent.ACTION_SEND);
                        share.putExtra(Intent.EXTRA_STREAM, fileUri);
                        share.setType("image/jpg");
                        share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        startActivity(Intent.createChooser(share, "Tanya teman lewat")
                        );
                    } catch (Throwable t) {
                        // Any failure, from writing the file to starting the chooser, is printed
                        // and shown as a short toast with the exception message. The toast reads
                        // "null" when the exception has no message.
                        t.printStackTrace();
                        Toast.makeText(
                                getApplicationContext(),
                                "" +
                                        t.getMessage(),
                                Toast.LENGTH_SHORT
                        ).show();
                    }
                } catch (Throwable t) {
                    t.printStackTrace();
                    Toast.makeText(
                            getApplicationContext(),
                            "" +
                                    t.getMessage(),
                            Toast.LENGTH_SHORT
                    ).show();
                }
            }
        } else if (v.getId() == R.id.btClicked) {
            Toast.makeText(getApplicationContext(), mLetterBoard.getStreakView().getGrid().getRow(0) + "",

                    Toast.LENGTH_SHORT
            ).show();
        }

    }

    /**
     * Left empty because the positive button of an AlertDialog already closes the dialog after its
     * listener runs.
     */
    private static void dismissDialog(DialogInterface dialog, int which) {

    }

    @Override
    public void showRowCount(int numberOfRows) {

    }

    @Override
    public void showWords(List<WordItem> words) {

        for (WordItem word : words) {
            TextView wordView = createWordView(word);
            mFlowLayout.addView(wordView);
        }
    }

    @Override
    public void showLoading(boolean loading) {
        // The loading indicator and the game content are switched as a pair, so exactly one of
        // them is visible.
        if (loading) {
            mLoading.setVisibility(View.VISIBLE);
            mContentLayout.setVisibility(View.GONE);
        } else {
            mLoading.setVisibility(View.GONE);
            mContentLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onPuzzleLoaded(PuzzleData puzzle) {
        this.puzzleData = puzzle;
        // The override color is set to white in every case but is applied only when monochrome
        // lines are enabled.
        mLetterBoard.getStreakView().setEnableOverrideStreakLineColor(settings.monochromeLines());
        mLetterBoard.getStreakView().setOverrideStreakLineColor(Color.WHITE);
        mLetterBoard.setOnLetterSelectionListener(new LetterBoard.OnLetterSelectionListener() {
            @Override
            public void onSelectionEnd(StreakView.StreakLine line, String letters) {
                // A finished drag submits the selected letters and their line, along with the
                // reverse-matching setting. onAnswerResult removes the line again on a miss.
                gameModel.answerWord(letters, line, null,
                        settings.reverseMatching());
            }

            @Override
            public void onSelectionDrag(StreakView.StreakLine line, String letters) {

            }

            @Override
            public void onSelectionBegin(StreakView.StreakLine line, String letters) {
                // A new selection line is recolored with ColorUtils.withAlpha(170) as soon as the
                // drag begins.
                line.setColor(ColorUtils.withAlpha(170));
            }
        });
        // The model receives this activity as its view before it receives the word count, which
        // comes from the puzzle details.
        gameModel.setView(this);
        this.wordCount = puzzle.getDetails().getWordCount();
        gameModel.setWordCount(wordCount);
        if (!settings.showGridLine()) {
            mLetterBoard.getGridLineBackground().setVisibility(View.INVISIBLE);
        } else {
            mLetterBoard.getGridLineBackground().setVisibility(View.VISIBLE);
        }
        mLetterBoard.getGridLineBackground().setVisibility(View.INVISIBLE);
        mLetterBoard.getStreakView().setSnapToGrid(settings.snapToGrid());
        // fitBoardToScreen reads the board's current width; refreshBoard repeats the fit later
        // through a posted Runnable.
        fitBoardToScreen();
    }

    @Override
    public void refreshBoard() {
        // Posting defers the fit until the current thread's message queue reaches it, after work
        // already queued, such as layout, has run. getWidth then reflects the board's size at that
        // point.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                fitBoardToScreen();
            }
        });
    }

    @Override
    public void showLetterGrid(char[][] tiles) {
        // The first grid installs the adapter on the board; later grids only replace its letters
        // and keep the same adapter.
        if (letterAdapter == null) {
            letterAdapter = new LetterAdapter(tiles);
            mLetterBoard.setDataAdapter(letterAdapter);
        } else {
            letterAdapter.setLetters(tiles);
        }
    }

    @Override
    public void showStage(int stageId) {

    }

    @Override
    public void onAnswerResult(boolean success, int wordId) {
        if (success) {
            TextView wordView = findWordView(wordId);
            if (wordView != null) {
                WordItem wordItem = (WordItem) wordView.getTag();


                if (settings.monochromeLines()) {
                    wordItem.getAnswer().getLine().color = Color.WHITE;
                }
                wordView.setBackgroundColor(wordItem.getStreakLine().getColor());
                wordView.setText(wordItem.getWord().toUpperCase());
                wordView.setTextColor(Color.WHITE);
                wordView.setPaintFlags(wordView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                Animator animation = AnimatorInflater.loadAnimator(this, R.animator.zoom_in_out);
                animation.setTarget(wordView);
                animation.start();
            }
            boardState.set(0);
        } else {
            mLetterBoard.popStreakLine();
            boardState.set(1);
        }
    }

    @Override
    public void onLevelComplete() {
        playSound(1);
        MyApp.completedLevels++;
        boardState.set(2);
        Preferences.putInt(this.getApplicationContext(),
                puzzleIndex + "_level", level + 1);
        Preferences.putInt(this.getApplicationContext(),
                "jumlah_koin", hintCoins + bonusHints);
        View customAlertDialogView = getLayoutInflater().inflate(R.layout.info, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(false).setView(customAlertDialogView);
        boolean lastLevel = false;
        // The level counts as the last one when level + 1 reaches the number of category codes:
        // with 20 codes, level 19 (shown as Level 20) is the last. In that case the button only
        // closes the activity instead of starting another level.
        if (level + 1 >= RiddleData.categoryCodes.length) {
            lastLevel = true;
        }
        if (lastLevel) {
            builder.setPositiveButton("Selesai", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    playSound(0);
                    restartMode = 0;
                    finish();
                    GameValdeRixActivity.this.overridePendingTransition(R.anim.none, R.anim.slide_out);
                }
            });
        } else {
            builder.setPositiveButton("Lanjut", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    playSound(0);
                    // The next level starts as a new instance of this activity with the same
                    // puzzle index. Its onCreate reads the level just saved, so no level number is
                    // passed.
                    Intent intent = new Intent(
                            GameValdeRixActivity.this,
                            GameValdeRixActivity.class
                    );
                    restartMode = 1;
                    intent.putExtra("indexTebak", puzzleIndex);
                    startActivity(intent);
                    GameValdeRixActivity.this.overridePendingTransition(R.anim.slide_in,
                            R.anim.none);
                    finish();
                }
            });
        }
        Dialog alertDialog = builder.create();
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.show();
        // The dialog's views are looked up and filled after show(). The icon, title and message
        // come from the shared info layout, and its watch-ad button is hidden.
        ImageView headerIcon = customAlertDialogView.findViewById(R.id.ivIcon);
        headerIcon.setImageResource(R.drawable.ic_win);


        TextView titleText = customAlertDialogView.findViewById(R.id.tvTitle);
        titleText.setText("Berhasil");
        TextView messageText = customAlertDialogView.findViewById(R.id.tvSubtitle);
        messageText.setText("Kamu berhasil menyelesaikan level " + (level + 1) + "\n Bonus 2 petunjuk");
        TextView watchAdButton = customAlertDialogView.findViewById(R.id.btnWatchAd);
        watchAdButton.setVisibility(View.GONE);
    }

    @Override
    public void onStageCompleted(int stageId) {

    }

    @Override
    public void lockBoard() {
        mLetterBoard.getStreakView().setInteractive(false);
    }

}
