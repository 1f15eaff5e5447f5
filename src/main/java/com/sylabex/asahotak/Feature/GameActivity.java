/*
 * Runs one level of a letter-puzzle game. onCreate picks a question set and answer set from
 * RiddleData by the "indexTebak" extra, loads the saved level and coin count from Preferences,
 * shows the question as text or as a flag image, and builds one empty slot per answer letter plus
 * a twelve-key keypad holding every answer letter. Tapping a key calls placeLetter, which moves
 * its letter into the first blank slot and hides the key; tapping a slot calls clearSlot, which
 * empties it and shows that key again, with the slot's tag linking the two. Each time the last
 * slot is filled, checkAnswer compares the slots with the answer, and on a match showWinDialog
 * saves progress and then either relaunches this activity for the next level or finishes. The help
 * view spends one stored coin per hint through revealHint, which fills one slot the same way a key
 * tap would.
 */
package com.sylabex.asahotak.Feature;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.sylabex.app.asahotak.R;
import com.sylabex.asahotak.MyApp;

import games.riddle.Preferences;
import games.riddle.RiddleData;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Random;

public class GameActivity extends BaseActivity {
    private String question;
    private String answer;
    /**
     * Zero-based index into questions and answers, read from this topic's own "<topicIndex>_level"
     * preference.
     */
    private int level;
    /**
     * Hint coins, mirrored into the "jumlah_koin" preference whenever a hint is spent; it defaults
     * to 10 when nothing is stored.
     */
    private int coins;

    private TextView coinCountView, questionLabel;
    private ImageView questionImage;
    private TextView[] keypadButtons;
    /**
     * One slot per answer character. Each filled slot's tag holds, as a string, the index of the
     * keypad key its letter came from, so clearing or overwriting the slot can show that key
     * again.
     */
    private TextView[] answerSlots;

