/*
 * Home screen that shows the signed-in user's coin total summed from Firebase and sends each
 * button tap through an ad before acting. Navigation taps show a Facebook or AdMob interstitial,
 * alternating by Constant.checkaad, and open the chosen screen when the ad is dismissed. Reward
 * taps show a Unity or AdMob rewarded video and grant spins or a scratch card when the video
 * completes. The pending target is kept in adint and the pending reward in adreward, so each must
 * be set before the ad is shown. When no ad is ready, the same dispatch runs at once; daily
 * check-in is recorded as a date key in SharedPreferences.
 */
package com.fenbetec.dailyspin;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.cooltechworks.views.ScratchTextView;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSettings;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;
import com.unity3d.ads.metadata.MediationMetaData;
import com.unity3d.ads.metadata.PlayerMetaData;
import com.unity3d.services.core.log.DeviceLog;
import com.unity3d.services.core.misc.Utilities;

import dmax.dialog.SpotsDialog;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Random;

import khangtran.preferenceshelper.PreferencesHelper;

/**
 * Acts as listener for taps, Facebook interstitial events, AdMob rewarded video events and Unity
 * Ads events, so all ad outcomes come back into these methods.
 */
public class StartActivity extends AppCompatActivity implements View.OnClickListener, InterstitialAdListener, RewardedVideoAdListener, IUnityAdsListener {

// --------------- Firebase Variable -----------
    public static FirebaseUser mFirebaseUser;
    public static DatabaseReference mDatabase;
    /**
     * desc is the description stored in the Model written on daily check-in; it is set to "Daily
     * checked In" just before that write.
     */
    public static  String mUserId, desc="Spin wheel";
    public static FirebaseAuth mFirebaseAuth;
// ----------------------------------------

    MediaPlayer clickPlayer;

    View header;
    /**
     * Running coin total, reset to zero and rebuilt from every child entry each time setPoint's
     * read returns.
     */
    static int coin;
    TextView point;
    Button btn_dailyreward, btn_spin, btn_earnspin, btn_luckyspin, btn_moreop;

    /**
     * Both fields open the same preferences file, so clearing prefs_daily also removes anything
     * stored through prefs.
     */
    SharedPreferences prefs = null;
    SharedPreferences prefs_daily = null;
    /**
     * adint names the screen to open after an interstitial and adreward names the reward to grant
     * after a rewarded video; the empty string matches no case in either dispatch method.
     */
    String adint = "", adreward = "";
    private InterstitialAd interstitialAd;
    private com.google.android.gms.ads.InterstitialAd interstitialadmobAd;
    private RewardedVideoAd mRewardedVideoAd;
    /**
     * Buffer for the help text, reused across calls to gethelp.
     */
    private StringBuilder textfile = new StringBuilder();

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        AdSettings.addTestDevice("YOUR_TEST_DEVICE_HASH");
        // Unity Ads is started with the game id from resources, and this activity is registered as
        // its listener.
        UnityAds.initialize(this, getResources().getString(R.string.unity_skipable), this,false);
        // Load interstitial and rewarded ads
        loadadmobInterstitialAd();
        loadfbInterstitialAd();
        loadRewardedVideoAd();
 

        point = findViewById(R.id.point);

        prefs = getSharedPreferences("com.mycompany.myAppName", MODE_PRIVATE);
        prefs_daily = getSharedPreferences("com.mycompany.myAppName", MODE_PRIVATE);

// --------------------------  SETTING ALL BUTTONS FROM MAIN ACTIVITY-------------------
        btn_dailyreward = findViewById(R.id.btn_dailyreward);
        btn_dailyreward.setOnClickListener(this);
        btn_spin = findViewById(R.id.btn_spin);

        btn_spin.setOnClickListener(this);
        btn_luckyspin = findViewById(R.id.btn_lucy_spin);
        btn_luckyspin.setOnClickListener(this);
        btn_moreop = findViewById(R.id.btn_moreop);
        btn_moreop.setOnClickListener(this);
        btn_earnspin = findViewById(R.id.btn_earnspin);
        btn_earnspin.setOnClickListener(this);
// --------------------------- END -----------------------------------------------

//---------------- Set TextPoint Using Server data -------------

