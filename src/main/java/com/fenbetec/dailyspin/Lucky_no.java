/*
 * Runs a lucky-number spin game: the player picks one of ten values, spins a ten-slice wheel, and
 * wins that value in points when the wheel stops on it. A rotate press picks a slot through
 * getRandomIndex and animates both the wheel view and a separate image to it. The wheel's
 * selection callback then compares the landed text with the chosen number, and on a win pushes a
 * record under users/<uid>/coin in Firebase and re-sums the balance through setPoint. The
 * checkrorate flag blocks spins and the back key from an accepted press until a prompt or result
 * dialog closes. After five spins the next press shows a Facebook or AdMob interstitial instead,
 * alternating via Constant.checkaad, and leaving the screen may show a Unity ad.
 */
package com.fenbetec.dailyspin;

import android.animation.Animator;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageButton;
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
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;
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
 * Implements the Facebook interstitial listener so the activity itself receives that ad's
 * callbacks, and the Unity Ads listener to track which placement is ready.
 */
public class Lucky_no extends AppCompatActivity implements InterstitialAdListener,IUnityAdsListener {

    private LuckyWheelView luckyWheelView;

    TextView point;
    ImageView img_round;
    TextView no;
    /**
     * Wheel slices in display order. The slot numbers used by getRandomIndex and the selection
     * listener are list position plus one, so "1" is slot 1 and "1k" is slot 2. Reordering this
     * list means changing the switch in the selection listener too.
     */
    public static List<LuckyItem> arr_luckyspindata;

