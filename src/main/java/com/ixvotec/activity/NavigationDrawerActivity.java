/*
 * Fills the whole screen with TestingHomeFragment, using no layout of its own.
 */
package com.ixvotec.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.ixvotec.fragments.TestingHomeFragment;

public class NavigationDrawerActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only on first creation: after a recreation the fragment manager restores the fragment
        // itself, and replacing again would swap the restored one for a fresh instance.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(android.R.id.content, new TestingHomeFragment())
                    .commit();
        }
    }
}
