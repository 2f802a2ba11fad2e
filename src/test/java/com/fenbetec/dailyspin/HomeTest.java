package com.fenbetec.dailyspin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;

public class HomeTest extends UserSteps {

    @Test
    public void signedOutStartOpensLoginAndSignInOpensHome() {
        StartActivity home = launch();
        assertTrue(home.isFinishing());
        Login login = next(home, Login.class);
        type(login, R.id.email, "ann@example.com");
        type(login, R.id.password, "secret");
        click(login.findViewById(R.id.btn_login));
        StartActivity signedIn = next(login, StartActivity.class);
        assertEquals("0", text(signedIn, R.id.point));
        click(signedIn.findViewById(R.id.btn_spin));
        idle(3000);
        MainActivity wheel = next(signedIn, MainActivity.class);
        assertEquals("3", text(wheel, R.id.txt_remainspin));
    }
}