        try {
            // getCurrentUser gives null when nobody is signed in; getUid then throws, the empty
            // catch swallows it, and mFirebaseUser stays null, which routes to the login screen
            // below.
            mFirebaseAuth = FirebaseAuth.getInstance();
            mFirebaseUser = mFirebaseAuth.getCurrentUser();
            mDatabase = FirebaseDatabase.getInstance().getReference();
            mUserId = mFirebaseUser.getUid();
        } catch (Exception e){

        }
       // SET Coin Point on start
        if (mFirebaseUser == null) {
            // Not logged in, launch the Log In activity
            Intent intent = new Intent(this, Login.class);
            // finish only schedules this activity's end, so the login intent started on the next
            // line still launches.
            this.finish();
            startActivity(intent);
        } else {
            setPoint();
        }

//--------------------------------- END --------------------------------- --------------------

    }

    // -------------- Set Points From DataBase Add all sum and Set Score -----------------

    public void setPoint(){
        // Reads users/<uid>/coin once and adds up the coin string of every child Model, for
        // example children "5" and "12" give 17. A child whose value cannot be read or parsed is
        // skipped by the empty catch. The label is updated inside the loop, so with no children it
        // keeps its previous text.
        if (mFirebaseUser != null) {
            mUserId = mFirebaseUser.getUid();
            mDatabase = FirebaseDatabase.getInstance().getReference();
            final DatabaseReference scoreRef = mDatabase.child("users").child(mUserId).child("coin");
            scoreRef.addListenerForSingleValueEvent(new ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot dataSnapshot) {
                    coin = 0;
                    for (DataSnapshot wSnapshot : dataSnapshot.getChildren()) {
                        try {
                            Model wTrans = wSnapshot.getValue(Model.class);
                            coin = coin + Integer.parseInt(wTrans.getCoin());
                            point.setText(coin + "");
                        } catch (Exception e) {
                        }
                    }
                }
                @Override
                public void onCancelled(DatabaseError databaseError) {
                }
            });
        }
    }

