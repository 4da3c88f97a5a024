/*
 * Tests of sign-up reached from the sign-in screen's register link: a new mobile gets the server's
 * OTP toast, the mobile field clears and the OTP screen opens, where a wrong code is flagged and
 * the right one leads to sign-in; a mobile already on the server is refused with the server's
 * message; and a name of dots or a short mobile is flagged before anything is sent.
 */
package com.ixvotec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.ixvotec.activity.OtpActivity;
import com.ixvotec.activity.SignInActivity;
import com.ixvotec.activity.SignUpActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class SignUpTest extends AppTest {

    /* the sign-in screen's register link, then the form */
    private Activity signUp(String name, String mobile) throws Exception {
        Activity signIn = launch();
        signIn.findViewById(R.id.tv_register_ac).performClick();
        Activity signUp = next(signIn);
        assertTrue(signUp instanceof SignUpActivity);
        type(signUp, R.id.ed_full_name, name);
        type(signUp, R.id.ed_email, "ravi@mail.test");
        type(signUp, R.id.ed_mobile, mobile);
        type(signUp, R.id.ed_password, "secret");
        signUp.findViewById(R.id.tv_register).performClick();
        return signUp;
    }

    @Test
    public void newUserGetsOtpAndTheRightCodeLeadsToSignIn() throws Exception {
        Activity signUp = signUp("Ravi Kumar", MOBILE);
        TextView number = signUp.findViewById(R.id.textWhatsAppNumber);
        // The form also shows the WhatsApp numbers, which load separately from the sign-up
        // request.
        waitFor(() -> number.getText().toString().equals("+91 9876543210"));

        Intent toOtp = opened(signUp);
        // The toast shows the server's message as it came.
        assertEquals("OTP sent to " + MOBILE, ShadowToast.getTextOfLatestToast());
        // The OTP screen gets the mobile under mobilenum and the code under otp, both from the
        // sign-up response.
        assertEquals(MOBILE, toOtp.getStringExtra("mobilenum"));
        assertTrue(server.users.containsKey(MOBILE));
        assertEquals("", ((EditText) signUp.findViewById(R.id.ed_mobile)).getText().toString());

        Activity otp = start(toOtp);
        assertTrue(otp instanceof OtpActivity);
        EditText code = otp.findViewById(R.id.ed_otp);
        // Prefixing x makes a code that cannot match, whatever four digits the server drew.
        code.setText("x" + toOtp.getStringExtra("otp"));
        otp.findViewById(R.id.tv_verify).performClick();
        assertEquals("Wrong OTP", code.getError().toString());
        assertNull(shadowOf(otp).getNextStartedActivity());

        code.setText(toOtp.getStringExtra("otp"));
        otp.findViewById(R.id.tv_verify).performClick();
        assertTrue(next(otp) instanceof SignInActivity);
        // isFinishing confirms the OTP screen closed itself after opening sign-in.
        assertTrue(otp.isFinishing());
    }

    @Test
    public void sameMobileAgainIsRefusedByTheServer() throws Exception {
        // The server already holds this mobile, so its signup answers status 2 with the refusal
        // message.
        register(MOBILE, "other");
        Activity signUp = signUp("Ravi Kumar", MOBILE);

        waitFor(() -> ("Mobile number " + MOBILE + " is already registered").equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(signUp).getNextStartedActivity());
    }

    @Test
    public void badNameOrMobileIsRefusedBeforeSending() throws Exception {
        // A name made only of dots is refused.
        Activity signUp = signUp("...", MOBILE);
        assertEquals("Please enter valid Full Name", ((EditText) signUp.findViewById(R.id.ed_full_name)).getError().toString());

        type(signUp, R.id.ed_full_name, "Ravi Kumar");
        // Five digits fail the ten-digit mobile rule.
        type(signUp, R.id.ed_mobile, "90000");
        signUp.findViewById(R.id.tv_register).performClick();
        assertEquals("Please enter valid Mobile No", ((EditText) signUp.findViewById(R.id.ed_mobile)).getError().toString());

        Thread.sleep(200);
        shadowOf(signUp.getMainLooper()).idle();
        // An empty users map shows no sign-up reached the server.
        assertTrue(server.users.isEmpty());
        assertNull(ShadowToast.getLatestToast());
    }
}
