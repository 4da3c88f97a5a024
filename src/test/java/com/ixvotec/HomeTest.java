/*
 * Robolectric tests of the home screen a user lands on after signing in: the game rows, the two
 * contact numbers and which panels show, the download panel when the server reports another
 * version, hiding the first contact row when the field switch is 0, the WhatsApp intents, and the
 * King Bazar tile opening BazarGameActivity. Each test signs in afresh and waits for the network
 * answers by letting the main looper run.
 */
package com.ixvotec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvotec.adminactivity.BazarGameActivity;

import org.junit.Test;

public class HomeTest extends AppTest {

    /**
     * Only VISIBLE counts; INVISIBLE and GONE both give false.
     */
    private static boolean shown(Activity activity, int id) {
        return activity.findViewById(id).getVisibility() == View.VISIBLE;
    }

    @Test
    public void homeShowsGamesNumbersAndTheList() throws Exception {
        Activity home = signIn();
        RecyclerView games = home.findViewById(R.id.gamelistRecyclerView);
        // The game list arrives asynchronously, so the test waits for the two rows the server's
        // data yields.
        waitFor(() -> games.getChildCount() == 2);
        View row = games.getChildAt(1);
        assertEquals("Milan Day", ((TextView) row.findViewById(R.id.textViewGameToday)).getText().toString());
        assertEquals("03:00 PM", ((TextView) row.findViewById(R.id.textViewCloseTime)).getText().toString());

        // Unlike the sign-in screen, home shows the numbers without a +91 prefix.
        assertEquals("9876543210", ((TextView) home.findViewById(R.id.textNumber)).getText().toString());
        assertEquals("9123456780", ((TextView) home.findViewById(R.id.textNumber1)).getText().toString());
        assertTrue(shown(home, R.id.linearAllList) && shown(home, R.id.relativeMobile));
        assertTrue(!shown(home, R.id.linearDownload) && !shown(home, R.id.btn_click));
    }

    @Test
    public void newerVersionShowsTheDownloadPanel() throws Exception {
        // Set before signIn so the version answer that home receives carries 7.
        server.version = "7";
        Activity home = signIn();
        waitFor(() -> shown(home, R.id.linearDownload));
        assertTrue(!shown(home, R.id.linearAllList) && shown(home, R.id.textversion));

        home.findViewById(R.id.btn_click).performClick();
        // The download button opens a view of the apk address the server returned.
        assertEquals(server.apk, opened(home).getDataString());
    }

    @Test
    public void fieldSwitchHidesTheFirstNumberOnlyWhenOff() throws Exception {
        // With null the server answers filedonoff with an empty list.
        server.fildonoff = null;
        Activity home = signIn();
        RecyclerView games = home.findViewById(R.id.gamelistRecyclerView);
        waitFor(() -> games.getChildCount() == 2);
        // Nothing should change here, so there is no condition to wait for; the test sleeps and
        // idles once to let the switch answer arrive before checking the row is still shown.
        Thread.sleep(200);
        shadowOf(home.getMainLooper()).idle();
        assertTrue(shown(home, R.id.relativeMobile));

        // Now the server sends one entry with value 0; the second signIn builds a new home screen,
        // and its repeated registration is simply refused by the server.
        server.fildonoff = "0";
        Activity next = signIn();
        waitFor(() -> !shown(next, R.id.relativeMobile));
    }

    @Test
    public void whatsAppRowsOpenWhatsApp() throws Exception {
        Activity home = signIn();
        TextView number = home.findViewById(R.id.textNumber1);
        // Waits until the numbers have loaded so the click handlers build their links from them.
        waitFor(() -> number.getText().length() > 0);

        home.findViewById(R.id.relativeMobile1).performClick();
        // The first row links to number1 with +91 prepended; the casino row below uses number and
        // adds a fixed text.
        assertEquals("https://api.whatsapp.com/send?phone=+919123456780", opened(home).getDataString());
        home.findViewById(R.id.relativeMobile3).performClick();
        Intent casino = opened(home);
        assertEquals(Intent.ACTION_VIEW, casino.getAction());
        assertEquals("https://api.whatsapp.com/send?phone=+919876543210&text=Hello, I want casino id",
                casino.getDataString());
    }

    @Test
    public void kingBazarOpensItsGames() throws Exception {
        Activity home = signIn();
        home.findViewById(R.id.llKingBazar).performClick();

        Activity bazar = next(home);
        assertTrue(bazar instanceof BazarGameActivity);
        assertEquals("King Bazar List", bazar.getTitle().toString());
        // The tile saves the name in preferences and BazarGameActivity reads it back as its title.
        assertEquals("King Bazar List",
                home.getSharedPreferences("myKey", Context.MODE_PRIVATE).getString("bazzerName", null));
    }
}
