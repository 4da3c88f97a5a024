/*
 * Hosts SixFragment2 in frameDoublePana and keeps the session from the open_close extra in a
 * public field. Its public showToast and sendData let other code report a bid below the minimum or
 * post the accepted bids.
 */
package com.ixvotec.adminactivity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.ixvotec.Model.PointDataModel;
import com.ixvotec.R;
import com.ixvotec.fragments.SixFragment2;

import java.util.ArrayList;

public class DoublePanaActivity extends AppCompatActivity {
    public String open_close;
    private TextView textBids;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_double_pana);
        open_close = getIntent().getStringExtra("open_close");
        textBids = findViewById(R.id.textBids);
        // Only on first creation, so a recreated activity keeps the fragment restored for it.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.frameDoublePana, new SixFragment2())
                    .commit();
        }
    }

    public void showToast() {
        Toast.makeText(this, R.string.min_points, Toast.LENGTH_SHORT).show();
    }

    public void sendData(ArrayList<PointDataModel> pointDataList) {
        // TextUtils.join uses each bid's toString, so two bids give 114 : 10 (open) and 899 : 20
        // (open) on two lines; an empty list clears the text.
        textBids.setText(TextUtils.join("\n", pointDataList));
    }
}
