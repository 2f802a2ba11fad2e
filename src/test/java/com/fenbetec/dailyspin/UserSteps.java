/*
 * Base for the Robolectric tests. Before each test it resets sign-in and ad-listener state. It
 * then offers steps that start activities the way the app's intents ask, type, click and let
 * simulated time pass. Other steps read the database, dialogs, toasts and texts. Every step that
 * touches the UI ends by idling the main looper, so posted work and animations advance before the
 * next assertion.
 */
package com.fenbetec.dailyspin;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import com.unity3d.ads.UnityAds;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

// What a user does, through the app's own screens as the app joins them
@RunWith(RobolectricTestRunner.class)
public abstract class UserSteps {

    @Before
    public void signedOutWithSound() throws Exception {
        // Every sound source gets media info of 100 ms length and no preparation delay, so the
        // app's sounds can play.
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(100, 0));
        Field auth = FirebaseAuth.class.getDeclaredField("instance");
        auth.setAccessible(true);
        // Clearing the static FirebaseAuth instance makes every test start with no signed-in user.
        auth.set(null, null);
        Field listeners = UnityAds.class.getDeclaredField("listeners");
        listeners.setAccessible(true);
        ((List<?>) listeners.get(null)).clear();
        // Paused frames advance only as idle moves the clock.
        ShadowChoreographer.setPaused(true);
    }

    // Starts the app from the manifest's launcher
    static StartActivity launch() {
        // The intent is null if the package has no launcher activity.
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.fenbetec.dailyspin");
        return start(StartActivity.class, intent);
    }

    static <T extends Activity> T start(Class<T> type, Intent intent) {
        // setup() runs create, start, resume and makes the window visible; the short idle then
        // lets posted work run.
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle(100);
        return activity;
    }

    // The screen that `from` opened last, started as the system would start it
    static <T extends Activity> T next(Activity from, Class<T> type) {
        // getNextStartedActivity removes the intent it returns, so each started screen can be
        // taken once; if nothing was started, the intent is null and the next line throws.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return start(type, intent);
    }

    static StartActivity signIn(String email) {
        // Signing in always goes through a signed-out launch and the login screen, with the same
        // password for every address.
        Login login = next(launch(), Login.class);
        type(login, R.id.email, email);
        type(login, R.id.password, "secret");
        click(login.findViewById(R.id.btn_login));
        return next(login, StartActivity.class);
    }

    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    static void click(View view) {
        view.performClick();
        idle(100);
    }

    // Lets time pass one frame at a time, so that the endless SpotsDialog animation doesn't hold the main looper
    static void idle(long millis) {
        // Steps of 50 ms run from 0 to millis inclusive, so idle(100) advances 150 ms and
        // idle(2500) advances 2550 ms.
        for (long t = 0; t <= millis; t += 50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    // Opens a screen of home's through the interstitial step
    static <T extends Activity> T open(StartActivity home, int button, Class<T> type) {
        click(home.findViewById(button));
        // 2500 ms covers the interstitial wait before the screen is started.
        idle(2500);
        return next(home, type);
    }

    static Model[] entries() {
        final List<Model> entries = new ArrayList<>();
        // The result holds what the listener added before this call returns; oldest entry first,
        // since pushed keys sort by time.
        StartActivity.mDatabase.child("users").child(StartActivity.mUserId).child("coin")
                .addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot dataSnapshot) {
                        for (DataSnapshot entry : dataSnapshot.getChildren()) {
                            entries.add(entry.getValue(Model.class));
                        }
                    }

                    @Override
                    public void onCancelled(DatabaseError databaseError) {
                    }
                });
        return entries.toArray(new Model[0]);
    }

    static void assertEntry(Model entry, String desc, String coin) {
        assertEquals(desc, entry.getDesc());
        // Entries must carry today's date in dd-MM-yyyy form.
        assertEquals(new SimpleDateFormat("dd-MM-yyyy").format(new Date()), entry.getDate());
        assertEquals(coin, entry.getCoin());
    }

    static Dialog dialog() {
        // Returns the latest dialog even after it was dismissed, so callers check isShowing where
        // it matters.
        return ShadowDialog.getLatestDialog();
    }

    static String text(Object holder, int id) {
        // The holder may be a Dialog, a View or an Activity; anything else fails the cast, and so
        // does a view that is not a TextView.
        View view = holder instanceof Dialog ? ((Dialog) holder).findViewById(id)
                : holder instanceof View ? ((View) holder).findViewById(id) : ((Activity) holder).findViewById(id);
        return ((TextView) view).getText().toString();
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }
}
