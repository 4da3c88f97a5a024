/*
 * Tests of the launcher's sign-in screen against the local server: a correct login lands on
 * NavigationDrawerActivity with TestingHomeFragment, stores user id 1 in the session and sends a
 * token; a wrong password gives a toast and opens nothing; blank fields are flagged before any
 * request; the WhatsApp numbers load and open WhatsApp; and forgot password carries the typed
 * mobile along.
 */
package com.ixvotec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.ixvotec.activity.ForgetPasswordActivity;
import com.ixvotec.activity.NavigationDrawerActivity;
import com.ixvotec.activity.SignInActivity;
import com.ixvotec.fragments.TestingHomeFragment;
import com.ixvotec.utils.UserSessionManager;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class SignInTest extends AppTest {

    @Test
    public void userSignsInAndLandsOnHome() throws Exception {
        Activity home = signIn();

        assertTrue(home instanceof NavigationDrawerActivity);
        assertTrue(((NavigationDrawerActivity) home).getSupportFragmentManager()
                .findFragmentById(android.R.id.content) instanceof TestingHomeFragment);
        // 1 because the server gives the first registered user the id users.size() + 1.
        assertEquals("1", new UserSessionManager(home).getUserDetails().get("userid"));
        // The changePass preferences hold no password after a plain sign-in.
        assertNull(home.getSharedPreferences("changePass", Context.MODE_PRIVATE).getString("userpassword", null));
        // The token reaches the server asynchronously, so the test waits for it under the user id.
        waitFor(() -> server.tokens.containsKey("1"));
    }

    @Test
    public void wrongPasswordIsRefused() throws Exception {
        Activity signIn = logIn("wrong");

        // The server's message is Wrong mobile or password, so this toast is text of the app's
        // own, not the server's.
        waitFor(() -> "Wrong Mobile/Password".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(signIn).getNextStartedActivity());
    }

    @Test
    public void emptyFieldsAreRefusedBeforeSending() throws Exception {
        register(MOBILE, "secret");
        Activity signIn = launch();
        EditText mobile = signIn.findViewById(R.id.ed_user_name);
        EditText password = signIn.findViewById(R.id.ed_password);

        // Spaces alone count as empty because the check trims.
        mobile.setText("  ");
        password.setText("secret");
        signIn.findViewById(R.id.textView5).performClick();
        assertEquals("Please enter Mobile", mobile.getError().toString());

        mobile.setText(MOBILE);
        password.setText("");
        signIn.findViewById(R.id.textView5).performClick();
        assertEquals("Please enter password", password.getError().toString());

        // Sleeping and then idling gives any stray request time to finish, so the checks below
        // show that nothing was sent.
        Thread.sleep(200);
        shadowOf(signIn.getMainLooper()).idle();
        assertNull(ShadowToast.getLatestToast());
        assertNull(shadowOf(signIn).getNextStartedActivity());
        assertTrue(server.tokens.isEmpty());
    }

    @Test
    public void whatsAppNumbersShowAndOpenWhatsApp() throws Exception {
        Activity signIn = launch();
        TextView number = signIn.findViewById(R.id.textWhatsAppNumber);
        // The sign-in screen shows each number with +91 and a space.
        waitFor(() -> number.getText().toString().equals("+91 9876543210"));
        assertEquals("+91 9123456780", ((TextView) signIn.findViewById(R.id.textWhatsAppNumber1)).getText().toString());

        signIn.findViewById(R.id.relativeWhatsApp1).performClick();
        Intent intent = opened(signIn);
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://api.whatsapp.com/send?phone=+919123456780", intent.getDataString());
    }

    @Test
    public void forgotPasswordOpensWithTypedMobile() throws Exception {
        Activity signIn = launch();
        assertTrue(signIn instanceof SignInActivity);
        type(signIn, R.id.ed_user_name, MOBILE);
        // Forgot password must forward the mobile typed so far.
        signIn.findViewById(R.id.textForgotPassword).performClick();

        Activity forgot = next(signIn);
        assertTrue(forgot instanceof ForgetPasswordActivity);
        assertEquals(MOBILE, ((EditText) forgot.findViewById(R.id.ed_mobile)).getText().toString());
    }
}