//---------------------------------------------- END-----------------------------------------------


    @Override
    public void onResume() {
        // Releases the previous player before creating a new one, so repeated resumes do not leave
        // players behind; the coin label is also refreshed here after returning from other
        // screens.
        if (clickPlayer != null) {
            clickPlayer.release();
        }
        clickPlayer = MediaPlayer.create(getApplicationContext(), R.raw.click);
        setPoint();
        // mRewardedVideoAd is assigned in onCreate through loadRewardedVideoAd, and this runs
        // after onCreate.
        mRewardedVideoAd.resume(this);

        super.onResume();
    }


    @Override
    public void onPause() {
        mRewardedVideoAd.pause(this);
        super.onPause();
    }

    int ordinal;

    @Override
    public void onClick(View itemView) {

        // Cleared on every tap, so an earlier target cannot be acted on by a later ad dismissal.
        adint = "";

        switch (itemView.getId()) {

 //---------------------------------- Spin Wheel Button Action-------------------------

            case R.id.btn_spin:
                Setclicksound(btn_spin);

                // Passinterstrialactivity maps "play" to MainActivity, either on dismiss or at
                // once if no interstitial is ready.
                adint = "play";
                displayfbInterstitial();
                break;

// ------------------------ Lucky No Button Action-------------------------------------------------
            case R.id.btn_lucy_spin:
                Setclicksound(btn_luckyspin);
                adint = "luck";
                displayfbInterstitial();
                break;
// --------------------------- MORE OPTION BUTTON ACTIONS--------------------------------------------

            case R.id.btn_moreop:
                // Setclicksound ignores its argument, so the button passed here does not affect
                // the sound.
                Setclicksound(btn_dailyreward);
                adint = "moreop";
                displayfbInterstitial();
                break;

// ------------------------ Daily Reward Button Action----------------------------------
            case R.id.btn_dailyreward:

                Setclicksound(btn_dailyreward);

                // The day-month-year string is the key for today's check-in, so each new calendar
                // day gives a key not yet in the file.
                String date = new SimpleDateFormat("dd-MM-yyyy").format(new Date());
                if (!prefs_daily.contains(date)) {
                    {
                        // Only Unity readiness for the current placement is checked here, but
                        // displayRewardedVideoAd may still pick AdMob's video.
                        if(UnityAds.isReady(rewardedPlacementId)){
                            adreward = "todayreward";
                            displayRewardedVideoAd();
                        } else {
                            Toast.makeText(this,"Please Wait today's Reward not Yet Try again letter",Toast.LENGTH_SHORT).show();
                        }


                    }
                } else {
                    desc = "Spin wheel";
                    Toast.makeText(this, "you have already checked in today!!", Toast.LENGTH_SHORT).show();
                }

                break;

// -------------------- EARN SPIN BUTTON ACTION A--------------------

            case R.id.btn_earnspin:
                Setclicksound(btn_earnspin);

                // adreward must be set before the video is shown, because the completion callbacks
                // read it to decide what to grant.
                if (UnityAds.isReady(rewardedPlacementId)) {
                    adreward = "getspin";
                    displayRewardedVideoAd();
                } else {
                    Toast.makeText(this,"No Spin Available Now, Try again Latter",Toast.LENGTH_SHORT).show();
                }

                break;
// --------------------------------------

        }


    }


    //------------ SHOWING SCRATCH CARD FOR DAILY REWARD -------------------
    private void showscratchcard_dialog() {

        // The reward is drawn once as 1 to 20 (nextInt(20) gives 0 to 19, plus 1) and the same
        // value is shown and saved.
        View promptView = LayoutInflater.from(this).inflate(R.layout.scratchcard_dialog, null);

        final ScratchTextView scratchView = promptView.findViewById(R.id.scratchcard);
        final Button btn_ok = promptView.findViewById(R.id.btn_ok);
        Random generator = new Random();
        final int random = generator.nextInt(20) + 1;
        scratchView.setText("Today \n You Earn : " + random + "Points!");
        scratchView.setRevealListener(new ScratchTextView.IRevealListener() {
            @Override
            public void onRevealed(ScratchTextView tv) {
            }

            @Override
            public void onRevealPercentChangedListener(ScratchTextView stv, float percent) {
                if (percent > 50) {

                }
            }
        });
        final Dialog alertD = new Dialog(this);
        alertD.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alertD.setContentView(promptView);
        // The dialog cannot be cancelled, so the reward and the date key are saved only through
        // the OK button.
        alertD.setCancelable(false);
        alertD.show();
        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final String date = new SimpleDateFormat("dd-MM-yyyy").format(new Date());
                desc = "Daily checked In";

                Model model = new Model(desc, date, "" + random);
                // push adds a child with a new unique key under the user's coin node, and setPoint
                // sums these children.
                mDatabase.child("users").child(mUserId).child("coin").push().setValue(model);
                setPoint();

                Toast.makeText(StartActivity.this, "Congratulation you will get rate points !", Toast.LENGTH_LONG).show();
                // Clearing first leaves only today's date in the file, so earlier days' keys do
                // not build up; the two separate edits are applied in order.
                prefs_daily.edit().clear().apply();
                prefs_daily.edit().putString(date, date).apply();
                alertD.dismiss();
            }
        });
    }
//--------------------------------Set Buttons Click Sound -----------------------------

    public void Setclicksound(View view) {
        // clickPlayer is created in onResume, so this relies on the activity having been resumed.
        clickPlayer.start();
    }
