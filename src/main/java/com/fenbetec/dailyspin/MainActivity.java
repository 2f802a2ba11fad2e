/*
 * Runs a spin-the-wheel screen: a tap on the rotate button picks a random segment of ten and turns
 * both the wheel and an overlay image to it. When the wheel lands, the OK button of a dialog
 * pushes the points won as a dated record under the signed-in user's Firebase coin node, then
 * re-sums the total. Spins left live in preferences under Constant.PREF_SPIN_KEY, defaulting to 3;
 * at zero, a Unity or AdMob rewarded video adds ten through PassrewardActivity. The checkrorate
 * flag is cleared when a tap starts work and is set again when that work ends, which also blocks
 * back navigation in between.
 */
package com.fenbetec.dailyspin;

import android.animation.Animator;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;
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

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Random;

import khangtran.preferenceshelper.PreferencesHelper;

import rubikstudio.library.LuckyWheelView;
import rubikstudio.library.model.LuckyItem;

/**
 * The activity listens for Facebook interstitial events and AdMob rewarded-video events itself,
 * and joins Unity Ads through requestNewUnity. The inner UnityAdsListener passed to
 * UnityAds.initialize in onCreate is the listener that grants Unity rewards.
 */
public class MainActivity extends AppCompatActivity implements InterstitialAdListener,RewardedVideoAdListener,IUnityAdsListener {

    private LuckyWheelView luckyWheelView;
    private Button rotate;
    /**
     * Count of extra full turns for the overlay image. It is set to 6 before each spin and feeds
     * both the target angle and the duration in rotateTo.
     */
    private int mRoundOfNumber;
    /**
     * Segment index last passed to rotateTo, read back by getAngleOfIndexTarget.
     */
    private int mTargetIndex;
    /**
     * Static, so it is shared by every instance and rebuilt in each onCreate. Its order must match
     * the index-to-text switch in the item-selected listener.
     */
    public static List<LuckyItem> arr_spindata;
    TextView point;
    /**
     * Description stored with every coin record this screen pushes.
     */
    public static String desc = "Spin wheel";
    public static DatabaseReference mDatabase;
    /**
     * Running total, reset to 0 and summed again on each setPoint read.
     */
    static int coin;
    ImageView img_round;
    MediaPlayer spinPlayer;
    MediaPlayer clickPlayer;
    private InterstitialAd interstitialAd;
    private com.google.android.gms.ads.InterstitialAd interstitialadmobAd;
    LinearLayout nativeAdContainer,adView;
    NativeAd nativeAd;
    View header;
    public static FirebaseAuth mFirebaseAuth;
    public static FirebaseUser mFirebaseUser;
    public static String mUserId;
    SharedPreferences prefs = null, prefs_daily = null;
    /**
     * Cached copy of the spins-left preference, read again before each spin so it follows changes
     * made by the reward path.
     */
    int spin_count = 0;
    /**
     * Set to "getspin" before a rewarded ad is requested. PassrewardActivity grants spins only
     * while the field holds that value, then clears it, so a second reward callback adds nothing.
     */
    String adreward = "";
    private RewardedVideoAd mRewardedVideoAd;
    /**
     * Taps since the last interstitial. Taps one to five each spin and count up; the sixth sees 5,
     * shows an ad instead and resets the count to 0.
     */
    int intadcount;
    TextView txt_remainspin;
    /**
     * Default Unity placement ids; the UI-thread runnables posted by the onUnityAdsReady callbacks
     * replace them with the zone ids Unity reports.
     */
    private String interstitialPlacementId = "video";
    private String rewardedPlacementId = "rewardedVideo";
    /**
     * Incremented on every displayRewardedVideoAd call and sent as the Unity mediation ordinal.
     */
    int ordinal;
    /**
     * True when a new tap may start work. It goes false on a tap and comes back through the spin's
     * OK dialog, an ad tap, a Login redirect, or the out-of-spins dialog.
     */
    boolean checkrorate = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Set after setContentView, so this window hides the status bar.
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        UnityAdsListener listener = new UnityAdsListener();
        // The final false turns test mode off. Because UnityAdsListener is passed here, its finish
        // callback is the one that grants Unity rewards.
        UnityAds.initialize(this,this.getResources().getString(R.string.unity_skipable), listener, false);
        // Loaded early so the rewarded video may be ready by the time the spins run out.
        loadRewardedVideoAd();

