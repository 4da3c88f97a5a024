/*
 * Runs the registration screen. Like the sign-in screen, on create it fetches two contact numbers
 * for the chat buttons; it also wires a link back to sign-in and a register button. A register tap
 * runs validate and then signUp, whose callback on status "1" opens the OTP screen with the
 * returned otp and mobile and clears the form. The fetch callback writes mobileNumber and
 * mobileNumber1, and the click handlers read them but do nothing while they are null.
 */
package com.ixvotec.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.github.ybq.android.spinkit.style.Wave;
import com.ixvotec.Api.ApiServices;
import com.ixvotec.Model.WhatsAppModel;
import com.ixvotec.R;
import com.ixvotec.modeladmin.SignUpModel;
import com.ixvotec.utils.Validation;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class SignUpActivity extends AppCompatActivity {

    private EditText edName, edPassword, edEmail, edMobile;
    private TextView tvRegister,textWhatsAppNumber,textWhatsAppNumber1;
    private TextView tv_login_ac;
    private CheckBox mTermsCondtions;
    private Context mContext;
    private Wave mWaveDrawable;
    /**
     * Copied from the last sign-up response; otp and mobilenum are forwarded to the OTP screen.
     */
    private String otp, mStauts,mobilenum;
    private String mMsg;

    RelativeLayout relativeWhatsApp,relativeWhatsApp1;
    private String mobileNumber,mobileNumber1;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activiity_register);
        // Looks up the form views and attaches their listeners. It also sets mContext, which the
        // sign-up response toasts use.
        initializeUI();
        relativeWhatsApp = findViewById(R.id.relativeWhatsApp);
        relativeWhatsApp1 = findViewById(R.id.relativeWhatsApp1);
        // Asynchronous; the real numbers reach the labels only when the callback runs.
        whatsAppCall();
        textWhatsAppNumber = findViewById(R.id.textWhatsAppNumber);

        // Usually still null here, so the label stays blank until the fetch fills in the prefixed
        // number.
        textWhatsAppNumber.setText(mobileNumber);
        relativeWhatsApp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Does nothing until a number has been fetched.
                if (mobileNumber == null) return;

                // Same link format as on the sign-in screen: +91 followed by the fetched digits,
                // opened with ACTION_VIEW.
                String url = "https://api.whatsapp.com/send?phone="+"+91"+mobileNumber;
                Uri uri = Uri.parse(url);
                Intent sendIntent = new Intent(Intent.ACTION_VIEW, uri);

                startActivity(sendIntent);

            }
        });

        textWhatsAppNumber1 = findViewById(R.id.textWhatsAppNumber1);

        textWhatsAppNumber1.setText(mobileNumber1);
        relativeWhatsApp1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same guard for the second number.
                if (mobileNumber1 == null) return;

                String url = "https://api.whatsapp.com/send?phone="+"+91"+mobileNumber1;
                Uri uri = Uri.parse(url);
                Intent sendIntent = new Intent(Intent.ACTION_VIEW, uri);

                startActivity(sendIntent);

            }
        });


    }
    /**
     * Same request and handling as on the sign-in screen. Status "1" stores both numbers and shows
     * them with a "+91 " prefix, status "0" toasts the status, other HTTP codes toast a server
     * error, and failures are dropped after cancel.
     */
    private void whatsAppCall() {

        final Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(ApiServices.API_HOST + "user/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        ApiServices api = retrofit.create(ApiServices.class);
        final Call<WhatsAppModel> call = api.whatsAppCall();

        call.enqueue(new Callback<WhatsAppModel>() {
            @Override
            public void onResponse(Call<WhatsAppModel> call, Response<WhatsAppModel> response) {

                if (response != null) {
                    if (response.code() == 200) {
                        WhatsAppModel whatsAppModel = response.body();
                        if (whatsAppModel.getStatus().equals("1")) {

                            mobileNumber = whatsAppModel.getNumber();
                            mobileNumber1 = whatsAppModel.getNumber1();

                            textWhatsAppNumber.setText("+91 "+mobileNumber);
                            textWhatsAppNumber1.setText("+91 "+mobileNumber1);

                        } else if (whatsAppModel.getStatus().equals("0")) {
                            Toast.makeText(SignUpActivity.this, whatsAppModel.getStatus(), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(SignUpActivity.this, "Server error,Please try again", Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<WhatsAppModel> call, Throwable t) {
                call.cancel();
            }
        });
    }

    /**
     * The register listener reads the four fields when tapped, not at setup, so the current input
     * is always what gets validated and sent.
     */
    private void initializeUI() {
        mContext = this;
        edName = findViewById(R.id.ed_full_name);
        edEmail = findViewById(R.id.ed_email);
        edMobile = findViewById(R.id.ed_mobile);
        edPassword = findViewById(R.id.ed_password);
        tvRegister = findViewById(R.id.tv_register);

        tv_login_ac = findViewById(R.id.tv_login_ac);

        tv_login_ac.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Starts a new sign-in screen without finishing this one, so Back returns to this
                // form.
                Intent intent = new Intent(SignUpActivity.this,SignInActivity.class);
                startActivity(intent);
            }
        });

        tvRegister.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (validate()) {
                    signUp(edName.getText().toString(),
                            edEmail.getText().toString(),
                            edMobile.getText().toString(),
                            edPassword.getText().toString());
                }
            }
        });
    }

    /**
     * Posts name, email, mobile and password. On HTTP 200 it keeps the response's status, message,
     * otp and mobile in fields. Status "1" toasts the message, opens the OTP screen and clears the
     * form; statuses "2" and "0" show the server's message; any other status does nothing. Non-200
     * codes and network failures show a server error.
     */
    private void signUp(String name, String email, String mobile, String password) {
        final Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(ApiServices.API_HOST)
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        ApiServices api = retrofit.create(ApiServices.class);
        final Call<SignUpModel> call = api.signup(name, email, mobile, password);

        call.enqueue(new Callback<SignUpModel>() {
            @Override
            public void onResponse(Call<SignUpModel> call, Response<SignUpModel> response) {

                if (response != null) {
                    if (response.code() == 200) {
                        SignUpModel signUpModel = response.body();
                        mStauts = signUpModel.getStatus();
                        mMsg = signUpModel.getMessage();
                        otp = signUpModel.getOtp();
                        mobilenum = signUpModel.getMobile();

                        if (signUpModel.getStatus().equals("1")) {

                            Toast.makeText(SignUpActivity.this, "" + mMsg, Toast.LENGTH_SHORT).show();

                            Intent intent = new Intent(SignUpActivity.this,OtpActivity.class);
                            intent.putExtra("otp",otp);
                            intent.putExtra("mobilenum",mobilenum);

                            startActivity(intent);
                            // The intent already holds values from the response, not from the
                            // form, so clearing the fields here does not change what the OTP
                            // screen receives.
                            clearEditTextVlaue();

                        } else if (signUpModel.getStatus().equals("2")) {
                            Toast.makeText(mContext, signUpModel.getMessage(), Toast.LENGTH_SHORT).show();
                        } else if (signUpModel.getStatus().equals("0")) {

                            Toast.makeText(mContext, signUpModel.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(getApplicationContext(), "Server error,Please try again", Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<SignUpModel> call, Throwable t) {
                call.cancel();
                Toast.makeText(getApplicationContext(), "Server error,Please try again", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Checks, in order, empty name, a true Validation.isDotOnly, empty mobile, a true
     * Validation.isContactNo and empty password. It stops at the first hit, so only that field is
     * focused and flagged; for example, with a filled name and an empty mobile only the mobile
     * field shows an error. The email field is not checked here.
     */
    public boolean validate() {

        int flg = 0;

        if (Validation.isEmpty(edName)) {
            flg = 1;
            edName.requestFocus();
            edName.setError("Please enter Full Name");
        } else if (Validation.isDotOnly(edName)) {
            flg = 1;
            edName.requestFocus();
            edName.setError("Please enter valid Full Name");
        } else if (Validation.isEmpty(edMobile)) {
            flg = 1;
            edMobile.requestFocus();
            edMobile.setError("Please enter Mobile No");
        } else if (Validation.isContactNo(edMobile)) {
            flg = 1;
            edMobile.requestFocus();
            edMobile.setError("Please enter valid Mobile No");
        } else if (Validation.isEmpty(edPassword)) {
            flg = 1;
            edPassword.requestFocus();
            edPassword.setError("Please enter Password");
        }
        return flg > 0 ? false : true;
    }

    /**
     * Empties all four inputs; it is called only after a sign-up that returned status "1".
     */
    private void clearEditTextVlaue () {
        edEmail.getText().clear();
        edMobile.getText().clear();
        edPassword.getText().clear();
        edName.getText().clear();
    }

}
