/*
 * Checks the daily scratch-card reward and the earn-spins button from the home screen. It reads
 * the reward out of the dialog or toast text with a regex and checks that points, stored entries
 * and remaining spins follow it.
 */
package com.fenbetec.dailyspin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Context;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;

public class RewardTest extends UserSteps {

    private static int number(String text, String pattern, int max) {
        Matcher matcher = Pattern.compile(pattern).matcher(text);
        // matches() needs the whole text to fit the pattern; group 1 is the amount, which must lie
        // between 1 and max.
        assertTrue(text, matcher.matches());
        int n = Integer.parseInt(matcher.group(1));
        assertTrue(text, n >= 1 && n <= max);
        return n;
    }

    private static Dialog scratchCard(StartActivity home) {
        click(home.findViewById(R.id.btn_dailyreward));
        return dialog();
    }

    @Test
    public void dailyRewardPlaysTheAdThenTheScratchCardStoresItsPoints() {
        StartActivity home = signIn("daily@example.com");
        Dialog card = scratchCard(home);
        int n = number(text(card, R.id.scratchcard), "Today \n You Earn : (\\d+)Points!", 20);
        click(card.findViewById(R.id.btn_ok));
        assertFalse(card.isShowing());
        // The user starts with no points, so the total equals the card's amount.
        assertEquals("" + n, text(home, R.id.point));
        assertEntry(entries()[0], "Daily checked In", "" + n);
    }

    @Test
    public void theDailyRewardIsGivenOnceADay() {
        StartActivity home = signIn("once@example.com");
        // An earlier date is stored first, so only today's key may block a second claim.
        home.getSharedPreferences("com.mycompany.myAppName", Context.MODE_PRIVATE).edit()
                .putString("01-01-2020", "01-01-2020").apply();
        click(scratchCard(home).findViewById(R.id.btn_ok));
        Dialog card = scratchCard(home);
        // The second tap shows no card and only a toast, and it stores no second entry.
        assertFalse(card.isShowing());
        assertEquals("you have already checked in today!!", toast());
        assertEquals(1, entries().length);
        // Today's date in dd-MM-yyyy form must now be a key in those preferences.
        assertTrue(home.getSharedPreferences("com.mycompany.myAppName", Context.MODE_PRIVATE)
                .contains(new SimpleDateFormat("dd-MM-yyyy").format(new Date())));
    }

    @Test
    public void earnSpinsAddsTheRewardedSpinsAlsoAfterTheWheelScreenWasOpened() {
        StartActivity home = signIn("earn@example.com");
        // The wheel screen is opened and left first, so the added spins must reach a screen opened
        // again afterwards.
        click(open(home, R.id.btn_spin, MainActivity.class).findViewById(R.id.iv_back));
        click(home.findViewById(R.id.btn_earnspin));
        int n = number(toast(), "Wow!!! You get (\\d+) Spin!", 10);
        // A new user starts with 3 spins, so the wheel should show 3 plus the toast's amount.
        assertEquals("" + (3 + n), text(open(home, R.id.btn_spin, MainActivity.class), R.id.txt_remainspin));
    }
}
