/*
 * Screen titled with the bazaar name saved under bazzerName in the myKey preferences; its open and
 * close buttons each start DoublePanaActivity with that session in the open_close extra.
 */
package com.ixvotec.adminactivity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.ixvotec.R;

public class BazarGameActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bazar_game);
        // Falls back to an empty title when no name was saved.
        setTitle(getSharedPreferences("myKey", Context.MODE_PRIVATE).getString("bazzerName", ""));
        findViewById(R.id.btn_open).setOnClickListener(view -> openDoublePana("open"));
        findViewById(R.id.btn_close).setOnClickListener(view -> openDoublePana("close"));
    }

    private void openDoublePana(String openClose) {
        startActivity(new Intent(this, DoublePanaActivity.class).putExtra("open_close", openClose));
    }
}
