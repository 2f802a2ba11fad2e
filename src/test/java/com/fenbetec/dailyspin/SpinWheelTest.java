/*
 * Tests the spin-wheel screen: winning the slice under the pointer, counting down spins across
 * visits, and the interstitial on every sixth tap. It also covers the rewarded ad at zero spins,
 * the offline retry, back handling during a turn and the native ad views. Native graphics mode
 * lets the wheel be drawn to a bitmap, so the colour under the pointer can be compared with the
 * slice that was won.
 */
package com.fenbetec.dailyspin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.AdChoicesView;

import dmax.dialog.SpotsDialog;

import khangtran.preferenceshelper.PreferencesHelper;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import rubikstudio.library.LuckyWheelView;
import rubikstudio.library.model.LuckyItem;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SpinWheelTest extends UserSteps {

    private static String spin(MainActivity wheel) {
        click(wheel.findViewById(R.id.rotate));
        idle(7500);
        return text(dialog(), R.id.txt_dialogmsg);
    }

    @Test
    public void aSpinWinsThePointsOfTheSliceUnderThePointer() {
        StartActivity home = signIn("spin@example.com");
        MainActivity wheel = open(home, R.id.btn_spin, MainActivity.class);
        // A new user starts with 3 spins, and the count drops at the tap rather than when the
        // wheel stops.
        assertEquals("3", text(wheel, R.id.txt_remainspin));
        click(wheel.findViewById(R.id.rotate));
        assertEquals("2", text(wheel, R.id.txt_remainspin));
        idle(7500);
        // After the turn the image has rotated through more than five full turns.
        assertTrue(wheel.findViewById(R.id.img_round).getRotation() > 360 * 5);
        String message = text(dialog(), R.id.txt_dialogmsg);
        assertTrue(message, message.matches("Congrats \n You Win \\d+ Points!"));
        // Stripping every non-digit from the message leaves only the points won.
        String won = message.replaceAll("\\D", "");

        LuckyWheelView view = wheel.findViewById(R.id.normalWheel);
        Bitmap drawn = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(drawn));
        // The sampled pixel is at the horizontal centre, a quarter of the height down, which is
        // the top half under the pointer.
        int underPointer = drawn.getPixel(view.getWidth() / 2, view.getHeight() / 4);
        for (LuckyItem item : MainActivity.arr_spindata) {
            // Each slice whose label equals the win must have the sampled colour.
            if (item.text.equals(won)) {
                assertEquals(item.color, underPointer);
            }
        }

        click(dialog().findViewById(R.id.btn_ok));
        // A new user had 0 points, so the total equals the win.
        assertEquals(won, text(wheel, R.id.point));
        assertEntry(entries()[0], "Spin wheel", won);
    }

    @Test
    public void spinsAreCountedDownAndKeptAcrossScreens() {
        StartActivity home = signIn("count@example.com");
        MainActivity wheel = open(home, R.id.btn_spin, MainActivity.class);
        spin(wheel);
        click(dialog().findViewById(R.id.btn_ok));
        click(wheel.findViewById(R.id.iv_back));
        assertTrue(wheel.isFinishing());
        // Reopening the screen still shows 2, so the count is kept outside the activity.
        assertEquals("2", text(open(home, R.id.btn_spin, MainActivity.class), R.id.txt_remainspin));
    }

    @Test
    public void everySixthTapShowsTheInterstitialInsteadOfSpinning() {
        StartActivity home = signIn("six@example.com");
        // Starting at 10 spins: five spins leave 5; the sixth tap only shows the wait dialog and
        // costs nothing; the next spin leaves 4.
        PreferencesHelper.getInstance().setValue(Constant.PREF_SPIN_KEY, 10);
        MainActivity wheel = open(home, R.id.btn_spin, MainActivity.class);
        for (int tap = 1; tap <= 5; tap++) {
            spin(wheel);
            click(dialog().findViewById(R.id.btn_ok));
        }
        click(wheel.findViewById(R.id.rotate));
        assertTrue(dialog() instanceof SpotsDialog);
        idle(2500);
        assertEquals("5", text(wheel, R.id.txt_remainspin));
        assertTrue(spin(wheel).startsWith("Congrats"));
        assertEquals("4", text(wheel, R.id.txt_remainspin));
    }

    @Test
    public void withNoSpinsLeftTheRewardedAdAddsTen() {
        StartActivity home = signIn("zero@example.com");
        PreferencesHelper.getInstance().setValue(Constant.PREF_SPIN_KEY, 0);
        MainActivity wheel = open(home, R.id.btn_spin, MainActivity.class);
        click(wheel.findViewById(R.id.rotate));
        // The first tap's dialog is dismissed with back so that the second tap shows the offer.
        dialog().onBackPressed();
        idle(100);
        click(wheel.findViewById(R.id.rotate));
        Dialog offer = dialog();
        assertTrue(offer.isShowing());
        assertNotNull(offer.findViewById(R.id.alert_btn_ok));
        click(offer.findViewById(R.id.alert_btn_ok));
        assertFalse(offer.isShowing());
        // Accepting the offer takes the count from 0 to 10.
        assertEquals("10", text(wheel, R.id.txt_remainspin));
    }

    @Test
    public void withNoNetworkOkOffersRetryAndStoresNothing() {
        StartActivity home = signIn("offline@example.com");
        MainActivity wheel = open(home, R.id.btn_spin, MainActivity.class);
        spin(wheel);
        // The network is removed after the spin and before confirming, so only the saving step
        // meets it.
        shadowOf((ConnectivityManager) wheel.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        click(dialog().findViewById(R.id.btn_ok));
        View root = wheel.getWindow().getDecorView();
        assertNotNull(findText(root, "No Network connection..!!"));
        assertNotNull(findText(root, "RETRY"));
        // Without a network nothing is stored and the points stay at 0.
        assertEquals(0, entries().length);
        assertEquals("0", text(wheel, R.id.point));
    }

    @Test
    public void backReturnsHomeButNotWhileTheWheelTurns() {
        StartActivity home = signIn("back@example.com");
        MainActivity wheel = open(home, R.id.btn_spin, MainActivity.class);
        click(wheel.findViewById(R.id.rotate));
        // Neither the system back nor the back arrow may leave while the wheel turns.
        wheel.onBackPressed();
        click(wheel.findViewById(R.id.iv_back));
        assertFalse(wheel.isFinishing());
        idle(7500);
        click(dialog().findViewById(R.id.btn_ok));
        // Once the result is confirmed, back finishes the screen.
        wheel.onBackPressed();
        assertTrue(wheel.isFinishing());
    }

    @Test
    public void theNativeAdFillsItsContainers() {
        MainActivity wheel = open(signIn("ad@example.com"), R.id.btn_spin, MainActivity.class);
        LinearLayout container = wheel.findViewById(R.id.native_ad_container);
        // The ad unit is the last child of its container.
        LinearLayout adUnit = (LinearLayout) container.getChildAt(container.getChildCount() - 1);
        assertNotEquals("", text(adUnit, R.id.native_ad_title));
        LinearLayout choices = wheel.findViewById(R.id.ad_choices_containerad);
        assertTrue(choices.getChildAt(0) instanceof AdChoicesView);
    }

    private static TextView findText(View view, String text) {
        // Matching ignores case, and the first match found depth-first is returned, or null if
        // there is none.
        if (view instanceof TextView && ((TextView) view).getText().toString().equalsIgnoreCase(text)) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
