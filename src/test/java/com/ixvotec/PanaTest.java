/*
 * Tests of the double pana screen reached from home through King Bazar and a session button: typed
 * points become bid lines tagged with the session, a bid under five points or no bid at all raises
 * a toast and posts nothing, and SinglePanaDataAdapter renders one row per pana.
 */
package com.ixvotec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvotec.Model.SingleDigitModel;
import com.ixvotec.adminactivity.DoublePanaActivity;
import com.ixvotec.adminactivity.SinglePanaDataAdapter;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

public class PanaTest extends AppTest {

    /* home, King Bazar, then the open or close session's button */
    private DoublePanaActivity doublePana(int sessionButton) throws Exception {
        Activity home = signIn();
        home.findViewById(R.id.llKingBazar).performClick();
        Activity bazar = next(home);
        bazar.findViewById(sessionButton).performClick();
        return (DoublePanaActivity) next(bazar);
    }

    private static String bids(Activity activity) {
        return ((TextView) activity.findViewById(R.id.textBids)).getText().toString();
    }

    @Test
    public void bidsAreHandedOnWithTheirSession() throws Exception {
        DoublePanaActivity pana = doublePana(R.id.btn_open);
        // The expected lines below pair edt1 with pana 114 and edt9 with pana 899.
        type(pana, R.id.edt1, "10");
        type(pana, R.id.edt9, "20");
        pana.findViewById(R.id.textProceed).performClick();

        // Fields left blank add no line, and the two bids keep field order.
        assertEquals("114 : 10 (open)\n899 : 20 (open)", bids(pana));
        assertEquals(0, ShadowToast.shownToastCount());
    }

    @Test
    public void underFivePointsOrNoBidIsRefused() throws Exception {
        DoublePanaActivity pana = doublePana(R.id.btn_close);
        assertEquals("close", pana.open_close);
        // Proceed with nothing typed gives the first toast.
        pana.findViewById(R.id.textProceed).performClick();
        assertEquals("Each bid needs at least 5 points", ShadowToast.getTextOfLatestToast());

        type(pana, R.id.edt2, "10");
        // One valid bid and one of 3 points: the whole set is refused with a second toast and
        // textBids stays empty, so one short bid blocks the others.
        type(pana, R.id.edt5, "3");
        pana.findViewById(R.id.textProceed).performClick();
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals("", bids(pana));
    }

    @Test
    public void singlePanaListShowsOneRowAPana() {
        // A bare Activity hosts the list, so the adapter is checked without the app's screens.
        Activity activity = Robolectric.setupActivity(Activity.class);
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(new SinglePanaDataAdapter(activity, new ArrayList<>(Arrays.asList(
                new SingleDigitModel("128"), new SingleDigitModel("137"), new SingleDigitModel("146")))));
        activity.setContentView(list);
        // Measuring and laying out by hand makes RecyclerView create its rows without a real
        // window; 800 pixels of height leave room for all three.
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);

        assertEquals(3, list.getChildCount());
        assertEquals("146", ((TextView) list.getChildAt(2).findViewById(R.id.txtSinglePanaDigit)).getText().toString());
    }
}