// ------ SHOWING HELP DIALOG BOX AND READ HELP FROM TXT FILE------------------------

    public void gethelp(View view) {

        LayoutInflater inflater = LayoutInflater.from(this);
        View promptView = inflater.inflate(R.layout.help_dialog, null);
        {
            BufferedReader reader = null;
            // Reset so that opening help again does not append a second copy of the file.
            textfile.setLength(0);

            try {
                // Reads help.txt from assets line by line, adding back the newline that readLine
                // strips.
                reader = new BufferedReader(new InputStreamReader(getAssets().open("help.txt")));
                String mLine;
                while ((mLine = reader.readLine()) != null) {
                    textfile.append(mLine);
                    textfile.append('\n');
                }

            } catch (IOException e) {
                Toast.makeText(getApplicationContext(), "Error reading file!", Toast.LENGTH_LONG).show();
                e.printStackTrace();
            } finally {
                // Closed in finally so the asset stream is released whether or not reading failed.
                if (reader != null)
                    try {
                        reader.close();
                    } catch (IOException e) {
                    }
            }
        }
        TextView txthelp = promptView.findViewById(R.id.txthelp);
        txthelp.setText(textfile + "");

        final Button btn_ok = promptView.findViewById(R.id.btn_ok);

        final Dialog alertD = new Dialog(this);
        alertD.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alertD.setContentView(promptView);
        alertD.show();
        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                alertD.dismiss();
            }
        });
    }


    private static final String UNITY_GAME_ID = "YOUR_UNITY_GAME_ID";
    /**
     * Starts as "rewardedVideo" and may be replaced in onUnityAdsReady by the zone Unity reports
     * ready.
     */
    private String rewardedPlacementId = "rewardedVideo";

    /**
     * Sends player and mediation metadata to Unity, with an ordinal that rises by one per call.
     * Unity is tried first, then AdMob's rewarded video, and the reward is granted in the
     * completion callbacks. If neither is ready, a reload is requested and the reward is granted
     * at once.
     */
    private void displayRewardedVideoAd() {

        PlayerMetaData playerMetaData = new PlayerMetaData(this);
        playerMetaData.setServerId("rikshot");
        playerMetaData.commit();

        MediationMetaData mediationMetaData = new MediationMetaData(this);
        mediationMetaData.setOrdinal(ordinal++);
        mediationMetaData.commit();

        if (!UnityAds.isInitialized())
                UnityAds.initialize(this, UNITY_GAME_ID, this);

        // The no-argument isReady checks Unity's default placement and not rewardedPlacementId.
        if (UnityAds.isReady()) {
            Toast.makeText(this, "show ads", Toast.LENGTH_SHORT).show();

            UnityAds.show(this, rewardedPlacementId);
        } else if (mRewardedVideoAd.isLoaded()) {
            Toast.makeText(this, "show ads", Toast.LENGTH_SHORT).show();

            mRewardedVideoAd.show();
        } else {

            if (!UnityAds.isInitialized())
                UnityAds.initialize(this, UNITY_GAME_ID, this);

            loadRewardedVideoAd();

            PassrewardActivity();
        }
    }

    /**
     * Reattaches this activity as Unity's listener if none is set, so later finish events still
     * arrive here.
     */
    public void requestNewUnity() {
        if (UnityAds.getListener() == null ) {
            UnityAds.setListener(this);}
    }


    /**
     * For "getspin", 1 to 10 spins are added to the stored count, which defaults to 3; with no
     * stored value and 4 earned, 7 is saved. For "todayreward" the scratch card opens. Clearing
     * adreward afterwards makes a second callback for the same ad match no case and grant nothing.
     */
    public void PassrewardActivity() {
        switch (adreward) {
            case "getspin":
                Random rand = new Random();

                int earned = rand.nextInt(10) + 1;
                Toast.makeText(this, "Wow!!! You get " + earned + " Spin!", Toast.LENGTH_SHORT).show();

                int spins = PreferencesHelper.getInstance().getIntValue(Constant.PREF_SPIN_KEY, 3);

                PreferencesHelper.getInstance().setValue(Constant.PREF_SPIN_KEY, spins + earned);

                break;

            case "todayreward":

                showscratchcard_dialog();

                break;

        }
        adreward = "";
    }

    /**
     * AdMob calls this when the user has earned the reward; the next video is requested straight
     * away.
     */
    @Override
    public void onRewarded(RewardItem rewardItem) {
        PassrewardActivity();
        loadRewardedVideoAd();
    }

    @Override
    public void onUnityAdsReady(final String zoneId) {

        // Unity may report readiness off the main thread, so the field update is posted to the UI
        // thread.
        Utilities.runOnUiThread(new Runnable() {

            @Override
            public void run() {

                // Only the three listed rewarded zone names replace the placement id; any other
                // zone is ignored.
                switch (zoneId) {
                    case "rewardedVideo":
                    case "rewardedVideoZone":
                    case "incentivizedZone":
                        rewardedPlacementId = zoneId;
                        break;
                }
            }
        });
    }

    @Override
    public void onUnityAdsStart(String placementId) {


    }

    @Override
    public void onUnityAdsFinish(final String placementId, final UnityAds.FinishState result) {

        requestNewUnity();

        // Only a completed view of the rewarded placement grants the reward; skipped or errored
        // views grant nothing.
        if (placementId.equals(rewardedPlacementId) && result == UnityAds.FinishState.COMPLETED) {
            PassrewardActivity();
        }

    }

    @Override
    public void onUnityAdsError(UnityAds.UnityAdsError error, String message) {
        DeviceLog.debug("onUnityAdsError: " + error + " - " + message);
    }


    @Override
    public void onBackPressed() {
        // Back opens BackActivity and does not call super, so this activity is not finished by the
        // back key.
        Intent intent = new Intent(this, com.fenbetec.dailyspin.BackActivity.class);
        startActivity(intent);
    }

    /**
     * Runs after an interstitial closes, or at once when none is shown. "moreop" does not clear
     * adint here, but onClick clears it on the next tap.
     */
    public void Passinterstrialactivity(){
        switch (adint) {
            case "play":
                startActivity(new Intent(this, MainActivity.class));
                adint = "";
                break;
            case "luck":
                startActivity(new Intent(this, Lucky_no.class));
                adint = "";
                break;

            case "moreop":
                startActivity(new Intent(this, MoreOptionActivity.class));
                overridePendingTransition(R.anim.slide_in_up, R.anim.slide_out_up);
                break;
        }
    }
    // ------------------------- FACEBOOK AND ADMOB INTERSTRIAL AND VIDEO ----------------------------

    private void loadadmobInterstitialAd() {

        // The AdMob interstitial is created and loaded once here; later loads reuse the same
        // object through requestNewInterstitial.
        AdRequest adRequest = new AdRequest.Builder().build();
        // Prepare the Interstitial Ad
        interstitialadmobAd = new com.google.android.gms.ads.InterstitialAd(this);
        // Insert the Ad Unit ID
        interstitialadmobAd.setAdUnitId(getString(R.string.INSTE_AD_ID));

        interstitialadmobAd.loadAd(adRequest);
        // Prepare an Interstitial Ad Listener
        interstitialadmobAd.setAdListener(new AdListener() {
            public void onAdLoaded() {
            }

            @Override
            public void onAdClosed() {

                // Call next activity.
                requestNewInterstitial();
                // Navigation waits until the ad is closed, so the next screen opens only after the
                // user dismisses it.
                Passinterstrialactivity();
            }
        });
    }

    private void loadfbInterstitialAd() {

        // The Facebook interstitial reports back through this activity's InterstitialAdListener
        // methods.
        interstitialAd = new InterstitialAd(this, getString(R.string.fb_interstitial_id));
        interstitialAd.setAdListener(this);
        interstitialAd.loadAd();
    }

    @Override
    public void onAdLoaded(Ad ad) {
    }

    @Override
    public void onAdClicked(Ad ad) {

    }

    @Override
    public void onLoggingImpression(Ad ad) {
    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        // Requests the next Facebook ad before opening the pending screen.
        requestNewfbInterstitial();
        Passinterstrialactivity();
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {
    }

    @Override
    public void onError(Ad ad, AdError adError) {
    }

    /**
     * checkaad true means it is Facebook's turn and false means AdMob's. If the network whose turn
     * it is has no ad loaded, the flag flips to the other network. For example, with true and
     * Facebook not loaded the flag becomes false and AdMob is used if loaded. After showing, the
     * flag is set to the other network so taps alternate.
     */
    public void displayfbInterstitial() {

        if (Constant.checkaad) {
            if (!interstitialAd.isAdLoaded()) {
                Constant.checkaad = false;
            } else {
                Constant.checkaad = true;
            }
        } else {
            if (!interstitialadmobAd.isLoaded()) {
                Constant.checkaad = true;
            } else {
                Constant.checkaad = false;
            }
        }

        if (interstitialAd.isAdLoaded() && Constant.checkaad) {

            // A spinner is shown for one second before the Facebook ad, and for two seconds before
            // the AdMob ad below.
            final android.app.AlertDialog waitingDialog = new SpotsDialog(StartActivity.this, R.style.Custom);
            waitingDialog.setCancelable(false);
            waitingDialog.show();

            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    waitingDialog.dismiss();
                    interstitialAd.show();
                    Constant.checkaad = false;
                }
            }, 1000);

            Toast.makeText(this, "show ads", Toast.LENGTH_SHORT).show();
        } else if (interstitialadmobAd.isLoaded()) {
            final android.app.AlertDialog waitingDialog = new SpotsDialog(StartActivity.this, R.style.Custom);
            waitingDialog.setCancelable(false);
            waitingDialog.show();
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    waitingDialog.dismiss();
                    interstitialadmobAd.show();
                    Constant.checkaad = true;
                }
            }, 2000);
            Toast.makeText(this, "show ads", Toast.LENGTH_SHORT).show();

        } else {
            // With neither ad loaded, the turn still flips, both networks are asked to reload, and
            // the target screen opens without an ad.
            if (Constant.checkaad) {
                Constant.checkaad = false;
            } else {
                Constant.checkaad = true;
            }
            requestNewfbInterstitial();
            requestNewInterstitial();

            Passinterstrialactivity();
        }


    }

    @Override
    public void onDestroy() {
        // Frees the Facebook interstitial along with the activity; the field can be null if
        // onCreate did not reach loadfbInterstitialAd.
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        super.onDestroy();
    }

    //Request a new interstitial every time the ad closes
    public void requestNewInterstitial() {
        // Loads only when no ad is already waiting, so an unshown ad is kept.
        if (!interstitialadmobAd.isLoaded()) {
            AdRequest adRequest = new AdRequest.Builder().build();
            interstitialadmobAd.loadAd(adRequest);
        }
    }

    //Request a new interstitial every time the ad closes
    public void requestNewfbInterstitial() {
        if (!interstitialAd.isAdLoaded()) {
            interstitialAd.loadAd();
        }
    }

    private void loadRewardedVideoAd() {

        // Each call attaches this activity as the video listener again and loads a video only if
        // none is already loaded.
        mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
        if (!mRewardedVideoAd.isLoaded()) {
            mRewardedVideoAd.loadAd(getString(R.string.VIDEO_AD_ID),
                    new AdRequest.Builder().build());

        }
        mRewardedVideoAd.setRewardedVideoAdListener(this);
    }

    @Override
    public void onRewardedVideoAdClosed() {
        // Closing gives no reward by itself; rewards come only through onRewarded.
        Toast.makeText(this, "Please Show Full Ad!", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onRewardedVideoAdLeftApplication() {

    }

    @Override
    public void onRewardedVideoAdOpened() {

    }

    @Override
    public void onRewardedVideoStarted() {

    }

    @Override
    public void onRewardedVideoAdLoaded() {

    }

    @Override
    public void onRewardedVideoCompleted() {

    }

    /**
     * When loading fails, isLoaded stays false, so displayRewardedVideoAd takes its last branch
     * and grants the reward without a video.
     */
    @Override
    public void onRewardedVideoAdFailedToLoad(int errorCode) {

    }

}
