package com.ixvotec;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.ixvotec.Api.ApiServices;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.URI;
import java.time.Duration;
import java.util.Map;
import java.util.function.BooleanSupplier;

import standin.ApiServer;

/* Runs the app from its launcher entry against the stand-in server, as a user drives it. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    /**
     * Ten digits, as the mobile check needs.
     */
    protected static final String MOBILE = "9000000001";
    protected ApiServer server;

    @Before
    public void startServer() throws Exception {
        // Only API_HOST's port is bound, and the host must name it explicitly, because getPort()
        // gives -1 for a URI without one. Calls to GAMES_HOST reach this server only if games.host
        // names the same port.
        server = ApiServer.start(URI.create(ApiServices.API_HOST).getPort());
    }

    @After
    public void stopServer() {
        server.stop();
    }

    protected static Activity launch() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Starts at the launcher activity, the first screen a user sees.
        return start(context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()));
    }

    protected static Activity start(Intent intent) throws Exception {
        // Needs an explicit component. An implicit intent, such as a WhatsApp link, has none and
        // fails here.
        Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /* the screen that the activity opened, once it has opened one */
    protected static Intent opened(Activity from) throws Exception {
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        // Peek first, then take: getNextStartedActivity removes the intent, so a second call sees
        // the next one.
        return shadowOf(from).getNextStartedActivity();
    }

    protected static Activity next(Activity from) throws Exception {
        return start(opened(from));
    }

    /* lets the main looper run, as the phone would, until the condition holds */
    protected static void waitFor(BooleanSupplier condition) throws Exception {
        // At most 500 rounds of 10 ms, about 5 s. The sleep gives the HTTP threads real time,
        // while idleFor advances the looper's clock.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
        // Fails the test if the condition still does not hold after the last round.
        assertTrue(condition.getAsBoolean());
    }

    protected static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    protected void register(String mobile, String password) {
        server.signup(Map.of("fullname", "Ravi Kumar", "email", "ravi@mail.test", "mobile", mobile, "password", password));
    }

    /* a registered user types the password on the sign-in screen that the launcher opens, and taps login */
    protected Activity logIn(String password) throws Exception {
        // The password registered is always "secret", so logIn("wrong") takes the refused path.
        register(MOBILE, "secret");
        Activity signIn = launch();
        type(signIn, R.id.ed_user_name, MOBILE);
        type(signIn, R.id.ed_password, password);
        signIn.findViewById(R.id.textView5).performClick();
        return signIn;
    }

    /* the screen that a signed-in user lands on */
    protected Activity signIn() throws Exception {
        return next(logIn("secret"));
    }
}
