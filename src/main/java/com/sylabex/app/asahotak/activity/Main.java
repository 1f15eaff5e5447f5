/*
 * Drives the home screen of the game. onCreate sets the layout, hands this activity to the ad
 * object and builds gamesClient. onResume reloads the level and coin counts, gives every button
 * its listener, starts billing and queries the leaderboard. The static listeners change state
 * through the activity's package-visible fields (levelCount, soundOn, levelText, rankText) and
 * through Preferences keys "jumlah_level", "jumlah_koin", "showads" and "sound_status", which
 * other screens read as well. A purchase runs from launchPurchase to PurchaseFinishedListener,
 * which on success calls hideRemoveAds.
 */
package com.sylabex.app.asahotak.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.google.android.gms.ads.c_2;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.sylabex.app.asahotak.R;
import com.sylabex.app.asahotak.b.BillingHelper;
import com.sylabex.asahotak.Feature.BaseActivity;
import com.sylabex.asahotak.Feature.MenuActivity;

import games.riddle.Preferences;

/**
 * Implements the ad callback interface whose overrides p, R, a, d, H, E and l appear below; only R
 * and a have bodies.
 */
public class Main extends BaseActivity implements com.google.android.gms.ads.d.c {
    int stateIdle = 0;
    int stateReady = 1;
    int stateDone = 2;
    private String billingPublicKey = "YOUR_BASE64_ENCODED_PUBLIC_KEY";
    TextView rankText;
    com.google.android.gms.common.api.e gamesClient;
    /**
     * Product id passed to launchPurchaseFlow and compared with purchase.getSku() in
     * PurchaseFinishedListener; ads are turned off only when the two match.
     */
    String removeAdsSku = "removeadspro";
    private String purchasePayload = "";
    private int purchaseRequestCode = 115;
    private com.google.android.gms.ads.d.b_2 interstitialAd;
    private TextView levelText;
    /**
     * Stored level index; every label shows levelCount+1, so a stored 0 displays as 1.
     */
    int levelCount = 0;
    private TextView pointsText;
    int coinCount = 0;

    Boolean adsEnabled;
    boolean soundOn;
    BillingHelper billingHelper;
    TextView removeAdsText;

    /**
     * Sends two separate queries for the leaderboard named by R.string.leaderboard_id: one result
     * fills rankText, the other may raise levelCount. Nothing is sent after
     * GamesConnectionFailedListener has set gamesClient to null.
     */
    private void showLeaderboard(){
        if(gamesClient != null) {
            gamesClient.a();
            com.google.android.gms.games.b_2.m.a(gamesClient, getString(R.string.leaderboard_id), 2, 0).a(new LeaderboardRankCallback(this));
            com.google.android.gms.games.b_2.m.a(gamesClient, getString(R.string.leaderboard_id), 2, 0).a(new LeaderboardScoreCallback(this));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Reread on every resume, so counts changed on other screens show when the user comes
        // back; coins fall back to 10 when none are stored.
        levelCount = Preferences.getInt(getApplicationContext(), "jumlah_level", 0);
        coinCount = Preferences.getInt(getApplicationContext(), "jumlah_koin", 10);

        pointsText = findViewById(R.id.tvPoints);
        pointsText.setText(coinCount+"");
        rankText = findViewById(R.id.tvRank);
        rankText.setText("-");
        levelText = findViewById(R.id.tvLevel);
        levelText.setText((levelCount+1)+"");

        //play
        findViewById(R.id.btnPlay).setOnClickListener(new PlayClickListener(this));

        //leaderboard
        findViewById(R.id.btnLeaderBoard).setOnClickListener(new LeaderboardClickListener(this));

        //reset
        findViewById(R.id.btnReset).setOnClickListener(new ResetClickListener(this));

        // billingHelper must exist before the remove-ads label can be tapped, because its listener
        // calls launchPurchase.
        initBilling();
        removeAdsText = findViewById(R.id.tvRemoveAds);
        // Once a purchase has stored showads=false the label stays hidden; otherwise tapping it
        // starts the purchase.
        if(!Preferences.getBoolean(this, "showads", true)){
            removeAdsText.setVisibility(View.GONE);
        }else{
            //remove ads
            removeAdsText.setOnClickListener(new RemoveAdsClickListener(this));
        }

        //watch video for coin
        findViewById(R.id.tvWatchAds).setOnClickListener(new WatchAdsClickListener(this));


        soundOn = Preferences.getBoolean(getApplicationContext(), "sound_status", true);
        final ImageButton ibSound = findViewById(R.id.ibSound);
        // The icon is set from the stored flag before the listener is attached, so it matches the
        // state that SoundClickListener will flip.
        ibSound.setImageResource(soundOn ? R.drawable.ic_sound_on : R.drawable.ic_sound_off);
        ibSound.setOnClickListener(new SoundClickListener(this, ibSound));

        ImageButton ibShare = findViewById(R.id.ibShare);
        ibShare.setOnClickListener(new ShareClickListener(this));

        ImageButton ibMoreApp = findViewById(R.id.ibMoreApp);
        ibMoreApp.setOnClickListener(new MoreAppClickListener(this));

        ImageButton ibFavorite = findViewById(R.id.ibFavorite);
        ibFavorite.setOnClickListener(new FavoriteClickListener(this));

        ImageButton ibQuestion = findViewById(R.id.ibQuestion);
        ibQuestion.setOnClickListener(new QuestionClickListener(this));




        refreshAds();

        // Runs last, after rankText and levelText are assigned, because the leaderboard callbacks
        // write to those labels.
        showLeaderboard();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main);
        setupScreen(false);

        // This activity is passed to the ad object, matching the callback interface it implements.
        interstitialAd = com.google.android.gms.ads.h.a(this);
        interstitialAd.a(this);

        //service.play
        com.google.android.gms.common.api.e.a_2 builder = new com.google.android.gms.common.api.e.a_2(this);
        builder.a(com.google.android.gms.games.b_2.f);
        builder.a(com.google.android.gms.games.b_2.d);
        // Connection failures reach GamesConnectionFailedListener, which clears gamesClient so
        // that showLeaderboard skips later queries.
        builder.a(this, new GamesConnectionFailedListener(this));

        gamesClient = builder.a();
    }