        // Ten segments are built in a fixed order, each text being the points that segment awards.
        // Icons alternate between two drawables and the colors repeat a five-color cycle.
        arr_spindata = new ArrayList<LuckyItem>();

        LuckyItem luckyItem = new LuckyItem();
        luckyItem.text = "1";
        luckyItem.icon = R.drawable.test1;
        luckyItem.color = 0xff4a148c;
        arr_spindata.add(luckyItem);

        luckyItem = new LuckyItem();
        luckyItem.text = "4";
        luckyItem.icon = R.drawable.trans;
        luckyItem.color = 0xff2962ff;
        arr_spindata.add(luckyItem);

        luckyItem = new LuckyItem();
        luckyItem.text = "7";
        luckyItem.icon = R.drawable.test1;
        luckyItem.color = 0xff64dd17;
        arr_spindata.add(luckyItem);

        luckyItem = new LuckyItem();
        luckyItem.text = "10";
        luckyItem.icon = R.drawable.trans;
        luckyItem.color = 0xffffd600;
        arr_spindata.add(luckyItem);

        luckyItem = new LuckyItem();
        luckyItem.text = "3";
        luckyItem.icon = R.drawable.test1;
        luckyItem.color = 0xfff57f17;
        arr_spindata.add(luckyItem);


        luckyItem = new LuckyItem();
        luckyItem.text = "8";
        luckyItem.icon = R.drawable.trans;
        luckyItem.color = 0xff4a148c;
        arr_spindata.add(luckyItem);

        luckyItem = new LuckyItem();
        luckyItem.text = "9";
        luckyItem.icon = R.drawable.test1;
        luckyItem.color = 0xff2962ff;
        arr_spindata.add(luckyItem);

        luckyItem = new LuckyItem();
        luckyItem.text = "6";
        luckyItem.icon = R.drawable.trans;
        luckyItem.color = 0xff64dd17;
        arr_spindata.add(luckyItem);

        luckyItem = new LuckyItem();
        luckyItem.text = "5";
        luckyItem.icon = R.drawable.test1;
        luckyItem.color = 0xffffd600;
        arr_spindata.add(luckyItem);

        luckyItem = new LuckyItem();
        luckyItem.text = "2";
        luckyItem.icon = R.drawable.trans;
        luckyItem.color = 0xfff57f17;
        arr_spindata.add(luckyItem);

        // All three ads are requested up front so displayfbInterstitial and the native container
        // have something to show later.
        loadadmobInterstitialAd();
        loadfbInterstitialAd();
        loadNativeAd();

        point = findViewById(R.id.point);

        // Defaults to 3 when no count has been stored yet.
        spin_count = PreferencesHelper.getInstance().getIntValue(Constant.PREF_SPIN_KEY,3);