    /**
     * Coins added to the stored total when a level is won.
     */
    private int coinReward = 2;
    private int spareThree = 3;
    private int spareTwo = 2;
    private int spareOne = 1;
    private int topicIndex = 0;
    private String[] questions, answers;
    private boolean enabled = true;
    private int keySize = 0;
    /**
     * True until the help view is first used in this activity instance; the confirm dialog is
     * shown only while it holds.
     */
    private boolean showHintIntro = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game);
        loadBannerAd();
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        final int width = metrics.widthPixels;
        // Base square size for slots and keys: one seventh of the screen width, so 1080 px gives
        // 154 px.
        keySize = width / 7;

        TextView tvTitle = findViewById(R.id.tvTitle);
        // Topics 0–3, 6 and 7 each select a question array and a matching answer array. Every
        // other value, 4 and 5 included, falls to the flag quiz, where the country name is both
        // question and answer.
        topicIndex = getIntent().getIntExtra("indexTebak", 0);
        String titleString = "";
        if (topicIndex == 0) {
            questions = RiddleData.quizQuestions;
            answers = RiddleData.quizAnswers;
            titleString = "Kuis Asah Otak";
        } else if (topicIndex == 1) {
            questions = RiddleData.riddles;
            answers = RiddleData.answers;
            titleString = "Tebak Tebakan";
        } else if (topicIndex == 2) {
            questions = RiddleData.clues;
            answers = RiddleData.words;
            titleString = "Tebak Siapa Aku";
        } else if (topicIndex == 3) {
            questions = RiddleData.keywords;
            answers = RiddleData.vocabulary;
            titleString = "Tebak Kata";
        } else if (topicIndex == 6) {
            questions = RiddleData.scrambles;
            answers = RiddleData.nouns;
            titleString = "Susun Kata";
        } else if (topicIndex == 7) {
            questions = RiddleData.categories;
            answers = RiddleData.categoryWords;
            titleString = "ABC Lima Dasar";
        } else {
            questions = RiddleData.countryNames;
            answers = questions;
            titleString = "Tebak Bendera Negara";
        }

        tvTitle.setText(titleString);

        // The key is built from the topic, so topic 3 reads "3_level", and each topic keeps
        // separate progress starting at 0.
        level = Preferences.getInt(getApplicationContext(), "" + topicIndex + "_level", 0);

        coins = Preferences.getInt(getApplicationContext(), "jumlah_koin", 10);

        int alphabetLength = RiddleData.alphabet.length();
        answer = answers[level];
        question = questions[level];

        TextView tvLevel = findViewById(R.id.tvLevel);
        tvLevel.setText("Level " + (level + 1));

        questionLabel = findViewById(R.id.lblsoal);

        questionImage = findViewById(R.id.ivsoal);

        // Each topic formats the question differently: 0 and 1 append " ?", 2 adds a fixed prefix,
        // 3 and 6 uppercase it, 7 adds the masked answer, and the flag topics show an image
        // instead of text.
        if (topicIndex == 0 || topicIndex == 1) {
            questionLabel.setText(question + " ?");
        } else if (topicIndex == 6) {
            questionLabel.setText(question.toUpperCase());
            questionLabel.setTextSize(28f);
        } else if (topicIndex == 2) {
            questionLabel.setText("Siapakah Aku? " + question);
        } else if (topicIndex == 3) {
            questionLabel.setText(question.toUpperCase());
        } else if (topicIndex == 7) {
            // Only the first and last letters of the answer show, with underscores between and a
            // space after each, so "bebek" becomes "B _ _ _ K ".
            String maskedAnswer = "";

            for (int i = 0; i < answer.length(); i++) {
                String letter = "";
                if (i == 0 || i == answer.length() - 1) {
                    letter = (answer.charAt(i) + "");
                } else {
                    letter = "_";
                }
                maskedAnswer = maskedAnswer + letter + " ";
            }


            questionLabel.setText(question.toUpperCase() + "\n\n" + maskedAnswer.toUpperCase());
            questionLabel.setTextSize(28f);
        } else {

            // The flag is read from the assets folder by country name. If opening fails, the trace
            // is printed and the image stays empty, but the text scroll view is still hidden.
            AssetManager am = this.getAssets();
            try {
                // get input stream
                InputStream ims = am.open("bendera/" + RiddleData.countryNames[level] + ".png");

                Bitmap bitmap = BitmapFactory.decodeStream(ims);
                questionImage.setImageBitmap(bitmap);

                ims.close();
            } catch (IOException ex) {
                ex.printStackTrace();
            }

            findViewById(R.id.sScrolView).setVisibility(View.GONE);
            questionImage.setVisibility(View.VISIBLE);

        }

        coinCountView = findViewById(R.id.tvHelpCount);
        coinCountView.setText("" + coins);

        // One Random serves both the filler letters and the choice of which keys carry answer
        // letters.
        Random r = new Random();

        LinearLayout containerKolom = findViewById(R.id.layout_kolom);

        Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/nunito_regular.ttf");

        keypadButtons = new TextView[12];
        // Slots match the answer length exactly, so checkAnswer and revealHint can index the
        // answer by slot position.
        answerSlots = new TextView[answer.length()];

        TypedValue alphabetKeyBg = new TypedValue();
        getTheme().resolveAttribute(R.attr.colorPrimary, alphabetKeyBg, true);

        for (int i = 0; i < answerSlots.length; i++) {

            LinearLayout.LayoutParams slotParams = null;

            // Answers longer than six letters get slots two-thirds as wide (154 − 51 = 103 px at
            // 1080 px width), so more of them fit across the row.
            if (answer.length() > 6) {
                slotParams = new LinearLayout.LayoutParams((keySize - (keySize / 3)), (keySize - 8));
            } else {
                slotParams = new LinearLayout.LayoutParams(keySize, (keySize - 8));
            }

            slotParams.leftMargin = 5;
            slotParams.rightMargin = 5;
            slotParams.bottomMargin = 5;
            slotParams.topMargin = 5;

            answerSlots[i] = new TextView(this);

            answerSlots[i].setTextColor(getResources().getColor(R.color.dc_black));

            answerSlots[i].setTextSize(24);
            answerSlots[i].setGravity(Gravity.CENTER);

            answerSlots[i].setBackgroundColor(getResources().getColor(R.color.dc_lightgray));

            final int slotIndex = i;
            answerSlots[i].setTypeface(typeface);
            // Tapping a slot empties it and frees the key whose letter it held.
            answerSlots[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    playSound(0);
                    v.startAnimation(AnimationUtils.loadAnimation(GameActivity.this, R.anim.shake2));
                    clearSlot(slotIndex);
                }
            });

            answerSlots[i].setLayoutParams(slotParams);

            // Slots are added in answer order, so the row reads left to right as the answer.
            containerKolom.addView(answerSlots[i]);
        }

        LinearLayout keypadTop = findViewById(R.id.layout_keypad_top);
        LinearLayout keypadBottom = findViewById(R.id.layout_keypad_bottom);

        for (int i = 0; i < keypadButtons.length; i++) {

            LinearLayout.LayoutParams keyParams = new LinearLayout.LayoutParams(keySize, (keySize - 8));
            keyParams.leftMargin = 5;
            keyParams.rightMargin = 5;
            keyParams.bottomMargin = 5;
            keyParams.topMargin = 5;

            keypadButtons[i] = new TextView(this);
            keypadButtons[i].setTextColor(Color.WHITE);
            keypadButtons[i].setTextSize(24);
            keypadButtons[i].setGravity(Gravity.CENTER);
            // Each key starts with a random alphabet letter; the keys chosen after the loop's last
            // pass are overwritten with answer letters.
            keypadButtons[i].setText("" + (String.valueOf(RiddleData.alphabet.charAt(r.nextInt(alphabetLength))).toUpperCase()));


            keypadButtons[i].setLayoutParams(keyParams);
            keypadButtons[i].setTypeface(typeface);

            // Each key's listener captures its own index, which placeLetter later stores in a
            // slot's tag.
            final int slotIndex = i;
            keypadButtons[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    placeLetter(slotIndex);
                }
            });

            // colorPrimary may resolve to a resource or to a raw color value; a zero resourceId
            // means only the raw data is usable as a background.
            int resId = alphabetKeyBg.resourceId;

            if (resId != 0) {
                keypadButtons[i].setBackgroundResource(resId);
            } else {
                keypadButtons[i].setBackgroundColor(alphabetKeyBg.data);
            }

            // Keys 0–5 form the top row and keys 6–11 the bottom row.
            if (i <= 5) {
                keypadTop.addView(keypadButtons[i]);
            } else {
                keypadBottom.addView(keypadButtons[i]);
            }

            // randomly place characters in keypad to spell the given answer
            if (i == keypadButtons.length - 1) {
                ArrayList<Integer> chosenKeys = new ArrayList<Integer>();
                int j = 0;
                while (chosenKeys.size() < answer.length()) {
                    // pick random keys in the keypad
                    int keyIndex = r.nextInt(keypadButtons.length);

                    if (!chosenKeys.contains(keyIndex)) {
                        chosenKeys.add(keyIndex);
                        keypadButtons[keyIndex].setText("" + (String.valueOf(answer.charAt(j)).toUpperCase()));
                        j++;
                    }
                }
            }
        }
    }


    void showWinDialog(int index) {

        playSound(1);

        MyApp.winCount++;

        // The "jumlah_benar" total counts solved levels across all topics, alongside the in-memory
        // MyApp.winCount.
        int correctCount = Preferences.getInt(getApplicationContext(), "jumlah_benar", 0);
        Preferences.putInt(getApplicationContext(), "jumlah_benar", (correctCount + 1));

        // The next level is saved before the dialog appears, so the relaunched activity reads it
        // in onCreate.
        Preferences.putInt(getApplicationContext(), "" + topicIndex + "_level", (level + 1));

        // The reward is added to the coin field's value and saved; the field itself is not changed
        // here.
        Preferences.putInt(getApplicationContext(), "jumlah_koin", (coins + coinReward));


        View dialogView = getLayoutInflater().inflate(R.layout.info, null);

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);

        alertDialogBuilder
                .setCancelable(false);
        // On the topic's last question the only button finishes the activity. Otherwise "Lanjut"
        // starts a fresh GameActivity for the same topic, which loads the level just saved, and
        // then finishes this one.
        if (level + 1 >= questions.length) {
            alertDialogBuilder.setView(dialogView).setPositiveButton("Selesai",

                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            playSound(0);
                            finish();
                            overridePendingTransition(R.anim.none, R.anim.slide_out);
                        }
                    });

        } else {
            alertDialogBuilder.setView(dialogView).setPositiveButton("Lanjut",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            playSound(0);
                            Intent intent = new Intent(GameActivity.this, GameActivity.class);
                            intent.putExtra("indexTebak", topicIndex);
                            startActivity(intent);
                            overridePendingTransition(R.anim.slide_in, R.anim.none);
                            finish();
                        }
                    });
        }

        // create alert dialog
        final AlertDialog alertDialog = alertDialogBuilder.create();

        alertDialog.setCanceledOnTouchOutside(false);

        // show it
        alertDialog.show();

        // dialogView is the layout passed to setView, so its children can be filled after show().
        ImageView ivInfo = dialogView.findViewById(R.id.ivIcon);
        ivInfo.setImageResource(R.drawable.ic_win);
        TextView tvTitle = dialogView.findViewById(R.id.tvTitle);
        TextView tvSubtitle = dialogView.findViewById(R.id.tvSubtitle);
        tvTitle.setText("Berhasil");
        // answers[level] is the answer just solved, because level still holds the current index.
        tvSubtitle.setText("Jawabannya : " + answers[level].toUpperCase() + "\n\nKamu berhasil menyelesaikan level " + (level + 1) + "\nBonus 2 petunjuk");
        TextView btnWatchAd = dialogView.findViewById(R.id.btnWatchAd);
        btnWatchAd.setVisibility(View.GONE);

    }

    /**
     * Fills the first slot whose letter is wrong or missing with the right letter, taken from the
     * first keypad key that shows it and is not already in a slot.
     */
    private void revealHint() {
        // A value of -1 means every slot already holds its answer letter, compared ignoring case.
        int wrongSlot = -1;

        for (int i = 0; i < answerSlots.length; i++) {
            if (!answerSlots[i].getText().toString().equalsIgnoreCase(answer.charAt(i) + "")) {
                wrongSlot = i;
                break;
            }
        }

        // only fill a slot when one doesn't hold the right letter yet
        if (wrongSlot != -1) {
            for (int j = 0; j < keypadButtons.length; j++) {
                // Only a visible key can be used; a key already moved into a slot is invisible and
                // skipped. If no visible key shows the needed letter, nothing is filled.
                if (keypadButtons[j].getVisibility() == View.VISIBLE
                        && keypadButtons[j].getText().toString().equalsIgnoreCase(answer.charAt(wrongSlot) + "")) {
                    // A slot holding a wrong letter gives its key back before being overwritten,
                    // so that key's letter returns to the keypad.
                    if (answerSlots[wrongSlot].getTag() != null) {
                        keypadButtons[Integer.parseInt(answerSlots[wrongSlot].getTag().toString())].setVisibility(View.VISIBLE);
                    }
                    // The hint writes the answer letter itself, uppercased, and links the slot to
                    // the chosen key just as placeLetter does.
                    answerSlots[wrongSlot].setText(String.valueOf(answer.charAt(wrongSlot)).toUpperCase());
                    answerSlots[wrongSlot].setTag(j + "");
                    keypadButtons[j].setVisibility(View.INVISIBLE);

                    break;
                }
            }
        }

        // A hint can complete the word, so the same full-row check as in placeLetter follows.
        if (!answerSlots[answerSlots.length - 1].getText().toString().equalsIgnoreCase("")) {
            checkAnswer();
        }
    }

    void placeLetter(int keypadIndex) {
        // place the letter clicked on the keypad to the 1st blank space
        playSound(0);
        // Slots are scanned left to right. If none is blank, the tap does nothing and the key
        // stays visible.
        for (int i = 0; i < answerSlots.length; i++) {
            if (answerSlots[i].getText().toString().equalsIgnoreCase("")) {
                answerSlots[i].setText(keypadButtons[keypadIndex].getText().toString().toUpperCase());
                answerSlots[i].setTag(keypadIndex + "");

                keypadButtons[keypadIndex].setVisibility(View.INVISIBLE);
                break;
            }
        }

        // Only the last slot is tested. A row with a blank in the middle still fails in
        // checkAnswer, because the joined text is then shorter than the answer.
        if (!answerSlots[answerSlots.length - 1].getText().toString().equalsIgnoreCase("")) {
            checkAnswer();
        }
    }

    void clearSlot(int slotIndex) {
        answerSlots[slotIndex].setText("");

        // An untouched slot has no tag; a filled one holds the key index stored by placeLetter or
        // revealHint.
        if (answerSlots[slotIndex].getTag() != null) {
            keypadButtons[Integer.parseInt(answerSlots[slotIndex].getTag().toString())].setVisibility(View.VISIBLE);
            answerSlots[slotIndex].setTag(null);
        }
    }

    /**
     * Joins every slot's text and compares the result with the answer, ignoring case, once the
     * last slot is reached; a blank slot shortens the string, so it can't match.
     */
    void checkAnswer() {
        String answerSoFar = "";

        for (int i = 0; i < answerSlots.length; i++) {
            answerSoFar += answerSlots[i].getText().toString();

            if (i == answerSlots.length - 1) {
                if (answer.equalsIgnoreCase(answerSoFar)) {
                    showWinDialog(0);
                }
            }
        }
    }

    /**
     * Handles the share and help views by their ids.
     */
    public void onClick(View v) {
        if (v.getId() == R.id.ibShareWithFriends) {

            playSound(0);

            v.startAnimation(AnimationUtils.loadAnimation(this, R.anim.shake2));
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("text/plain");
            // The shared text quotes the question label as currently shown, masked or uppercased
            // as on screen, and the chooser is launched with request code 1.
            shareIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);

            shareIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
            shareIntent.putExtra(Intent.EXTRA_TEXT, "Game " + getString(R.string.app_name) + "\n"
                    + "Pertanyaan : " + questionLabel.getText().toString()
                    + ". Kira-kira apa ya? mungkin kamu tahu..."
                    + "\n" + "https://play.google.com/store/apps/details?id=com.example.wordquiz&hl=id");
            startActivityForResult(Intent.createChooser(shareIntent, "Tanya teman lewat"), 1);

        } else if (v.getId() == R.id.llHelp) {

            playSound(0);
            v.startAnimation(AnimationUtils.loadAnimation(this, R.anim.shake2));
            if (coins > 0) {
                // The flag is cleared before the dialog shows, so later taps spend a coin without
                // asking, even if this dialog is refused.
                if (showHintIntro) {

                    showHintIntro = false;

                    View dialogView = getLayoutInflater().inflate(R.layout.info, null);

                    AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);

                    alertDialogBuilder
                            .setCancelable(false)
                            .setView(dialogView)
                            .setPositiveButton("Ya", new DialogInterface.OnClickListener() {

                                public void onClick(DialogInterface dialog, int id) {
                                    // Spending saves the new total at once, so the coin stays
                                    // spent even if the level is left unsolved.
                                    coins = coins - 1;

                                    coinCountView.setText("" + coins);

                                    Preferences.putInt(getApplicationContext(), "jumlah_koin", coins);

                                    revealHint();
                                }
                            })
                            .setNegativeButton("Tidak",
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int id) {

                                        }
                                    });

                    // create alert dialog
                    final AlertDialog alertDialog = alertDialogBuilder.create();

                    alertDialog.setCanceledOnTouchOutside(false);

                    // show it
                    alertDialog.show();

                    ImageView ivInfo = dialogView.findViewById(R.id.ivIcon);
                    ivInfo.setImageResource(R.drawable.ic_info2);
                    TextView tvTitle = dialogView.findViewById(R.id.tvTitle);
                    TextView tvSubtitle = dialogView.findViewById(R.id.tvSubtitle);
                    tvTitle.setText("Petunjuk");
                    // The count shown is the current coin total, read before any coin is spent.
                    tvSubtitle.setText("Setiap kamu meminta petunjuk, 1 huruf yang benar akan terbuka. Kamu hanya bisa meminta " + (coins) + " petunjuk di level " + (level + 1) + ". Mau minta petunjuk?");
                    TextView btnWatchAd = dialogView.findViewById(R.id.btnWatchAd);
                    btnWatchAd.setVisibility(View.GONE);
                } else {

                    // Same as the "Ya" button: one coin off, shown and saved, then one letter
                    // revealed.
                    coins = coins - 1;

                    coinCountView.setText("" + coins);

                    Preferences.putInt(getApplicationContext(), "jumlah_koin", coins);

                    revealHint();
                }

            } else {
                // With no coins left, a notice is shown and nothing is revealed.
                View dialogView = getLayoutInflater().inflate(R.layout.info, null);

                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);

                alertDialogBuilder
                        .setCancelable(false)
                        .setView(dialogView)
                        .setPositiveButton("Tutup", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                            }
                        });

                // create alert dialog
                final AlertDialog alertDialog = alertDialogBuilder.create();

                alertDialog.setCanceledOnTouchOutside(false);

                // show it
                alertDialog.show();

                ImageView ivInfo = dialogView.findViewById(R.id.ivIcon);
                ivInfo.setImageResource(R.drawable.ic_info2);
                TextView tvTitle = dialogView.findViewById(R.id.tvTitle);
                TextView tvSubtitle = dialogView.findViewById(R.id.tvSubtitle);
                tvTitle.setText("Petunjuk Habis");
                tvSubtitle.setText("Kamu tidak memiliki petunjuk");
                // The dialog layout's extra button is hidden here, as in the other dialogs.
                TextView btnWatchAd = dialogView.findViewById(R.id.btnWatchAd);
                btnWatchAd.setVisibility(View.GONE);
                btnWatchAd.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });
            }
        }
    }


}
