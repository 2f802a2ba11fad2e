/*
 * Drives the home screen as a user would, through the UserSteps helpers. The tests cover the
 * hand-over from a signed-out launch, the login guard and the points total. They also cover the
 * help dialog, the history list, the exit prompt and reaching each game screen behind the
 * interstitial. Each test starts signed out, and those that sign in use a different address each.
 */
package com.fenbetec.dailyspin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.widget.ListView;
import android.widget.TextView;

import com.google.firebase.auth.FirebaseAuth;

import dmax.dialog.SpotsDialog;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;

import org.junit.Test;

public class HomeTest extends UserSteps {

    @Test
    public void signedOutStartHandsOverToLoginWhichSignsInToHome() {
        StartActivity start = launch();
        // With no signed-in user, the launched home screen finishes itself and starts Login.
        assertTrue(start.isFinishing());
        Login login = next(start, Login.class);
        type(login, R.id.email, "ann@example.com");
        type(login, R.id.password, "secret");
        click(login.findViewById(R.id.btn_login));
        assertTrue(login.isFinishing());
        StartActivity home = next(login, StartActivity.class);
        assertFalse(home.isFinishing());
        // A freshly signed-in user has no entries, so the total reads 0.
        assertEquals("0", text(home, R.id.point));
    }

    @Test
    public void loginRefusesAnEmptyField() {
        // Password is left empty first and then email, so both halves of the blank check are
        // tried.
        Login login = next(launch(), Login.class);
        type(login, R.id.email, "ann@example.com");
        click(login.findViewById(R.id.btn_login));
        assertEquals("Please enter your email and password", toast());
        type(login, R.id.email, "");
        type(login, R.id.password, "secret");
        click(login.findViewById(R.id.btn_login));
        // Neither tap may sign anyone in, start a screen or close the login screen.
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
        assertNull(shadowOf(login).getNextStartedActivity());
        assertFalse(login.isFinishing());
    }

    @Test
    public void homeShowsTheSumOfTheUsersOwnEntries() {
        signIn("bob@example.com");
        // Another user's 100 points must not count: 5 + 7 gives 12.
        store("another-user", new Model("Spin wheel", "01-01-2026", "100"));
        store(StartActivity.mUserId, new Model("Spin wheel", "01-01-2026", "5"));
        store(StartActivity.mUserId, new Model("Spin wheel", "01-01-2026", "7"));
        // A new launch is needed because the total is read when home starts, not when entries are
        // stored.
        assertEquals("12", text(launch(), R.id.point));
    }

    @Test
    public void helpShowsTheHelpFileUntilOk() throws Exception {
        StartActivity home = signIn("help@example.com");
        click(home.findViewById(R.id.btn_help));
        Dialog help = dialog();
        try (InputStream file = home.getAssets().open("help.txt")) {
            // The dialog must show the asset file byte for byte, decoded as UTF-8.
            assertEquals(new String(file.readAllBytes(), StandardCharsets.UTF_8), text(help, R.id.txthelp));
        }
        click(help.findViewById(R.id.btn_ok));
        assertFalse(help.isShowing());
    }

    @Test
    public void moreOptionsListsEachEntryAfterTheInterstitial() {
        StartActivity home = signIn("carl@example.com");
        store(StartActivity.mUserId, new Model("Spin wheel", "02-03-2026", "4"));
        store(StartActivity.mUserId, new Model("Lucky Number", "03-03-2026", "1000"));
        click(home.findViewById(R.id.btn_moreop));
        Dialog wait = dialog();
        // The button first shows a SpotsDialog; idling 2500 ms lets it close before
        // MoreOptionActivity is started.
        assertTrue(wait instanceof SpotsDialog && wait.isShowing());
        idle(2500);
        assertFalse(wait.isShowing());
        MoreOptionActivity more = next(home, MoreOptionActivity.class);
        ListView list = more.findViewById(R.id.list_history);
        // Child 1 is the second pushed entry, since rows keep push order.
        assertEquals(2, list.getChildCount());
        assertEquals("Lucky Number", ((TextView) list.getChildAt(1).findViewById(R.id.txt_desc)).getText());
        assertEquals("03-03-2026", ((TextView) list.getChildAt(1).findViewById(R.id.txt_date)).getText());
        assertEquals("1000", ((TextView) list.getChildAt(1).findViewById(R.id.txt_coin)).getText());
    }

    @Test
    public void backAsksWhetherToLeave() {
        StartActivity home = signIn("dan@example.com");
        home.onBackPressed();
        BackActivity ask = next(home, BackActivity.class);
        // No closes only the prompt and leaves home running.
        click(ask.findViewById(R.id.btn_no));
        assertTrue(ask.isFinishing());
        assertFalse(home.isFinishing());
        home.onBackPressed();
        ask = next(home, BackActivity.class);
        // Yes finishes the prompt as well, through finishAffinity.
        click(ask.findViewById(R.id.btn_yes));
        assertTrue(ask.isFinishing());
    }

    @Test
    public void homeButtonsReachTheirScreensWhicheverNetworksTurnAndWithNoAdLoaded() throws Exception {
        StartActivity home = signIn("eve@example.com");
        int[] buttons = {R.id.btn_spin, R.id.btn_lucy_spin, R.id.btn_moreop};
        Class<?>[] screens = {MainActivity.class, Lucky_no.class, MoreOptionActivity.class};
        // The flag is set before every click, so each button always meets the same network: spin
        // and history get true, lucky number gets false.
        for (int round = 0; round < 3; round++) {
            for (int i = 0; i < buttons.length; i++) {
                Constant.checkaad = i % 2 == 0;
                // In the last round fresh ad objects that never loaded replace the screen's own,
                // so each button must still reach its screen without a ready ad.
                if (round == 2) {
                    setField(home, "interstitialAd", new com.facebook.ads.InterstitialAd(home, "none"));
                    setField(home, "interstitialadmobAd", new com.google.android.gms.ads.InterstitialAd(home));
                }
                open(home, buttons[i], (Class<? extends Activity>) screens[i]);
            }
        }
    }

    private static void store(String uid, Model entry) {
        // push() gives every entry a new key, so storing twice adds two entries instead of
        // overwriting.
        StartActivity.mDatabase.child("users").child(uid).child("coin").push().setValue(entry);
    }

    private static void setField(Object owner, String name, Object value) throws Exception {
        // getDeclaredField looks only at the runtime class itself, so the field must be declared
        // on StartActivity.
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        field.set(owner, value);
    }
}
