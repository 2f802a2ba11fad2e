/*
 * Renders whichever screen a fresh launch ends on into a PNG and prints the visible texts of its
 * view tree. When the launcher screen finishes and hands over, the handed-over intent is started
 * as Login.
 */
package com.fenbetec.dailyspin;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

// Not a test: starts the app from its launcher as a user would, saves the screen that shows to
// target/start-screen.png and prints its texts (README: mvn test -Dtest=ShowStart)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShowStart extends UserSteps {

    @Test
    public void show() throws Exception {
        Activity screen = launch();
        Intent handedOver = shadowOf(screen).getNextStartedActivity();
        // Only a finishing screen that did start another counts as a hand-over; otherwise the
        // launched screen itself is drawn.
        if (screen.isFinishing() && handedOver != null) {
            screen = start(Login.class, handedOver);
        }
        View root = screen.getWindow().getDecorView();
        // Native graphics mode makes drawing the decor view into an ARGB bitmap produce real
        // pixels.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/start-screen.png")) {
            // Quality 100 is ignored for lossless PNG output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen: " + screen.getClass().getSimpleName() + " (target/start-screen.png)");
        printTexts(root);
    }

    private static void printTexts(View view) {
        // Views that are not shown, including those inside hidden parents, are skipped.
        if (view instanceof TextView && view.isShown()) {
            TextView text = (TextView) view;
            // An empty field prints its hint in brackets instead.
            System.out.println(text.getText().length() > 0 ? text.getText() : "[" + text.getHint() + "]");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
