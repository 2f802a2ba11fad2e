/*
 * Exercises the lucky-number screen: picking a number from its grid dialog, spinning, reading the
 * result dialog, and the private random index that decides where the wheel stops. The pick and
 * spin helpers wrap the tap sequences, including the interstitial wait that can come before a
 * spin.
 */
package com.fenbetec.dailyspin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.GridView;

import dmax.dialog.SpotsDialog;

import java.lang.reflect.Method;
import java.util.Arrays;

import khangtran.preferenceshelper.PreferencesHelper;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class LuckyNumberTest extends UserSteps {

    private static void pick(Lucky_no lucky, String number) {
        click(lucky.findViewById(R.id.txtno));
        Dialog choose = dialog();
        GridView grid = choose.findViewById(R.id.calendar_grid);
        // The chooser grid must offer exactly ten numbers.
        assertEquals(10, grid.getAdapter().getCount());
        // The grid position is the number's index in Lucky_no.numbers, so the click lands on the
        // matching cell.
        int position = Arrays.asList(Lucky_no.numbers).indexOf(number);
        grid.performItemClick(grid.getAdapter().getView(position, null, grid), position, position);
        assertFalse(choose.isShowing());
        assertEquals(number, text(lucky, R.id.txtno));
    }

    private static Dialog spin(Lucky_no lucky) {
        click(lucky.findViewById(R.id.rotate));
        // If the tap only brought up the interstitial wait, the wait is let pass and the wheel is
        // tapped again.
        if (dialog() instanceof SpotsDialog) {
            idle(2500);
            click(lucky.findViewById(R.id.rotate));
        }
        // 7500 ms lets the wheel stop and the result dialog appear.
        idle(7500);
        return dialog();
    }

    @Test
    public void aPickedNumberWinsWhenTheWheelStopsOnItAndLosesOtherwise() {
        StartActivity home = signIn("lucky@example.com");
        Lucky_no lucky = open(home, R.id.btn_lucy_spin, Lucky_no.class);
        boolean won = false, lost = false;
        // Up to 200 rounds, stopping once both a win and a loss have been seen.
        for (int tries = 0; tries < 200 && !(won && lost); tries++) {
            // The counter is reset to 1 before each pick, so every round starts from the same
            // counter value.
            PreferencesHelper.getInstance().setValue("pref_1kcheck_key", 1);
            pick(lucky, "1k");
            Dialog result = spin(lucky);
            String message = text(result, R.id.txt_dialogmsg);
            click(result.findViewById(R.id.btn_ok));
            // Confirming the result clears the chosen number back to "--".
            assertEquals("--", text(lucky, R.id.txtno));
            if (message.equals("Congrats You Win 1k Points!")) {
                won = true;
                // A win adds 1000 points and stores a Lucky Number entry.
                assertEquals("1000", text(lucky, R.id.point));
                assertEntry(entries()[0], "Lucky Number", "1000");
            } else {
                assertEquals("Sorry...! you loose...\n Better Luck Next Time!", message);
                lost = true;
            }
        }
        assertTrue(won && lost);
        // Losses store nothing, and the run expects a single stored entry in all.
        assertEquals(1, entries().length);
    }

    @Test
    public void withNoNumberPickedTheWheelAsksForOneInstead() {
        Lucky_no lucky = open(signIn("guard@example.com"), R.id.btn_lucy_spin, Lucky_no.class);
        // The first tap's dialog is dismissed with back so that the next tap meets the no-number
        // guard.
        click(lucky.findViewById(R.id.rotate));
        dialog().onBackPressed();
        idle(100);
        click(lucky.findViewById(R.id.rotate));
        Dialog ask = dialog();
        assertTrue(ask.isShowing());
        assertNotNull(ask.findViewById(R.id.btn_done));
        idle(7500);
        // After 7500 ms the same dialog is still the latest one, so no spin started and no result
        // appeared.
        assertTrue(dialog() == ask);
        click(ask.findViewById(R.id.btn_done));
        pick(lucky, "7");
        assertNotNull(spin(lucky).findViewById(R.id.txt_dialogmsg));
    }

    @Test
    public void signedOutTheWheelSendsToLoginAndStillAnswersOnReturn() {
        // Started directly with no sign-in; each tap on the wheel must start Login, and the screen
        // must still respond after the first.
        Lucky_no lucky = start(Lucky_no.class, new Intent(RuntimeEnvironment.getApplication(), Lucky_no.class));
        click(lucky.findViewById(R.id.rotate));
        next(lucky, Login.class);
        click(lucky.findViewById(R.id.rotate));
        next(lucky, Login.class);
        click(lucky.findViewById(R.id.iv_back));
        assertTrue(lucky.isFinishing());
    }

    @Test
    public void theWheelLandsOn1kOnlyWhileTheCounterAllowsIt() throws Exception {
        Lucky_no lucky = open(signIn("counter@example.com"), R.id.btn_lucy_spin, Lucky_no.class);
        // getRandomIndex is private, so it is called through reflection.
        Method randomIndex = Lucky_no.class.getDeclaredMethod("getRandomIndex");
        randomIndex.setAccessible(true);
        int landed = 0;
        for (int i = 0; i < 300; i++) {
            int index = (int) randomIndex.invoke(lucky);
            int counter = PreferencesHelper.getInstance().getIntValue("pref_1kcheck_key", 0);
            // The index must stay within 1 to 10, and the stored counter below 15.
            assertTrue(index >= 1 && index <= 10 && counter < 15);
            if (index == 2) {
                landed++;
                // Index 2 may come up only while the counter reads 2 or 3.
                assertTrue("counter " + counter, counter == 2 || counter == 3);
            }
        }
        // Over 300 draws, index 2 must come up at least once.
        assertTrue(landed > 0);
    }
}
