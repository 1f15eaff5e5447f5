/*
 * Shows the stored totals on a score screen. onCreate sets the layout, sets the title and wires
 * the back button, which only calls onBackPressed. It then reads the Preferences counters
 * "jumlah_level", "jumlah_koin", "jumlah_benar", "jumlah_salah" and "jumlah_bantuan" and writes
 * each one into its label.
 */
package com.sylabex.app.asahotak.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.sylabex.app.asahotak.R;
import com.sylabex.asahotak.Feature.BaseActivity;

import games.riddle.Preferences;

public class Score extends BaseActivity {
    TextView coinLabel;
    int coins;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.score);

        setupScreen(false);

        refreshAds();

        findViewById(R.id.btnback).setOnClickListener(new ScoreBackClickListener(this));
        ((TextView)findViewById(R.id.lbltitle)).setText("Skor");

        // Coins fall back to 12 when nothing is stored; the same key is read again below into
        // total_coin, so lblcoin and lbltotal_coin show the same number.
        coins = Preferences.getInt(getApplicationContext(), "jumlah_koin", 12);
        coinLabel = findViewById(R.id.lblcoin);
        coinLabel.setText(coins+"");

        // The level is shown as stored, without the +1 that Main adds to its level label.
        int total_level = Preferences.getInt(getApplicationContext(), "jumlah_level", 0);
        int total_coin = Preferences.getInt(getApplicationContext(), "jumlah_koin", 12);
        int total_benar = Preferences.getInt(getApplicationContext(), "jumlah_benar", 0);
        int total_salah = Preferences.getInt(getApplicationContext(), "jumlah_salah", 0);
        int total_bantuan = Preferences.getInt(getApplicationContext(), "jumlah_bantuan",0);

        ((TextView)findViewById(R.id.lbltotal_level)).setText(total_level +"");
        ((TextView)findViewById(R.id.lbltotal_coin)).setText(total_coin +"");
        ((TextView)findViewById(R.id.lbltotal_benar)).setText(total_benar +"");
        ((TextView)findViewById(R.id.lbltotal_salah)).setText(total_salah +"");
        ((TextView)findViewById(R.id.lbltotal_bantuan)).setText(total_bantuan +"");
    }

    /**
     * The back button behaves like the system back key.
     */
    static class ScoreBackClickListener implements View.OnClickListener {
        private final Score activity;

        ScoreBackClickListener(Score activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            activity.onBackPressed();
        }
    }
}