        ImageView ivBack = findViewById(R.id.iv_back);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clicksound();
                onBackPressed();
            }
        });

        prefs = this.getSharedPreferences("com.mycompany.myAppName", Context.MODE_PRIVATE);
        prefs_daily = this.getSharedPreferences("com.mycompany.myAppName", Context.MODE_PRIVATE);

        txt_remainspin = findViewById(R.id.txt_remainspin);
        txt_remainspin.setText(""+PreferencesHelper.getInstance().getIntValue(Constant.PREF_SPIN_KEY,3));

        // With no signed-in user, getCurrentUser returns null and getUid throws. The catch
        // swallows that, leaving mFirebaseUser null so the check below sends the user to Login.
        try {
            mFirebaseAuth = FirebaseAuth.getInstance();
            mFirebaseUser = mFirebaseAuth.getCurrentUser();
            mDatabase = FirebaseDatabase.getInstance().getReference();
            mUserId = mFirebaseUser.getUid();
        } catch (Exception e) {

        }

        // setupspin still runs in both branches, so the wheel is wired even while the activity is
        // finishing.
        if (mFirebaseUser == null)
        {
            Intent intent =  new Intent(this, Login.class);
            finish();
            startActivity(intent);
        } else {
            setPoint();
        }
        setupspin();
    }

    /**
     * Wires the rotate button and the landing listener. The two share checkrorate, spinPlayer and
     * the spins-left preference.
     */
    private void setupspin() {

        luckyWheelView = findViewById(R.id.normalWheel);
        luckyWheelView.setData(arr_spindata);
        // Six turns for the wheel view, matching the mRoundOfNumber used for the overlay image.
        luckyWheelView.setRound(6);

        img_round = findViewById(R.id.img_round);
        rotate = findViewById(R.id.rotate);
        rotate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps are ignored while a spin, dialog or ad is in progress. The flag is cleared
                // at once, and each branch below decides when it comes back.
                if (checkrorate) {
                    clicksound();
                    Setanimation(v);
                    checkrorate = false;
                    // Every sixth tap shows an interstitial and uses up no spin. checkrorate is
                    // restored right away because no dialog follows.
                    if (intadcount == 5) {
                        displayfbInterstitial();
                        intadcount = 0;
                        checkrorate = true;
                    } else {
                        intadcount++;
                        // Read again from preferences, since a rewarded ad may have raised it
                        // since the last tap.
                        spin_count = PreferencesHelper.getInstance().getIntValue(Constant.PREF_SPIN_KEY, 3);
                        if (spin_count != 0) {
                            // The user is checked on each spin. If signed out, the tap opens Login
                            // and returns before the count is decremented.
                            mFirebaseUser = mFirebaseAuth.getCurrentUser();
                            if (mFirebaseUser != null) {
                                spinPlayer.start();
                                // One random index drives both animations, so the overlay image
                                // and the wheel stop on the same segment.
                                int index = getRandomIndex();
                                mRoundOfNumber = 6;
                                rotateTo(index, img_round);
                                luckyWheelView.startLuckyWheelWithTargetIndex(index);
                            } else {
                                checkrorate = true;
                                Intent myIntent = new Intent(MainActivity.this, Login.class);
                                startActivity(myIntent);
                                return;
                            }
                            // Charged only after the wheel has started; the label is then
                            // refreshed from the stored value.
                            spin_count--;
                            PreferencesHelper.getInstance().setValue(Constant.PREF_SPIN_KEY, spin_count);
                            txt_remainspin.setText("" + PreferencesHelper.getInstance().getIntValue(Constant.PREF_SPIN_KEY, 3));
                        } else {

                            // Out of spins: a dialog offers a rewarded ad. Cancelling it only
                            // re-enables taps, while OK records the reward kind and asks
                            // displayRewardedVideoAd to show a video.
                            View dialogview = LayoutInflater.from(MainActivity.this).inflate(R.layout.addspin_dialog, null);
                            Button btn_ok = dialogview.findViewById(R.id.alert_btn_ok);
                            final Dialog alert = new Dialog(MainActivity.this);
                            alert.setContentView(dialogview);
                            alert.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                            alert.show();
                            alert.setOnCancelListener(new DialogInterface.OnCancelListener() {
                                @Override
                                public void onCancel(DialogInterface dialog) {
                                    checkrorate = true;
                                }
                            });
                            btn_ok.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    adreward = "getspin";
                                    displayRewardedVideoAd();
                                    checkrorate = true;
                                    alert.dismiss();
                                }
                            });
                        }
                    }
                }
            }
        });

        // Called when the wheel stops. It maps the 1-based landed index to the texts of
        // arr_spindata at index minus one, so index 1 gives "1" and index 10 gives "2".
        luckyWheelView.setLuckyRoundItemSelectedListener(new LuckyWheelView.LuckyRoundItemSelectedListener() {

            // Kept in the listener object, so an index outside 1 to 10 leaves the previous spin's
            // text in place.
            String item = "";

            @Override
            public void LuckyRoundItemSelected(int index) {
                switch (index) {
                    case 1:
                        item = "1";
                        break;
                    case 2:
                        item = "4";
                        break;
                    case 3:
                        item = "7";
                        break;
                    case 4:
                        item = "10";
                        break;
                    case 5:
                        item = "3";
                        break;
                    case 6:
                        item = "8";
                        break;
                    case 7:
                        item = "9";
                        break;
                    case 8:
                        item = "6";
                        break;
                    case 9:
                        item = "5";
                        break;
                    case 10:
                        item = "2";
                        break;
                }

                // After stop, a MediaPlayer cannot start again without being prepared. That is why
                // the branch below and the signed-in, online OK path release it and create a fresh
                // one.
                spinPlayer.stop();
                if (item.equalsIgnoreCase("Oops!")) {
                    Toast.makeText(MainActivity.this, "Try Again!", Toast.LENGTH_LONG).show();
                    spinPlayer.release();
                    spinPlayer = MediaPlayer.create(getApplicationContext(), R.raw.spin);

                } else {

                    // Exceptions while building the dialog are caught and dropped. Only the
                    // dialog's OK button restores checkrorate.
                    try {

                        LayoutInflater myLayout = LayoutInflater.from(getApplicationContext());
                        View dialogView = myLayout.inflate(R.layout.rewar_dialog, null);


                        ImageView dilogicon = dialogView.findViewById(R.id.img_dilogicon);
                        dilogicon.setImageResource(R.drawable.winner);

                        TextView txt_msg = dialogView.findViewById(R.id.txt_dialogmsg);
                        txt_msg.setText("Congrats \n You Win "+item+" Points!");

                        Button btn_ok = dialogView.findViewById(R.id.btn_ok);

                        final Dialog alert = new Dialog(MainActivity.this);
                        // Not cancelable, so the OK button is the only way to close it, and that
                        // button always restores checkrorate.
                        alert.setCancelable(false);

                        alert.setContentView(dialogView);
                        alert.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                        alert.show();

                        btn_ok.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Points are written only with a signed-in user and a live
                                // network; otherwise the spin's result is not stored.
                                if (mFirebaseUser != null) {
                                    if (isNetworkAvailable()) {

                                        // The date is stored as day-month-year text and the points
                                        // as a string, which setPoint later parses back with
                                        // Integer.parseInt.
                                        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
                                        String date = sdf.format(new Date());
                                        Model model;
                                        if (item.equals("1k")) {
                                            model = new Model(desc,date,"1000");
                                        } else {
                                            model = new Model(desc,date,item);
                                        }
                                        // push creates a new child with a unique key, so each win
                                        // is a separate record and the total is the sum of all of
                                        // them.
                                        mDatabase.child("users").child(mUserId).child("coin").push().setValue(model);
                                        setPoint();
                                        Toast.makeText(MainActivity.this,"Your Points Added Successfully!",Toast.LENGTH_LONG).show();
                                        spinPlayer.release();
                                        spinPlayer = MediaPlayer.create(getApplicationContext(), R.raw.spin);
                                    } else {
                                        // Stays until acted on. RETRY relaunches this activity's
                                        // own intent with CLEAR_TOP.
                                        Snackbar.make(findViewById(android.R.id.content), "No Network connection..!!", Snackbar.LENGTH_INDEFINITE)
                                                .setAction("RETRY", new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        Intent intent = getIntent();
                                                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                                        startActivity(intent);
                                                    }
                                                }).show();
                                    }
                                } else {
                                    Intent myIntent = new Intent(MainActivity.this, Login.class);
                                    startActivity(myIntent);
                                    finish();
                                }
                                // Runs for every outcome, including the Login redirect and no
                                // network, so a new tap is allowed once the dialog closes.
                                checkrorate = true;
                                alert.dismiss();
                            }
                        });
                    } catch (Exception e) {

                    }
                }
            }
        });
    }

    /**
     * Reads the user's coin node once, with no live listener, and sums every child's coin value.
     * Children that fail to map or parse are skipped. The label is set inside the loop, so with no
     * records it keeps its old text; records "4" and "10" show 4, then 14.
     */
    public void setPoint() {
        if (mFirebaseUser != null) {
            mUserId = mFirebaseUser.getUid();
            mDatabase = FirebaseDatabase.getInstance().getReference();
            mDatabase.child("users").child(mUserId).child("coin").addListenerForSingleValueEvent(new ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot dataSnapshot) {
                    coin = 0;
                    for (DataSnapshot postSnapshot : dataSnapshot.getChildren()) {
                        try {
                            Model model = postSnapshot.getValue(Model.class);
                            coin = coin + Integer.parseInt(model.getCoin());
                            point.setText("" + coin);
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

    /**
     * clickPlayer is created in onResume, which runs before the screen takes clicks.
     */
    public void clicksound() {
        clickPlayer.start();
    }

    public void Setanimation(View myView) {
        final Animation myAnim = AnimationUtils.loadAnimation(this, R.anim.bounce);

        // Use bounce interpolator with amplitude 0.2 and frequency 10
        MyBounceInterpolator interpolator = new MyBounceInterpolator(0.2, 10);
        myAnim.setInterpolator(interpolator);
        myView.startAnimation(myAnim);
    }

    /**
     * Reports only whether some network is connected, not whether Firebase can be reached.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = cm.getActiveNetworkInfo();
        return (activeNetworkInfo != null && activeNetworkInfo.isConnected());
    }


    /**
     * Releasing and recreating both players undoes the stop in onPause and gives a prepared player
     * for the next spin. The total is also refreshed and the rewarded ad resumed.
     */
    @Override
    public void onResume() {
        if (spinPlayer != null) {
            spinPlayer.release();
        }
        if (clickPlayer != null) {
            clickPlayer.release();
        }
        spinPlayer = MediaPlayer.create(getApplicationContext(), R.raw.spin);
        clickPlayer = MediaPlayer.create(getApplicationContext(), R.raw.click);
        setPoint();
        mRewardedVideoAd.resume(this);
        super.onResume();
    }

    /**
     * Chooses which interstitial to show. checkrorate is not restored here because the caller
     * resets it. Constant.checkaad true means it is Facebook's turn; it flips when Facebook has
     * nothing loaded, and flips back when AdMob has nothing. A shown Facebook ad sets it false and
     * a shown AdMob ad sets it true, so the two alternate. If neither can show, the flag is
     * toggled and both ads are reloaded.
     */
    public void displayfbInterstitial() {
        if (Constant.checkaad) {
            if (!interstitialAd.isAdLoaded()) {
                Constant.checkaad = false;
            } else {
                Constant.checkaad = true;
            }
        } else {

            if (!Constant.checkaad) {
                if (!interstitialadmobAd.isLoaded()) {
                    Constant.checkaad = true;
                } else {
                    Constant.checkaad = false;
                }
            }
        }

        if (interstitialAd.isAdLoaded() && Constant.checkaad) {

            // A non-cancelable waiting dialog covers the 1 s delay before the Facebook ad appears;
            // the AdMob branch waits 2 s.
            final AlertDialog waitingDialog = new SpotsDialog(MainActivity.this, R.style.Custom);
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
            final AlertDialog waitingDialog = new SpotsDialog(MainActivity.this, R.style.Custom);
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
            if (Constant.checkaad) {
                Constant.checkaad = false;
            } else {
                Constant.checkaad = true;
            }
            requestNewfbInterstitial();
            requestNewInterstitial();

        }
    }
    /**
     * Stopping spinPlayer here means it has to be rebuilt, which onResume does.
     */
    @Override
    public void onPause() {
        mRewardedVideoAd.pause(this);
        if (spinPlayer != null) {
            spinPlayer.stop();
        }
        super.onPause();
    }


    /**
     * nextInt(size) + 1 gives 1 to size (1 to 10 here), matching the 1-based cases of the
     * item-selected switch; 0 is never chosen.
     */
    private int getRandomIndex() {
        return new Random().nextInt((arr_spindata.size()  - 1) + 1) + 1;
    }

    /**
     * Resets the image's rotation to 0, then animates it to 270 plus the full turns, minus the
     * segment's angle, plus half a segment. With ten segments of 36 degrees and index 3: 270 +
     * 2160 - 108 + 18 = 2340 degrees over 6900 ms. Calls made while an animation is running are
     * ignored.
     */
    public void rotateTo(int position, final View v) {
        if (isRunning) return;
        mTargetIndex = position;

        v.setRotation(0);
        // 360 / size is integer division; with ten items each segment is 36 degrees and the
        // half-segment offset is 18.
        float target = 270 + (360 * mRoundOfNumber) - getAngleOfIndexTarget() + (((360) / arr_spindata.size()) / 2);

        v.animate().setInterpolator(new DecelerateInterpolator())
                .setDuration((1000 * mRoundOfNumber) + 900)
                .setListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animator) {
                        isRunning = true;
                    }

                    @Override
                    public void onAnimationEnd(Animator animator) {
                        isRunning = false;
                    }

                    @Override
                    public void onAnimationCancel(Animator animator) {
                    }

                    @Override
                    public void onAnimationRepeat(Animator animator) {
                    }
                })
                .rotation(target)
                .start();
    }

    /**
     * Returns segment width times index; index 0 is treated as 1, so both give 36 degrees with ten
     * items.
     */
    private float getAngleOfIndexTarget() {
        int targetIndex = mTargetIndex;
        if (mTargetIndex == 0) {
            targetIndex = 1;
        }

        return (360 / arr_spindata.size()) * targetIndex;
    }

    /**
     * Set and cleared by the overlay animator's start and end callbacks so that rotateTo skips
     * overlapping spins.
     */
    private boolean isRunning = false;

    /**
     * Requests the Facebook native ad. The listener inflates only the ad this field still holds,
     * and all other events are ignored.
     */
    private void loadNativeAd() {
        nativeAd = new NativeAd(this, this.getResources().getString(R.string.FB_NATIVE_ID));
        nativeAd.setAdListener(new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
                // Native ad finished downloading all assets
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Native ad impression
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Ignore ads other than the current one
                if (nativeAd == null || nativeAd != ad) {
                    return;
                }

                // Inflate Native Ad into Container
                inflateAd(nativeAd);
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Native ad clicked
            }

            @Override
            public void onError(Ad ad, AdError error) {
                // Native ad failed to load
            }
        });
        nativeAd.loadAd();
    }

    /**
     * Builds the ad view from ad_unit and adds it and an AdChoices icon to the layout. It fills
     * the text fields from the ad and registers only the title and call-to-action as clickable.
     * unregisterView first drops any earlier registration of this ad.
     */
    private void inflateAd(NativeAd nativeAd) {

        nativeAd.unregisterView();

        // Add the Ad view into the ad container.
        nativeAdContainer = findViewById(R.id.native_ad_container);
        LayoutInflater inflater = LayoutInflater.from(this);
        // Inflate the Ad view.
        adView = (LinearLayout) inflater.inflate(R.layout.ad_unit, nativeAdContainer, false);
        nativeAdContainer.addView(adView);

        // Add the AdChoices icon
        LinearLayout adChoicesContainer = findViewById(R.id.ad_choices_containerad);
        AdChoicesView adChoicesView = new AdChoicesView(this, nativeAd, true);
        adChoicesContainer.addView(adChoicesView, 0);

        // Create native UI using the ad metadata.
        AdIconView nativeAdIcon = adView.findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
        MediaView nativeAdMedia = adView.findViewById(R.id.native_ad_media);
        TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
        TextView nativeAdBody = adView.findViewById(R.id.native_ad_body);
        TextView sponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);
        Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);

        // Set the Text.
        nativeAdTitle.setText(nativeAd.getAdvertiserName());
        nativeAdBody.setText(nativeAd.getAdBodyText());
        nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
        // INVISIBLE keeps the button's space in the layout when the ad has no call to action.
        nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
        sponsoredLabel.setText(nativeAd.getSponsoredTranslation());


        // Create a list of clickable views
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);

        nativeAd.registerViewForInteraction(
                adView,
                nativeAdMedia,
                nativeAdIcon,
                clickableViews);
    }

    /**
     * Shows a rewarded video for adreward, Unity first if ready, otherwise AdMob if loaded. Unity
     * rewards arrive through UnityAdsListener.onUnityAdsFinish and AdMob ones through onRewarded,
     * both ending in PassrewardActivity. When neither is ready, the reward is granted at once and
     * a new AdMob load starts.
     */
    private void displayRewardedVideoAd() {
        PlayerMetaData playerMetaData = new PlayerMetaData(this);
        playerMetaData.setServerId("rikshot");
        playerMetaData.commit();
        MediationMetaData mediationMetaData = new MediationMetaData(this);
        mediationMetaData.setOrdinal(ordinal++);
        mediationMetaData.commit();
        // When Unity is not yet initialized, it is started here with the activity as listener
        // instead of UnityAdsListener.
        if (!UnityAds.isInitialized()) {
            UnityAds.initialize(this, "YOUR_UNITY_GAME_ID", this);
        }
        if (UnityAds.isReady()) {
            Toast.makeText(this, "show ads", Toast.LENGTH_SHORT).show();
            UnityAds.show(this, rewardedPlacementId);
        } else if (mRewardedVideoAd.isLoaded()) {
            Toast.makeText(this, "show ads", Toast.LENGTH_SHORT).show();
            mRewardedVideoAd.show();
        } else {
            if (!UnityAds.isInitialized()) {
                UnityAds.initialize(this, "YOUR_UNITY_GAME_ID", this);
            }
                loadRewardedVideoAd();
              PassrewardActivity();
      }
    }

    /**
     * "getspin" adds ten to the stored spins, so 0 becomes 10; any other value does nothing, and
     * adreward is cleared either way. The local spin_count shadows the field, but the tap handler
     * reads preferences again, so it sees the new count.
     */
    public void PassrewardActivity() {
        int spin_count = 0;
        switch (adreward) {
            case "getspin":
                spin_count = PreferencesHelper.getInstance().getIntValue(Constant.PREF_SPIN_KEY, 3);
                Toast.makeText(MainActivity.this, "Spin Increse successfully", Toast.LENGTH_SHORT).show();
                PreferencesHelper.getInstance().setValue(Constant.PREF_SPIN_KEY, spin_count+10);
                txt_remainspin.setText(""+PreferencesHelper.getInstance().getIntValue(Constant.PREF_SPIN_KEY,3));
                break;
        }adreward = "";
    }

    /**
     * Builds the AdMob interstitial and starts its first load; each time the ad is closed, another
     * is requested.
     */
    private void loadadmobInterstitialAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialadmobAd = new com.google.android.gms.ads.InterstitialAd(this);
        interstitialadmobAd.setAdUnitId(getString(R.string.INSTE_AD_ID));

        interstitialadmobAd.loadAd(adRequest);
        interstitialadmobAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
            }

            @Override
            public void onAdClosed() {
                requestNewInterstitial();
            }
        });
    }

    private void loadfbInterstitialAd() {
        interstitialAd = new InterstitialAd(this, getString(R.string.fb_interstitial_id));
        // Set listeners for the Interstitial Ad
        interstitialAd.setAdListener(this);
        // Load ads into Interstitial Ads
        interstitialAd.loadAd();
    }

    /**
     * Reloads the Facebook interstitial after it closes so displayfbInterstitial can show one
     * again.
     */
    @Override
    public void onInterstitialDismissed(Ad ad) {
        requestNewfbInterstitial();
    }

    @Override
    public void onDestroy() {
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        super.onDestroy();
    }
    /**
     * Loads only when nothing is ready, so an ad that is already loaded is not replaced.
     */
    public void requestNewInterstitial() {
        if (!interstitialadmobAd.isLoaded()) {
            AdRequest adRequest = new AdRequest.Builder().build();
            interstitialadmobAd.loadAd(adRequest);
        }
    }

    /**
     * Same rule for the Facebook interstitial: it loads only when none is loaded.
     */
    public void requestNewfbInterstitial() {
        if (!interstitialAd.isAdLoaded()) {
            interstitialAd.loadAd();
        }
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {
    }

    @Override
    public void onError(Ad ad, AdError adError) {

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
    public void onRewardedVideoAdLoaded() {

    }


    /**
     * Used only while the activity is the registered Unity listener; it records interstitial zones
     * but not rewarded ones.
     */
    @Override
    public void onUnityAdsReady(final String zoneId) {
        Utilities.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                switch (zoneId) {
                    case "video":
                    case "defaultZone":
                    case "defaultVideoAndPictureZone":
                    interstitialPlacementId = zoneId;
                        break;
                }
            }
        });
    }

    public void onRewardedVideoAdOpened() {

    }

    public void onRewardedVideoStarted() {
    }

    @Override
    public void onUnityAdsStart(String zoneId) {

    }

    /**
     * No reward is granted here; it only makes sure some Unity listener is registered after an ad
     * finishes.
     */
    @Override
    public void onUnityAdsFinish(String zoneId, UnityAds.FinishState finishState) {

        requestNewUnity();
    }
    // Implementation of Unity listener
    class UnityAdsListener implements IUnityAdsListener {

        /**
         * The zone ids are written on the UI thread, where displayRewardedVideoAd and
         * onBackPressed read them. Interstitial and rewarded zones each go to their own placement
         * field.
         */
        @Override
        public void onUnityAdsReady(final String zoneId) {
            DeviceLog.debug("onUnityAdsReady: " + zoneId);
            Utilities.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    switch (zoneId) {
                        case "video":
                        case "defaultZone":
                        case "defaultVideoAndPictureZone":
                            interstitialPlacementId = zoneId;
                            break;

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
        public void onUnityAdsStart(String zoneId) {
            DeviceLog.debug("onUnityAdsStart: " + zoneId);

        }

        @Override
        public void onUnityAdsFinish(String zoneId, UnityAds.FinishState result) {
            DeviceLog.debug("onUnityAdsFinish: " + zoneId + " - " + result);
            if (zoneId.equals(interstitialPlacementId)) {

            } else if (zoneId.equals(rewardedPlacementId) && result == UnityAds.FinishState.COMPLETED) {
                PassrewardActivity();
            }
        }

        @Override
        public void onUnityAdsError(UnityAds.UnityAdsError error, String message) {
            DeviceLog.debug("onUnityAdsError: " + error + " - " + message);
        }
    }

    public void onUnityAdsError(UnityAds.UnityAdsError error, String message) {
        DeviceLog.debug("onUnityAdsError: " + error + " - " + message);
    }

    /**
     * Registers the activity only when no listener is set, so the inner UnityAdsListener is never
     * replaced.
     */
    public void requestNewUnity() {

        if (UnityAds.getListener() == null) {
            UnityAds.setListener(this);
        }

    }

    /**
     * Back is ignored while checkrorate is false, that is, during a spin or its dialog. Otherwise
     * a ready Unity interstitial is shown and the activity closes as usual.
     */
    @Override
    public void onBackPressed() {
        if (checkrorate) {

            if (UnityAds.isReady(interstitialPlacementId)) {
                UnityAds.show(this, interstitialPlacementId);
            }
            super.onBackPressed();
        }
    }
    /**
     * Uses the AdMob rewarded instance, starts a load only when nothing is loaded, and routes its
     * callbacks to this activity.
     */
    private void loadRewardedVideoAd() {
        mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);

        if (!mRewardedVideoAd.isLoaded()) {
            mRewardedVideoAd.loadAd(getString(R.string.VIDEO_AD_ID), new AdRequest.Builder().build());
        }
        mRewardedVideoAd.setRewardedVideoAdListener(MainActivity.this);
    }

    public void onRewardedVideoAdFailedToLoad(int errorCode) {
    }

    /**
     * Shown on every close, whether or not onRewarded fired for that video.
     */
    @Override
    public void onRewardedVideoAdClosed() {
        Toast.makeText(MainActivity.this, "Please Show Full Ad!", Toast.LENGTH_SHORT).show();

    }

    /**
     * Applies the pending reward, then loads the next video so one is ready the next time spins
     * run out.
     */
    @Override
    public void onRewarded(RewardItem rewardItem) {
        PassrewardActivity();
        loadRewardedVideoAd();
    }

    @Override
    public void onRewardedVideoAdLeftApplication() {

    }

    @Override
    public void onRewardedVideoCompleted() {

    }
}