    /**
     * Choices offered in the pick dialog. Each must equal a slice text (ignoring case) for a win
     * to be possible, so "1k" here pairs with the "1k" slice.
     */
    static final String[] numbers = new String[]{"1", "2", "3", "4", "5", "6", "7", "8","1k","100"};
    MediaPlayer clickPlayer;
    private InterstitialAd interstitialAd;
    private com.google.android.gms.ads.InterstitialAd interstitialadmobAd;
    MediaPlayer spinPlayer;
    /**
     * Slot the rotating image is heading for, read by getAngleOfIndexTarget while rotateTo
     * computes the final angle.
     */
    private int mTargetIndex;
    /**
     * Number of full turns in the image rotation; it also adds a second per turn to the animation
     * duration.
     */
    private int mRoundOfNumber;
    ProgressDialog progressDialog;
    public static FirebaseAuth mFirebaseAuth;
    /**
     * Counts spins that actually started. When it reaches 5, the next rotate press shows an
     * interstitial instead and resets it to 0.
     */
    int intadcount;
    public static FirebaseUser mFirebaseUser;
    private String interstitialPlacementId = "video";
    /**
     * Running balance, rebuilt from zero by setPoint on each read.
     */
    static int coin;
    public static String mUserId;
    public static DatabaseReference mDatabase;
    /**
     * Gate for the rotate button and back key. It is cleared as soon as a spin press is accepted.
     * It is set again only when the ad branch runs, login is required, or a prompt or result
     * dialog is closed.
     */
    boolean checkrorate = true;
    NativeAd nativeAd;
    LinearLayout nativeAdContainer,adView;
    /**
     * Description stored with each pushed coin record; switched to "Lucky Number" only around a
     * win push and then restored.
     */
    public static String desc="Spin wheel";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lucky);
        // Hides the status bar so the wheel screen is full-screen.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // Created before the wheel is wired so spinPlayer exists for the first spin.
        CreateSpinsound();

        // Builds the ten slices, alternating two icons; each color is an ARGB constant.
        arr_luckyspindata = new ArrayList<>();

        LuckyItem luckyItem1 = new LuckyItem();
        luckyItem1.text = "1";
        luckyItem1.icon = R.drawable.trans;
        luckyItem1.color = 0xFF4A148C;
        arr_luckyspindata.add(luckyItem1);

        LuckyItem luckyItem2 = new LuckyItem();
        luckyItem2.text = "1k";
        luckyItem2.icon = R.drawable.test1;
        luckyItem2.color = 0xFF2962FF;
        arr_luckyspindata.add(luckyItem2);

        LuckyItem luckyItem3 = new LuckyItem();
        luckyItem3.text = "7";
        luckyItem3.icon = R.drawable.trans;
        luckyItem3.color = 0xFF64DD17;
        arr_luckyspindata.add(luckyItem3);

        LuckyItem luckyItem4 = new LuckyItem();
        luckyItem4.text = "100";
        luckyItem4.icon = R.drawable.test1;
        luckyItem4.color = 0xFFFFD600;
        arr_luckyspindata.add(luckyItem4);

        LuckyItem luckyItem5 = new LuckyItem();
        luckyItem5.text = "5";
        luckyItem5.icon = R.drawable.trans;
        luckyItem5.color = 0xFFFFCC80;
        arr_luckyspindata.add(luckyItem5);

        LuckyItem luckyItem6 = new LuckyItem();
        luckyItem6.text = "8";
        luckyItem6.icon = R.drawable.test1;
        luckyItem6.color = 0xFF4A148C;
        arr_luckyspindata.add(luckyItem6);

        LuckyItem luckyItem7 = new LuckyItem();
        luckyItem7.text = "2";
        luckyItem7.icon = R.drawable.trans;
        luckyItem7.color = 0xFF2962FF;
        arr_luckyspindata.add(luckyItem7);

        LuckyItem luckyItem8 = new LuckyItem();
        luckyItem8.text = "6";
        luckyItem8.icon = R.drawable.test1;
        luckyItem8.color = 0xFF64DD17;
        arr_luckyspindata.add(luckyItem8);

        LuckyItem luckyItem9 = new LuckyItem();
        luckyItem9.text = "3";
        luckyItem9.icon = R.drawable.trans;
        luckyItem9.color = 0xFFFFD600;
        arr_luckyspindata.add(luckyItem9);

        LuckyItem luckyItem10 = new LuckyItem();
        luckyItem10.text = "4";
        luckyItem10.icon = R.drawable.test1;
        luckyItem10.color = 0xFFF57F17;
        arr_luckyspindata.add(luckyItem10);

        // Ads start loading at launch so one may be ready by the time the spin count reaches five.
        loadadmobInterstitialAd();
        loadfbInterstitialAd();
        loadNativeAd();

        point = findViewById(R.id.point);
        no =  findViewById(R.id.txtno);
        no.setText("--");

        // The back arrow goes through onBackPressed, so it is ignored while a spin or dialog is
        // pending.
        ImageView iv_back= findViewById(R.id.iv_back);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clicksound();
                onBackPressed();
            }
        });

        img_round= findViewById(R.id.img_round);

        progressDialog = new ProgressDialog(this);

        // Replaces the AdMob interstitial made by loadadmobInterstitialAd with a new instance and
        // loads it. Closing an ad calls requestNewInterstitial to load the next one.
        interstitialadmobAd = new com.google.android.gms.ads.InterstitialAd(this);
        interstitialadmobAd.setAdUnitId(getResources().getString(R.string.INSTE_AD_ID));

        AdRequest adRequest = new AdRequest.Builder().build();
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

        // With no signed-in user, getUid throws and the empty catch leaves mUserId unchanged. Spin
        // presses later send such users to Login.
        try {
            mFirebaseAuth = FirebaseAuth.getInstance();
            mFirebaseUser = mFirebaseAuth.getCurrentUser();
            mDatabase = FirebaseDatabase.getInstance().getReference();
            mUserId = mFirebaseUser.getUid();
        }
        catch (Exception e)
        {}

        // Tapping the number label opens a grid of numbers, for signed-in users only; for others
        // the tap does nothing. The chosen item is written to the label, which is the only place
        // the pick is kept.
        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                mFirebaseUser = mFirebaseAuth.getCurrentUser();

                if(mFirebaseUser != null) {
                    final Dialog dialog = new Dialog(Lucky_no.this);
                    dialog.setTitle("Select a Lucky No.");
                    dialog.setContentView(R.layout.choose_lucy_no_dialog);
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                    dialog.show();

                    GridView gridView = dialog.findViewById(R.id.calendar_grid);
                    gridView.setAdapter(new ArrayAdapter(Lucky_no.this, R.layout.grid_item, numbers));
                    gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                            no.setText(numbers[i]);
                            dialog.dismiss();
                        }
                    });
                }
            }
        });
        setupspin();
    }

    /**
     * Wires the wheel data, the rotate button and the end-of-spin handler. The rotate press and
     * the selection callback share state only through checkrorate, intadcount and the text of the
     * no label.
     */
    private void setupspin() {

        luckyWheelView = findViewById(R.id.luckyspin);
        luckyWheelView.setData(arr_luckyspindata);
        // Six rounds for the wheel library, the same value rotateTo receives through
        // mRoundOfNumber.
        luckyWheelView.setRound(6);

        img_round= findViewById(R.id.img_round);

        Button btn_rotate= findViewById(R.id.rotate);
        btn_rotate.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                // Ignores presses while a spin or dialog is pending, so a second tap cannot start
                // an overlapping spin.
                if(checkrorate) {

                    clicksound();
                    Setanimation(view);

                    checkrorate = false;

                    // Trace: spins raise intadcount from 1 to 5. At 5, this press shows an ad,
                    // resets the count to 0 and reopens the gate without spinning.
                    if (intadcount == 5) {
                        displayfbInterstitial();
                        intadcount = 0;
                        checkrorate = true;
                    } else {

                        mFirebaseUser = mFirebaseAuth.getCurrentUser();

                        if (mFirebaseUser != null) {

                            // "--" is the placeholder for no pick yet. The prompt dialog reopens
                            // the gate when it closes.
                            if (no.getText().toString().equals("--")) {
                                ShowChooseLuckyNumdialog();
                            } else {
                                // The wheel view and img_round get the same slot, so the image
                                // stops in line with the landed slice. intadcount rises only when
                                // a spin actually starts.
                                spinPlayer.start();
                                int index = getRandomIndex();
                                mRoundOfNumber = 6;
                                rotateTo(index, img_round);
                                luckyWheelView.startLuckyWheelWithTargetIndex(index);
                                intadcount++;
                            }
                        } else {
                            // Reopens the gate before leaving, since no result dialog will do it.
                            checkrorate = true;
                            Intent intent = new Intent(Lucky_no.this, Login.class);
                            startActivity(intent);
                        }
                    }
                }
            }
        });

        // Runs when the wheel stops. It maps the slot to its slice text, recreates the spin sound,
        // and opens a win or loss dialog. Each dialog's OK button clears the pick and reopens the
        // gate.
        luckyWheelView.setLuckyRoundItemSelectedListener(new LuckyWheelView.LuckyRoundItemSelectedListener() {
            // A field of the listener rather than a local, so a slot outside 1 to 10 leaves the
            // text from the previous spin.
            String item="";
            @Override
            public void LuckyRoundItemSelected(int index) {
                // Must mirror the order of arr_luckyspindata: slot n is list position n minus one.
                switch (index){
                    case 1: item = "1"; break;
                    case 2: item = "1k"; break;
                    case 3: item = "7"; break;
                    case 4: item = "100"; break;
                    case 5: item = "5"; break;
                    case 6: item = "8"; break;
                    case 7: item = "2"; break;
                    case 8: item = "6"; break;
                    case 9: item = "3"; break;
                    case 10: item = "4"; break;
                    default: break;
                }

                // A stopped MediaPlayer cannot start again without being prepared, so a fresh one
                // is created for the next spin.
                spinPlayer.stop();
                CreateSpinsound();

                try {
                    // Case-insensitive match of the landed text with the label. For example, slot
                    // 2 gives "1k", which wins only if the player picked "1k".
                    if (item.equalsIgnoreCase(no.getText().toString()))
                    {
                        View alertLayout = LayoutInflater.from(getApplicationContext()).inflate(R.layout.rewar_dialog, null);
                        ImageView icon = alertLayout.findViewById(R.id.img_dilogicon);
                        icon.setImageResource(R.drawable.winner);

                        TextView msg= alertLayout.findViewById(R.id.txt_dialogmsg);
                        msg.setText("Congrats You Win "+item+" Points!");

                        Button btn_ok= alertLayout.findViewById(R.id.btn_ok);

                        // Win and loss dialogs share the rewar_dialog layout and differ only in
                        // icon and message. Being non-cancelable, they can only be closed with OK,
                        // which performs the reset.
                        final Dialog dialog= new Dialog(Lucky_no.this);
                        dialog.setCancelable(false);
                        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        dialog.setContentView(alertLayout);
                        dialog.show();

                        btn_ok.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                                // mFirebaseUser is the value read at the last rotate press.
                                if (mFirebaseUser != null) {
                                    if (isNetworkAvailable()) {

                                        // The record carries the day as day-month-year text.
                                        SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy");
                                        String date = dateFormat.format(new Date());
                                        desc="Lucky Number";

                                        Model mod;
                                        // The 1k slice is stored as "1000" because setPoint parses
                                        // each coin value as an integer before adding it.
                                        if(item.equals("1k"))
                                        {
                                            mod = new Model(desc, date, "1000");
                                        }
                                        else
                                        {
                                            mod = new Model(desc, date, item);
                                        }

                                        // push() adds a child with a generated key. Every win
                                        // therefore becomes a separate record under the user's
                                        // coin node instead of changing a single total.
                                        mDatabase.child("users").child(mUserId).child("coin").push().setValue(mod);
                                        desc="Spin wheel";

                                        // Re-reads all records to refresh the shown balance.
                                        setPoint();

                                        Toast.makeText(Lucky_no.this, "Your Points Added Successfully!",Toast.LENGTH_LONG).show();

                                        CreateSpinsound();

                                    } else {
                                        // Offline wins are not stored. RETRY relaunches this
                                        // activity from its own intent with
                                        // FLAG_ACTIVITY_CLEAR_TOP.
                                        Snackbar.make(findViewById(android.R.id.content), "No Network connection..!!", Snackbar.LENGTH_INDEFINITE).setAction("RETRY", new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {

                                                Intent i = getIntent();
                                                i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                                startActivity(i);
                                            }
                                        }).show();
                                    }
                                }
                                else {
                                    Intent intent = new Intent(Lucky_no.this, Login.class);
                                    startActivity(intent);
                                    finish();
                                }

                                // Runs in every branch, so a number must be picked again before
                                // the next spin.
                                checkrorate=true;
                                no.setText("--");
                                dialog.dismiss();
                            }
                        });
                    }
                    else
                    {
                        CreateSpinsound();
                        View alertLayout = LayoutInflater.from(getApplicationContext()).inflate(R.layout.rewar_dialog, null);

                        ImageView icon = alertLayout.findViewById(R.id.img_dilogicon);
                        icon.setImageResource(R.drawable.badluckk);

                        TextView msg= alertLayout.findViewById(R.id.txt_dialogmsg);
                        msg.setText("Sorry...! you loose...\n Better Luck Next Time!");

                        Button btn_ok= alertLayout.findViewById(R.id.btn_ok);

                        final Dialog dialog=new Dialog(Lucky_no.this);
                        dialog.setCancelable(false);
                        dialog.setContentView(alertLayout);
                        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        dialog.show();

                        btn_ok.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // The loss path also resets the pick and reopens the gate, without
                                // writing anything.
                                CreateSpinsound();
                                no.setText("--");
                                checkrorate=true;
                                dialog.dismiss();

                            }
                        });
                    }
                }
                catch (Exception e){}

            }
        });
    }

    /**
     * Draws a slot from 1 to the list size and limits how often slot 2, the "1k" slice, is
     * returned. Each draw of slot 2 bumps a stored counter through check1k and is kept only if the
     * counter was 1 or 2 before the bump; otherwise it redraws. Trace: counter 0 → 1, redraw; 1 →
     * 2, returned; 2 → 3, returned; 3 to 14 redraw, and reaching 15 resets to 0. Two of every
     * fifteen slot-2 draws stand.
     */
    private int getRandomIndex() {

        int chkcnt = PreferencesHelper.getInstance().getIntValue("pref_1kcheck_key", 0);
        // Simplifies to nextInt(size) + 1, giving 1 to size inclusive and never 0.
        int rand = new Random().nextInt((arr_luckyspindata.size() - 1) - 0 + 1) + 1;

        if (rand==2)
        {
            if(chkcnt == 1 || chkcnt == 2)
            {
                check1k(1);
                return rand;
            }
            else
            {
                check1k(1);
                return getRandomIndex();
            }
        }
        else
        {
            return rand;
        }
    }

    /**
     * Adds value to the counter stored under pref_1kcheck_key and wraps it to 0 only when it lands
     * exactly on 15. getRandomIndex always passes 1, so the counter steps through 0 to 14.
     */
    public void check1k(int value) {
        Log.e("Point 1K",String.valueOf(value));
        int chkcont = PreferencesHelper.getInstance().getIntValue("pref_1kcheck_key", 0);
        PreferencesHelper.getInstance().setValue("pref_1kcheck_key", chkcont+value);
        if (PreferencesHelper.getInstance().getIntValue("pref_1kcheck_key", 0)==15)
        {
            PreferencesHelper.getInstance().setValue("pref_1kcheck_key", 0);
        }
    }

    /**
     * Needs clickPlayer to exist, which onResume ensures before the screen takes taps.
     */
    public void clicksound() {
        clickPlayer.start();
    }

    /**
     * Plays the bounce animation on the pressed view with a MyBounceInterpolator built from 0.2
     * and 10.
     */
    public void Setanimation(View view) {
        final Animation myAnim = AnimationUtils.loadAnimation(this, R.anim.bounce);

        MyBounceInterpolator interpolator = new MyBounceInterpolator(0.2, 10);
        myAnim.setInterpolator(interpolator);
        view.startAnimation(myAnim);
    }

    /**
     * Reads the user's coin records once and sums them into coin, updating the label after each
     * record. Records whose value fails to parse are skipped by the empty catch. With no records,
     * the label keeps its old text. Does nothing if no user was signed in at the last check.
     */
    public void setPoint() {

        if(mFirebaseUser != null) {
            mUserId = mFirebaseUser.getUid();
            mDatabase = FirebaseDatabase.getInstance().getReference();
            mDatabase.child("users").child(mUserId).child("coin").addListenerForSingleValueEvent(new ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot snapshot) {

                    coin = 0;
                    for (DataSnapshot ds : snapshot.getChildren()) {
                        try{
                            Model mod = ds.getValue(Model.class);
                            coin += Integer.parseInt(mod.getCoin());
                            point.setText(coin + "");
                        }
                        catch (Exception e)
                        {}
                    }
                }

                @Override
                public void onCancelled(DatabaseError databaseError) {

                }
            });
        }
    }

    /**
     * True only when an active network exists and reports itself connected.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) this.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    /**
     * Recreates both sound players, releasing the previous click player. The spin player must be
     * recreated because onPause stops it, and a stopped player cannot restart unprepared. The
     * balance is then refreshed.
     */
    @Override
    public void onResume() {

        CreateSpinsound();
        if (clickPlayer != null) {
            clickPlayer.release();
        }
        clickPlayer = MediaPlayer.create(getApplicationContext(), R.raw.click);

        super.onResume();
        setPoint();
    }
    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }

    /**
     * Stops the spin sound when the screen goes to the background; onResume supplies a new player.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (spinPlayer != null) {
            spinPlayer.stop();
        }
    }

    /**
     * True between the start and end of the image rotation; rotateTo returns at once while it is
     * set.
     */
    private boolean isRunning = false;
    /**
     * Spins the given view to the target slot, from 0 to full turns plus an offset, on a
     * decelerating curve. Trace for ten slices and slot 3: slice width 36, target angle 108,
     * offset 270 - 108 + 18 = 180. The end rotation is 6 * 360 + 180 = 2340 degrees over 6 * 1000
     * + 900 = 6900 ms.
     */
    public void rotateTo(int index_item, View imgrotateview) {

        if (isRunning) {
            return;
        }
        this.mTargetIndex = index_item;
        // Starting from 0 makes the end angle absolute, independent of where the last spin
        // stopped.
        imgrotateview.setRotation(0f);

        // Full turns plus the offset that brings the centre of the target slice under the pointer
        float anglePlus = 270 - getAngleOfIndexTarget() + (360 / arr_luckyspindata.size()) / 2;
        float max = mRoundOfNumber * 360 + anglePlus;
        imgrotateview.animate()
                .setInterpolator(new DecelerateInterpolator())
                .setDuration(((mRoundOfNumber * 1000) + 900))
                .setListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        isRunning = true;
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        isRunning = false;

                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                })
                .rotation(max)
                .start();
    }

    /**
     * Slot times slice width, both integers, so ten slices give 36 per slot. Slot 0 is treated as
     * slot 1.
     */
    private float getAngleOfIndexTarget() {
        int index = mTargetIndex;
        if (index == 0) {
            index = 1;
        }
        return (360 / arr_luckyspindata.size() * (index));
    }

    /**
     * Asks the player to pick a number first. Both cancelling and the done button reopen the gate
     * that the rotate press closed.
     */
    public void ShowChooseLuckyNumdialog() {

        View alertLayout = LayoutInflater.from(getApplicationContext()).inflate(R.layout.choose_no_alert_dialog, null);

        ImageButton btn_done = alertLayout.findViewById(R.id.btn_done);

        final Dialog dialog=new Dialog(Lucky_no.this);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.setContentView(alertLayout);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                checkrorate = true;
            }
        });

        btn_done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                checkrorate = true;
                dialog.dismiss();

            }
        });
    }

    /**
     * Requests a Facebook native ad; when it loads, inflateAd builds its view into the screen.
     */
    private void loadNativeAd() {
        nativeAd = new NativeAd(this, getResources().getString(R.string.FB_NATIVE_ID));
        NativeAdListener nativeAdListener = new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {

            }

            @Override
            public void onError(Ad ad, AdError adError) {

            }

            @Override
            public void onAdLoaded(Ad ad) {

                // Ignores load callbacks for any ad other than the current one.
                if (nativeAd == null || nativeAd != ad) {
                    return;
                } else {
                    inflateAd(nativeAd);
                }
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        };
        nativeAd.setAdListener(nativeAdListener);

        nativeAd.loadAd();
    }

    /**
     * Detaches the ad from earlier views, then adds a fresh ad_unit layout and puts an AdChoices
     * view at the front of its container. It fills the text fields and registers the layout so
     * only the title and call-to-action button take clicks.
     */
    private void inflateAd(NativeAd nativeAd) {
        nativeAd.unregisterView();
        nativeAdContainer = findViewById(R.id.native_ad_container);
        LayoutInflater inflater = LayoutInflater.from(this);
        adView = (LinearLayout) inflater.inflate(R.layout.ad_unit, nativeAdContainer, false);
        nativeAdContainer.addView(adView);

        LinearLayout adChoicesContainer = findViewById(R.id.ad_choices_containerad);
        AdChoicesView adChoicesView = new AdChoicesView(this, nativeAd, true);
        adChoicesContainer.addView(adChoicesView, 0);

        AdIconView nativeAdIcon = adView.findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
        MediaView nativeAdMedia = adView.findViewById(R.id.native_ad_media);
        TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
        TextView nativeAdBody = adView.findViewById(R.id.native_ad_body);
        TextView sponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);
        Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);

        nativeAdTitle.setText(nativeAd.getAdvertiserName());
        nativeAdBody.setText(nativeAd.getAdBodyText());
        nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
        // The button shows only if the ad has a call to action; INVISIBLE keeps its space in the
        // layout.
        nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
        sponsoredLabel.setText(nativeAd.getSponsoredTranslation());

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
     * Releases the old spin player before making a new one, so at most one is held at a time.
     */
    public void CreateSpinsound() {
        if (spinPlayer != null) {
            spinPlayer.release();
        }
        spinPlayer= MediaPlayer.create(getApplicationContext(), R.raw.spin);
    }

    /**
     * Shows an interstitial after a short spinner, alternating networks through Constant.checkaad:
     * true means Facebook's turn, false means AdMob's.
     */
    public void displayfbInterstitial() {

        // First hands the turn to the other network when the current one has no ad loaded.
        if (Constant.checkaad) {
            if (!interstitialAd.isAdLoaded()) {
                Constant.checkaad = false;
            } else {
                Constant.checkaad = true;
            }
        } else if (!Constant.checkaad) {
            if (!interstitialadmobAd.isLoaded()) {
                Constant.checkaad = true;
            } else {
                Constant.checkaad = false;
            }
        }

        // Facebook shows after 1 s and passes the turn to AdMob; AdMob shows after 2 s and passes
        // it back. The toast appears right away, before the ad.
        if (interstitialAd.isAdLoaded() && Constant.checkaad) {
            final AlertDialog dialog = new SpotsDialog(this, R.style.Custom);
            dialog.setCancelable(false);
            dialog.show();
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    dialog.dismiss();
                    interstitialAd.show();
                    Constant.checkaad = false;
                }
            }, 1000);
            Toast.makeText(this, "show ads", Toast.LENGTH_SHORT).show();
        } else if (interstitialadmobAd.isLoaded()) {
            final AlertDialog dialog = new SpotsDialog(this, R.style.Custom);
            dialog.setCancelable(false);
            dialog.show();
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    dialog.dismiss();
                    interstitialadmobAd.show();
                    Constant.checkaad = true;
                }
            }, 2000);
            Toast.makeText(this, "show ads", Toast.LENGTH_SHORT).show();
        } else {
            // Neither ad is loaded: the turn flips and both networks start loading, so a later
            // call may find one ready.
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
     * Creates the AdMob interstitial, starts its first load, and reloads whenever an ad closes.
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

    /**
     * The activity is this ad's listener, so onInterstitialDismissed below handles the reload.
     */
    private void loadfbInterstitialAd() {

        interstitialAd = new InterstitialAd(this, getString(R.string.fb_interstitial_id));
        interstitialAd.setAdListener(this);
        interstitialAd.loadAd();
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {

    }

    @Override
    public void onAdLoaded(Ad ad) {

    }

    @Override
    public void onAdClicked(Ad ad) {

    }

    @Override
    public void onError(Ad ad, AdError adError) {

    }

    @Override
    public void onLoggingImpression(Ad ad) {

    }

    /**
     * Loads the next Facebook ad once one is closed.
     */
    @Override
    public void onInterstitialDismissed(Ad ad) {
        requestNewfbInterstitial();
    }

    /**
     * Frees the Facebook interstitial before the activity goes away.
     */
    @Override
    public void onDestroy() {
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        super.onDestroy();
    }

    /**
     * Loads only when no ad is ready, so a loaded ad is never replaced.
     */
    public void requestNewInterstitial() {
        if (!interstitialadmobAd.isLoaded()) {
            AdRequest adRequest = new AdRequest.Builder().build();
            interstitialadmobAd.loadAd(adRequest);
        }
    }

    /**
     * Same guard as requestNewInterstitial, for the Facebook ad.
     */
    public void requestNewfbInterstitial() {
        if (!interstitialAd.isAdLoaded()) {
            interstitialAd.loadAd();
        }
    }

    /**
     * Remembers the latest ready placement among three known zone names. It runs on the UI thread,
     * the thread onBackPressed reads it from; other zone names are ignored.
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

                    default:
                        break;
                }
            }
        });
    }

    @Override
    public void onUnityAdsStart(String zoneId) {

    }

    @Override
    public void onUnityAdsFinish(String zoneId, UnityAds.FinishState state) {
        // A finished Unity ad leads to re-registering this activity as listener when none is set.
        requestNewUnity();
    }

    @Override
    public void onUnityAdsError(UnityAds.UnityAdsError error, String message) {
        DeviceLog.debug("onUnityAdsError: " + error + " - " + message);
    }

    public void requestNewUnity() {
        if (UnityAds.getListener() == null) {
            UnityAds.setListener(this);
        }
    }

    /**
     * Back does nothing while checkrorate is false, so the player cannot leave during a spin or an
     * open dialog. Otherwise it shows a Unity ad for the stored placement if one is ready, then
     * leaves.
     */
    @Override
    public void onBackPressed() {
        if(checkrorate){
            if (UnityAds.isReady(interstitialPlacementId)) {
                UnityAds.show(this, interstitialPlacementId);
            }
            super.onBackPressed();
        }

    }
}