    @Override
    protected void onStart() {
        super.onStart();

    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Builds a new request on every tap of the watch-ads label; nothing is shown from here.
     */
    final void loadInterstitial(){
        interstitialAd.a("YOUR_REWARDED_AD_UNIT_ID",new c_2.a_2().a());
    }

    @Override
    public void p() {

    }

    @Override
    public void R() {
        try {
            if (interstitialAd.W()) {
                interstitialAd.X();
            }
        }catch (NullPointerException npe){npe.printStackTrace();}
    }

    // reward for a watched video: one extra coin
    @Override
    public void a(com.google.android.gms.ads.d.a_2 reward) {
        // Rereads the stored count instead of using coinCount, so coins spent since the last
        // resume are not restored. For example, a stored 10 becomes 11, is saved, and the label
        // shows 11.
        int currVal = Preferences.getInt(getApplicationContext(), "jumlah_koin", 10);
        currVal++;
        Preferences.putInt(getApplicationContext(), "jumlah_koin", currVal);
        showInfo("1 koin berhasil di tambahkan");
        pointsText.setText(currVal+"");
    }

    @Override
    public void d(int errorCode) {

    }

    @Override
    public void H() {

    }

    @Override
    public void E() {

    }

    @Override
    public void l() {

    }

    /**
     * Writes the text into lblmessage of the inflated view_info layout and shows that view as a
     * short toast centred vertically; rewards and billing messages both use it.
     */
    public void showInfo(String info){
        LayoutInflater inflater = getLayoutInflater();
        View layout = inflater.inflate(R.layout.view_info,
                (ViewGroup) findViewById(R.id.llParent));

        TextView lbl = layout.findViewById(R.id.lblmessage);
        lbl.setText(info);

        Toast toast = new Toast(getApplicationContext());
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
        toast.setView(layout);
        toast.show();
    }

    /**
     * Creates a new helper on every call, and onResume calls it on each resume; a failed setup is
     * reported through showInfo, and a successful one shows nothing.
     */
    public void initBilling(){
        billingHelper = new BillingHelper(this, billingPublicKey);
        billingHelper.enableDebugLogging(false);
        billingHelper.startSetup(new BillingSetupListener(this));
    }

    /**
     * Stores showads=false first, so that refreshAds and later onResume calls see ads turned off;
     * then it hides the label.
     */
    final void hideRemoveAds(){
        Preferences.putBoolean(this, "showads", false);
        refreshAds();
        removeAdsText.setVisibility(View.GONE);
    }

    /**
     * If the helper throws BillingException, the user is asked to retry and flagEndAsync is called
     * on the helper.
     */
    public void launchPurchase(){
        try {
            billingHelper.launchPurchaseFlow(this, removeAdsSku, purchaseRequestCode, new PurchaseFinishedListener(this), purchasePayload);
        }catch (BillingHelper.BillingException e){
            showInfo("Please retry in a few seconds.");
            billingHelper.flagEndAsync();
        }
    }

    /**
     * Every listener below keeps a final reference to the activity it was built with; this one
     * opens MenuActivity.
     */
    static class PlayClickListener implements View.OnClickListener {
        private final Main activity;

        PlayClickListener(Main activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            MenuActivity.start(activity);
        }
    }

    static class LeaderboardClickListener implements View.OnClickListener {
        private final Main activity;

        LeaderboardClickListener(Main activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            activity.showLeaderboard();
        }
    }

    static class ResetClickListener implements View.OnClickListener {
        private final Main activity;

        ResetClickListener(Main activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            // Clears both the field and the stored value, so the label goes back to 1 and coins
            // are untouched. A leaderboard score above 0 raises the level again on the next
            // resume.
            activity.levelCount = 0;
            Preferences.putInt(activity.getApplicationContext(), "jumlah_level", 0);
            activity.levelText.setText((activity.levelCount+1)+"");
        }
    }

    static class RemoveAdsClickListener implements View.OnClickListener {
        private final Main activity;

        RemoveAdsClickListener(Main activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            activity.launchPurchase();
        }
    }

    static class WatchAdsClickListener implements View.OnClickListener {
        private final Main activity;

        WatchAdsClickListener(Main activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            activity.loadInterstitial();
        }
    }

    static class SoundClickListener implements View.OnClickListener {
        private final Main activity;
        private final ImageButton ibSound;

        SoundClickListener(Main activity, ImageButton ibSound) {
            this.activity = activity;
            this.ibSound = ibSound;
        }

        @Override
        public void onClick(View v) {
            // Flips the field that onResume loaded, saves it under sound_status so other screens
            // can read it, and swaps the icon to match.
            activity.soundOn = !activity.soundOn;
            Preferences.putBoolean(activity.getApplicationContext(), "sound_status", activity.soundOn);
            ibSound.setImageResource(activity.soundOn ? R.drawable.ic_sound_on : R.drawable.ic_sound_off);
        }
    }

    static class ShareClickListener implements View.OnClickListener {
        private final Main activity;

        ShareClickListener(Main activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            // Sends the app name as subject and the store page as text through a chooser, so the
            // user picks the target app.
            Intent sharingIntent = new Intent(Intent.ACTION_SEND);
            sharingIntent.setType("text/plain");
            sharingIntent.putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.app_name));
            sharingIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.sylabex.app.asahotak");
            activity.startActivity(Intent.createChooser(sharingIntent, "Share via"));
        }
    }

    static class MoreAppClickListener implements View.OnClickListener {
        private final Main activity;

        MoreAppClickListener(Main activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=Sylabex")));
        }
    }

    static class FavoriteClickListener implements View.OnClickListener {
        private final Main activity;

        FavoriteClickListener(Main activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.sylabex.app.asahotak")));
        }
    }

    static class QuestionClickListener implements View.OnClickListener {
        private final Main activity;

        QuestionClickListener(Main activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            // Shows the app name and a version line; the OK button has no listener, so it only
            // closes the dialog.
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setTitle(activity.getString(R.string.app_name));
            builder.setMessage("Version v1.6.8");
            builder.setPositiveButton("OK", null);
            builder.create().show();
        }
    }

    static class GamesConnectionFailedListener implements com.google.android.gms.common.api.e.OnConnectionFailedListener {
        private final Main activity;

        GamesConnectionFailedListener(Main activity) {
            this.activity = activity;
        }

        @Override
        public void onConnectionFailed(int errorCode) {
            activity.gamesClient = null;
        }
    }

    static class LeaderboardRankCallback implements ResultCallback {
        private final Main activity;

        LeaderboardRankCallback(Main activity) {
            this.activity = activity;
        }

        // On failure the label keeps the "-" that onResume set.
        @Override
        public void onResult(Status status) {
            if (status.isSuccess()) {
                activity.rankText.setText(status.getRank());
            }
        }
    }

    static class LeaderboardScoreCallback implements ResultCallback {
        private final Main activity;

        LeaderboardScoreCallback(Main activity) {
            this.activity = activity;
        }

        // The leaderboard's score is a level count; only a higher one than stored is kept.
        @Override
        public void onResult(Status status) {
            // Example: with a stored 3 and a score of 5, levelCount becomes 5, is saved, and the
            // label shows 6; a score of 2 changes nothing.
            if (status.isSuccess() && status.getScore() > activity.levelCount) {
                activity.levelCount = (int) status.getScore();
                Preferences.putInt(activity.getApplicationContext(), "jumlah_level", activity.levelCount);
                activity.levelText.setText((activity.levelCount+1)+"");
            }
        }
    }

    static class BillingSetupListener implements BillingHelper.OnSetupFinishedListener {
        private final Main activity;

        BillingSetupListener(Main activity) {
            this.activity = activity;
        }

        @Override
        public void onSetupFinished(BillingHelper.Result result) {
            if (!result.isSuccess()) {
                activity.showInfo(result.getMessage());
            }
        }
    }

    static class PurchaseFinishedListener implements BillingHelper.OnPurchaseFinishedListener {
        private final Main activity;

        PurchaseFinishedListener(Main activity) {
            this.activity = activity;
        }

        @Override
        public void onPurchaseFinished(BillingHelper.Result result, BillingHelper.Purchase purchase) {
            // All three checks must pass; a success with no purchase or a different SKU also goes
            // to showInfo with the result's message.
            if (result.isSuccess() && purchase != null && activity.removeAdsSku.equals(purchase.getSku())) {
                activity.hideRemoveAds();
            } else {
                activity.showInfo(result.getMessage());
            }
        }
    }
}
