/*
 * Shows the forgot-password layout and fills its mobile field from the intent's mobile extra, so
 * the number typed on the sign-in screen carries over.
 */
package com.ixvotec.activity;

import android.os.Bundle;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.ixvotec.R;

public class ForgetPasswordActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_password);
        EditText edMobile = findViewById(R.id.ed_mobile);
        edMobile.setText(getIntent().getStringExtra("mobile"));
    }
}
