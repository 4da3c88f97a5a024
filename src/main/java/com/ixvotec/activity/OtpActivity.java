/*
 * Checks a code typed by the user against the otp extra handed in with the intent; a match opens
 * the sign-in screen and closes this one, a mismatch marks the field with an error and stays.
 */
package com.ixvotec.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.ixvotec.R;

public class OtpActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_otp);
        final String otp = getIntent().getStringExtra("otp");
        TextView tvMobile = findViewById(R.id.tv_mobile);
        tvMobile.setText(getString(R.string.otp_sent_to, getIntent().getStringExtra("mobilenum")));
        final EditText edOtp = findViewById(R.id.ed_otp);

        findViewById(R.id.tv_verify).setOnClickListener(view -> {
            // Input is trimmed, so surrounding spaces still match; if the otp extra is missing it
            // is null and no input can match.
            if (edOtp.getText().toString().trim().equals(otp)) {
                startActivity(new Intent(OtpActivity.this, SignInActivity.class));
                finish();
            } else {
                edOtp.setError(getString(R.string.wrong_otp));
            }
        });
    }
}
