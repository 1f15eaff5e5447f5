/*
 * Menu screen for nine games, each shown with a level counter and progress bar filled in onResume
 * from preference keys "<type>_level". A click records the game type and goes through
 * showAdThenStartGame, which shows the interstitial loaded in onCreate at most once per activity
 * instance and then calls startSelectedGame. That method either opens the game activity with the
 * type passed as "indexTebak", or, when the stored level has reached the game's content count,
 * offers a dialog that resets the level to 0. The interstitial loads asynchronously, so clicks
 * made before it arrives start the game directly.
 */
package com.sylabex.asahotak.Feature;

import adcore.AdRequest;
import adcore.FullScreenContentCallback;
import a1.l_2;
import app.ads.InterstitialAd;
import app.ads.InterstitialLoadCallback;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.android.gms.ads.AdView;
import com.sylabex.app.asahotak.R;
import com.sylabex.asahotak.Feature.valderix.GameValdeRixActivity;

import games.riddle.Preferences;
import games.riddle.RiddleData;

public class MenuActivity extends BaseActivity {
    /**
     * Counter views bound in onCreate and rewritten with "level/total" text on every resume.
     */
    private TextView levelTebakanText, levelTebakSiapaAkuText, levelTebakKataText, levelSusunKataText,
            levelAsahOtakText, levelTtsText, levelValdeRixText, levelLimaDasarText,levelBenderaText;
    private ProgressBar progressAsahOtak, progressTebakan, progressTebakSiapaAku, progressTebakKata, progressTts, progressValdeRix,
            progressSusunKata, progressLimaDasar,progressBendera;
    /**
     * Levels cached from preferences in onResume and compared by startSelectedGame against each
     * game's content count.
     */
    private int tebakanLevel = 0;
    private int tebakSiapaAkuLevel = 0;
    private int tebakKataLevel = 0;
    private int susunKataLevel = 0;
    private int asahOtakLevel = 0;
    private int ttsLevel = 0;
    private int valdeRixLevel = 0;
    private int limaDasarLevel = 0;
    private int benderaLevel = 0;
    /**
     * Game type 0 to 8 chosen by onClick. It also serves as the preference key prefix and as the
     * "indexTebak" extra.
     */
    private int gameType = 0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_menu);

        // Back presses in the menu finish at once, with no confirmation.
        setExitDialogEnabled(false);

        levelTebakanText = findViewById(R.id.tvLevelTebakan);
        levelTebakSiapaAkuText = findViewById(R.id.tvLevelTebakSiapaAku);
        levelTebakKataText = findViewById(R.id.tvLevelTebakKata);
        levelSusunKataText = findViewById(R.id.tvLevelSusunKata);
        levelAsahOtakText = findViewById(R.id.tvLevelAsahOtak);
        levelTtsText = findViewById(R.id.tvLevelTTS);
        levelValdeRixText = findViewById(R.id.tvLevelValdeRix);
        levelLimaDasarText = findViewById(R.id.tvLevelLimaDasar);
        levelBenderaText = findViewById(R.id.tvLevelBendera);

        progressAsahOtak = findViewById(R.id.spAsahOtak);
        progressTebakan = findViewById(R.id.spTebakan);
        progressTebakSiapaAku = findViewById(R.id.spTebakSiapaAku);
        progressTebakKata = findViewById(R.id.spTebakKata);
        progressTts = findViewById(R.id.spTTS);
        progressValdeRix = findViewById(R.id.spValdeRix);
        progressSusunKata = findViewById(R.id.spSusunKata);
        progressLimaDasar = findViewById(R.id.spLimaDasar);
        progressBendera = findViewById(R.id.spBendera);

        // The same request object is used for both the interstitial and the banner loaded below.
        AdRequest adRequest = new AdRequest.a_2().g();
        InterstitialAd.load(this, getString(R.string.admobInters),
                adRequest, new InterstitialLoadCallback() {
                    @Override
                    public void b(InterstitialAd ad) {
                        interstitialAd = ad;
                    }

                    @Override
                    public void a(l_2 loadAdError) {
                        interstitialAd = null;
                    }
                });

        // Load banner
        AdView mAdView = findViewById(R.id.adView);
        // The banner is loaded here unconditionally, so the "showads" preference read by
        // refreshAds is not consulted.
        mAdView.b(adRequest);
    }

    /**
     * Null until the load succeeds, and null again after a failed load.
     */
    private InterstitialAd interstitialAd;
    /**
     * Cleared the first time an ad is shown and never set back in this class, so at most one
     * interstitial appears per MenuActivity instance; later clicks start the game directly.
     */
    private boolean canShowAd = true;

    public void showAdThenStartGame() {
        if (interstitialAd != null && canShowAd) {
            canShowAd = false;
            // Set callback
            interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void a() {}

                @Override
                public void b() {
                    // The game starts once the ad closes, or at once if the ad fails to show.
                    startSelectedGame();
                }

                @Override
                public void c(a1.b_2 adError) {
                    startSelectedGame();
                }

                @Override
                public void d() {}

                @Override
                public void e() {}
            });

            interstitialAd.show(this);
        } else {
            // Kalau iklan belum ada, langsung mulai game
            startSelectedGame();
        }
    }

    /**
     * Each game type compares its stored level with its content count, and a level at or past that
     * count means every level is done, so the reset dialog appears instead. For example, if
     * riddles has N entries and tebakanLevel is N, the dialog appears. Types 4 and 5 open their
     * own activities, and the rest share GameActivity. An unknown gameType returns without
     * starting anything.
     */
    private void startSelectedGame() {
        Intent i;
        if (gameType == 0) {
            if (asahOtakLevel >= RiddleData.quizQuestions.length) {
                showLevelCompleteDialog("Kuis Asah Otak", 0);
                return;
            } else {
                i = new Intent(this, GameActivity.class);
            }
        } else if (gameType == 1) {
            if (tebakanLevel >= RiddleData.riddles.length) {
                showLevelCompleteDialog("Tebak Tebakan", 1);
                return;
            } else {
                i = new Intent(this, GameActivity.class);
            }
        } else if (gameType == 2) {
            if (tebakSiapaAkuLevel >= RiddleData.clues.length) {
                showLevelCompleteDialog("Tebak Siapa Aku", 2);
                return;
            } else {
                i = new Intent(this, GameActivity.class);
            }
        } else if (gameType == 3) {
            if (tebakKataLevel >= RiddleData.keywords.length) {
                showLevelCompleteDialog("Tebak Kata", 3);
                return;
            } else {
                i = new Intent(this, GameActivity.class);
            }
        } else if (gameType == 4) {
            // The crossword count is the literal 230, here and in onResume, so the two places must
            // change together.
            if (ttsLevel >= 230) {
                showLevelCompleteDialog("Teka Teki Silang", 4);
                return;
            } else {
                i = new Intent(this, GameTTSActivity.class);
            }
        } else if (gameType == 5) {
            if (valdeRixLevel >= RiddleData.categoryCodes.length) {
                showLevelCompleteDialog("Cari Kata", 5);
                return;
            } else {
                i = new Intent(this, GameValdeRixActivity.class);
            }
        } else if (gameType == 6) {
            if (susunKataLevel >= RiddleData.scrambles.length) {
                showLevelCompleteDialog("Susun Kata", 6);
                return;
            } else {
                i = new Intent(this, GameActivity.class);
            }
        } else if (gameType == 7) {
            if (limaDasarLevel >= RiddleData.categories.length) {
                showLevelCompleteDialog("ABC Lima Dasar", 7);
                return;
            } else {
                i = new Intent(this, GameActivity.class);
            }
        } else if (gameType == 8) {
            if (benderaLevel >= RiddleData.countryNames.length) {
                showLevelCompleteDialog("Tebak Bendera Negara", 8);
                return;
            } else {
                i = new Intent(this, GameActivity.class);
            }
        } else return;

        // GameActivity tells the games apart by this extra alone, since seven types share it.
        i.putExtra("indexTebak", gameType);
        startActivity(i);
        overridePendingTransition(R.anim.slide_in, R.anim.none);
    }

    /**
     * quizType must match the key prefix read in onResume. "Ya" resets "<quizType>_level" to 0 and
     * calls onResume directly to reload the levels and redraw the counters; it does not start the
     * game. "Tidak" only plays the click. The dialog cannot be closed with back or by touching
     * outside it.
     */
    private void showLevelCompleteDialog(String title, int quizType) {
        View dialogView = getLayoutInflater().inflate(R.layout.info, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(false);
        builder.setView(dialogView);
        builder.setPositiveButton("Ya", (dialog, which) -> {
            playSound(0);
            Preferences.putInt(getApplicationContext(), quizType+"_level", 0);
            onResume();
        });
        builder.setNegativeButton("Tidak", (dialog, which) -> {
            playSound(0);
        });
        Dialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();

        ((ImageView) dialogView.findViewById(R.id.ivIcon)).setImageResource(R.drawable.ic_win);
        ((TextView) dialogView.findViewById(R.id.tvTitle)).setText("Selesai");
        ((TextView) dialogView.findViewById(R.id.tvSubtitle)).setText("Kamu telah berhasil menyelesaikan semua level permaianan "+title + "\n Apakah kamu ingin bermain ulang?");
        // The shared info layout has an ad button that this dialog does not use.
        dialogView.findViewById(R.id.btnWatchAd).setVisibility(View.GONE);
    }

    /**
     * Opens the menu with a plain explicit intent that carries no extras.
     */
    public static void start(Context context) {
        Intent i = new Intent(context, MenuActivity.class);
        context.startActivity(i);
    }

    /**
     * Bound from the layout. The ids do not map to types in order: btTts gives 4, btTebakKata 3,
     * btValdeRix 5 and btSusunKata 6. Any view other than the eight listed ids selects type 8.
     */
    public void onClick(View v) {
        playSound(0);
        v.startAnimation(AnimationUtils.loadAnimation(this, R.anim.shake2));

        if (v.getId() == R.id.btAsahOtak) {
            gameType = 0;
        } else if (v.getId() == R.id.btTebakan) {
            gameType = 1;
        } else if (v.getId() == R.id.btTebakSiapaAku) {
            gameType = 2;
        } else if (v.getId() == R.id.btTts) {
            gameType = 4;
        } else if (v.getId() == R.id.btTebakKata) {
            gameType = 3;
        } else if (v.getId() == R.id.btSusunKata) {
            gameType = 6;
        } else if (v.getId() == R.id.btValdeRix) {
            gameType = 5;
        } else if (v.getId() == R.id.btLimaDasar) {
            gameType = 7;
        } else {
            gameType = 8;
        }
        showAdThenStartGame();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-read on every resume so that levels advanced inside a game activity show up on
        // return. Each value defaults to 0 when no key is stored.
        asahOtakLevel = Preferences.getInt(getApplicationContext(), "0_level", 0);
        tebakanLevel = Preferences.getInt(getApplicationContext(), "1_level", 0);
        tebakSiapaAkuLevel = Preferences.getInt(getApplicationContext(), "2_level", 0);
        ttsLevel = Preferences.getInt(getApplicationContext(), "4_level", 0);
        tebakKataLevel = Preferences.getInt(getApplicationContext(), "3_level", 0);
        susunKataLevel = Preferences.getInt(getApplicationContext(), "6_level", 0);
        valdeRixLevel = Preferences.getInt(getApplicationContext(), "5_level", 0);
        limaDasarLevel = Preferences.getInt(getApplicationContext(), "7_level", 0);
        benderaLevel = Preferences.getInt(getApplicationContext(), "8_level", 0);

        levelTebakanText.setText(tebakanLevel + "/" + RiddleData.riddles.length);
        levelTebakSiapaAkuText.setText(tebakSiapaAkuLevel + "/" + RiddleData.clues.length);
        levelTebakKataText.setText(tebakKataLevel + "/" + RiddleData.keywords.length);
        levelSusunKataText.setText(susunKataLevel + "/" + RiddleData.scrambles.length);
        levelAsahOtakText.setText(asahOtakLevel + "/" + RiddleData.quizQuestions.length);
        levelTtsText.setText(ttsLevel + "/" + "230");
        levelValdeRixText.setText(valdeRixLevel + "/" + RiddleData.categoryCodes.length);
        levelLimaDasarText.setText(limaDasarLevel + "/" + RiddleData.categories.length);
        levelBenderaText.setText(benderaLevel + "/" + RiddleData.countryNames.length);

        // levels 1 to 4 show a small fixed progress of 2
        progressAsahOtak.setProgress(asahOtakLevel > 0 && asahOtakLevel < 5 ? 2 : Math.round((asahOtakLevel * 100) / RiddleData.quizQuestions.length));
        progressTebakan.setProgress(tebakanLevel > 0 && tebakanLevel < 5 ? 2 : Math.round((tebakanLevel * 100) / RiddleData.riddles.length));
        progressTebakSiapaAku.setProgress(tebakSiapaAkuLevel > 0 && tebakSiapaAkuLevel < 5 ? 2 : Math.round((tebakSiapaAkuLevel * 100) / RiddleData.clues.length));
        progressTebakKata.setProgress(tebakKataLevel > 0 && tebakKataLevel < 5 ? 2 : Math.round((tebakKataLevel * 100) / RiddleData.keywords.length));
        // Outside 1 to 4, the percentage uses integer division and is truncated. For example,
        // level 10 of 230 gives 1000 / 230 = 4, level 0 gives 0, and level 230 gives 100.
        progressTts.setProgress(ttsLevel > 0 && ttsLevel < 5 ? 2 : Math.round((ttsLevel * 100) / 230));
        progressValdeRix.setProgress(valdeRixLevel > 0 && valdeRixLevel < 5 ? 2 : Math.round((valdeRixLevel * 100) / RiddleData.categoryCodes.length));
        progressSusunKata.setProgress(susunKataLevel > 0 && susunKataLevel < 5 ? 2 : Math.round((susunKataLevel * 100) / RiddleData.scrambles.length));
        progressLimaDasar.setProgress(limaDasarLevel > 0 && limaDasarLevel < 5 ? 2 : Math.round((limaDasarLevel * 100) / RiddleData.categories.length));
        progressBendera.setProgress(benderaLevel > 0 && benderaLevel < 5 ? 2 : Math.round((benderaLevel * 100) / RiddleData.countryNames.length));
    }
}
