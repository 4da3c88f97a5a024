/*
 * Runs the sign-in screen. On create it starts a fetch of two support contact numbers for the chat
 * buttons, reads a stored push token, and wires the forgot-password, register and login controls.
 * A login tap runs validate and then login. On success, login stores the name and mobile in
 * preferences, passes the token read in onCreate to saveToken, and for the "user" role hands the
 * id to the profile fragment and opens the navigation drawer screen. The fetch callback fills
 * mobileNumber and mobileNumber1, and the chat click handlers read them. Each network call uses a
 * freshly built Retrofit client with Gson conversion and handles its result on a callback.
 */
package com.ixvotec.activity;

import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.ixvotec.Api.ApiServices;
import com.ixvotec.Model.SendTokenModel;
import com.ixvotec.Model.WhatsAppModel;
import com.ixvotec.R;
import com.ixvotec.fragments.MyProfileFragment;
import com.ixvotec.modeladmin.LoginModel;
import com.ixvotec.utils.UserSessionManager;
import com.ixvotec.utils.Validation;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class SignInActivity extends AppCompatActivity {


    /**
     * Created in onCreate and used only after a successful login with the "user" role, to receive
     * the user id through sendData.
     */
    MyProfileFragment myProfileFragment;
    RelativeLayout relativeWhatsApp,relativeWhatsApp1;


    /**
     * Contract with a single method that takes a string; this activity declares it but does not
     * implement it.
     */
    public interface DataFromActivityToFragment{
        void sendData(String data);
    }

    private EditText mUserName, mPassword;
    private TextView tv_nayaKhata, mForgetPassword, mRegisterAccount,textForgotPassword;
    private TextView tv_dontAccount,textWhatsAppNumber,textWhatsAppNumber1;
    private UserSessionManager session;
    private FirebaseAnalytics mFirebaseAnalytics;
    private Context mContext;
    private TextView mLogin;

    /**
     * Token is loaded from preferences in onCreate and sent with the user id after login.
     * mobileNumber and mobileNumber1 stay null until the contact-number fetch succeeds, and the
     * click handlers check for that.
     */
    private String username, usermobile, userpassword, userId,Token,mobileNumber,mobileNumber1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_in);


        mUserName = findViewById(R.id.ed_user_name);
        mPassword = findViewById(R.id.ed_password);
        mLogin =  findViewById(R.id.textView5);

        relativeWhatsApp = findViewById(R.id.relativeWhatsApp);
        relativeWhatsApp1 = findViewById(R.id.relativeWhatsApp1);

        // whatsAppCall only enqueues the request, so the numbers it fills are not yet available on
        // the following lines.
        whatsAppCall();

        textWhatsAppNumber = findViewById(R.id.textWhatsAppNumber);
        // mobileNumber is normally still null at this point; the fetch callback later replaces
        // this text with the prefixed number.
        textWhatsAppNumber.setText(mobileNumber);

        relativeWhatsApp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Handles a tap made before the fetch returned, or after it failed, when no number
                // is known yet.
                if (mobileNumber == null) return;

                // Prefixes +91 to the fetched digits, so a returned 12345 gives phone=+9112345.
                // ACTION_VIEW lets the system choose which app opens the link.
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
                // Same guard as the first button, here for the second number.
                if (mobileNumber1 == null) return;

                String url = "https://api.whatsapp.com/send?phone="+"+91"+mobileNumber1;
                Uri uri = Uri.parse(url);
                Intent sendIntent = new Intent(Intent.ACTION_VIEW, uri);

                startActivity(sendIntent);

            }
        });


        /*Forgot password*/
        textForgotPassword = findViewById(R.id.textForgotPassword);
        textForgotPassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Passes whatever is typed in the mobile field, possibly empty, so the reset
                // screen can prefill it.
                String mobile =  mUserName.getText().toString();

                Intent intent = new Intent(SignInActivity.this,ForgetPasswordActivity.class);
                intent.putExtra("mobile",mobile);
                startActivity(intent);
            }
        });
        /*token*/

        SharedPreferences prefs = getSharedPreferences("myKeyToken", Context.MODE_PRIVATE);
        // Reads the saved token from the myKeyToken file; if none was saved the default value is
        // used and is still sent later by saveToken.
        Token = prefs.getString("token","");


        FragmentManager fm = getFragmentManager();
        MyProfileFragment fr = new MyProfileFragment();
        myProfileFragment = fr;
        FragmentTransaction fragmentTransaction = fm.beginTransaction();
        fragmentTransaction.commit();


        mContext = this;
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(SignInActivity.this);
        mRegisterAccount =  findViewById(R.id.tv_register_ac);
        String mystring = "Forgot Password?";
        SpannableString content = new SpannableString(mystring);
        // The underline span runs from index 0 to 16, the full length of the text.
        content.setSpan(new UnderlineSpan(), 0, mystring.length(), 0);

        // Built on the application context and used in the login callback to record the signed-in
        // user.
        session = new UserSessionManager(getApplicationContext());


        mRegisterAccount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent in = new Intent(SignInActivity.this, SignUpActivity.class);
                startActivity(in);
            }
        });


        mLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // validate flags the first empty field and returns false, so no request is sent
                // until both fields have text.
                if (validate()) {
                    String mobile = mUserName.getText().toString();
                    String password = mPassword.getText().toString();
                    login(mobile, password);

                }
            }
        });
    }

    /**
     * Fetches the two contact numbers from the user/ path of the API host. On HTTP 200 with status
     * "1" it stores both numbers and shows them with a "+91 " prefix. Status "0" shows the status
     * value in a toast, any other HTTP code shows a generic server error, and a network failure is
     * dropped after cancelling the call.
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
                        // Status is compared as a string; a status other than "1" or "0" leaves
                        // the fields and labels unchanged.
                        if (whatsAppModel.getStatus().equals("1")) {

                            mobileNumber = whatsAppModel.getNumber();
                            mobileNumber1 = whatsAppModel.getNumber1();

                            textWhatsAppNumber.setText("+91 "+mobileNumber);
                            textWhatsAppNumber1.setText("+91 "+mobileNumber1);

                        } else if (whatsAppModel.getStatus().equals("0")) {
                            Toast.makeText(SignInActivity.this, whatsAppModel.getStatus(), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(SignInActivity.this, "Server error,Please try again", Toast.LENGTH_SHORT).show();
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
     * Asks the package manager for the package's info. A found package gives true, and
     * NameNotFoundException gives false.
     */
    private boolean appInstalledOrNot(String packageName) {
        PackageManager packageManager = getApplicationContext().getPackageManager();
        boolean app_installed;
        try {
            packageManager.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            app_installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            app_installed = false;
        }
        return app_installed;
    }


    /**
     * Checks the mobile field first and the password only when the mobile is present, so at most
     * one field gets an error per tap. For example, with both fields empty only the mobile field
     * is focused and flagged. flg stays 0 only when both checks pass, which gives true.
     */
    private boolean validate() {

        int flg = 0;

        if (Validation.isEmpty(mUserName)) {
            flg = 1;
            mUserName.requestFocus();
            mUserName.setError("Please enter Mobile");

        } else if (Validation.isEmpty(mPassword)) {
            flg = 1;
            mPassword.requestFocus();
            mPassword.setError("Please enter password");

        }
        return flg > 0 ? false : true;
    }

    /**
     * Sends mobile and password to the API host. With HTTP 200 and status "1" it copies the
     * profile fields, drops the saved password under changePass, stores name and mobile under
     * myKeyUserDetails, registers the token, navigates for the user role and records the session.
     * Status "0" shows a wrong-credentials toast, and other HTTP codes and network failures show a
     * server error.
     */
    private void login(String mobile, String password) {

        final Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(ApiServices.API_HOST)
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        ApiServices api = retrofit.create(ApiServices.class);
        final Call<LoginModel> call = api.login(mobile, password);


        call.enqueue(new Callback<LoginModel>() {
            @Override
            public void onResponse(Call<LoginModel> call, Response<LoginModel> response) {

                if (response != null) {
                    if (response.code() == 200) {
                        LoginModel loginModel = response.body();

                        String message = loginModel.getMessage();

                        if (loginModel.getStatus().equals("1")) {


                            userId = loginModel.getUserId();
                            username = loginModel.getFullname();
                            usermobile = loginModel.getMobile();
                            userpassword =loginModel.getPassword();


                            SharedPreferences sharedPrefuserpassword = getSharedPreferences("changePass",Context.MODE_PRIVATE);
                            SharedPreferences.Editor editoruserpassword = sharedPrefuserpassword.edit();
                            // Removes the userpassword entry from the changePass file; apply
                            // writes the change in the background.
                            editoruserpassword.remove("userpassword");
                            editoruserpassword.apply();




                            SharedPreferences sharedPref = getSharedPreferences("myKeyUserDetails", Context.MODE_PRIVATE);
                            SharedPreferences.Editor editor1 = sharedPref.edit();
                            editor1.putString("username",username);
                            editor1.putString("usermobile",usermobile);
                            editor1.apply();

                            // The token registration runs on its own callback and does not hold up
                            // the navigation below.
                            saveToken(Token,userId);

                            /*pass user_id to the profile fragment and open the main screen for users */
                            if (loginModel.getRole().equals("user")) {
                                userId = loginModel.getUserId();
                                myProfileFragment.sendData(userId);
                                Intent i = new Intent(SignInActivity.this, NavigationDrawerActivity.class);

                                // CLEAR_TOP removes activities above an existing instance of the
                                // main screen in the task; NEW_TASK starts it as a task root.
                                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(i);
                                // Finishing removes this sign-in screen, so Back from the main
                                // screen does not return to it.
                                finish();
                            }

                            // Runs for every successful login whatever the role, even after finish
                            // has been requested, because finish does not stop the rest of this
                            // callback.
                            session.createUserLoginSession(
                                    loginModel.getFullname(),
                                    loginModel.getEmail(),
                                    loginModel.getMobile(),
                                    loginModel.getUserId()
                                    );


                        } else if (loginModel.getStatus().equals("0")) {

                            Toast.makeText(mContext, "Wrong Mobile/Password", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(getApplicationContext(), "Server error,Please try again", Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<LoginModel> call, Throwable t) {
                // Reached on timeouts and connection errors, which get the same message as a
                // non-200 response.
                call.cancel();
                Toast.makeText(getApplicationContext(), "Server error,Please try again", Toast.LENGTH_SHORT).show();
            }
        });
    }
    /**
     * Sends the device token with the user id to the API host. A non-200 code shows a server error
     * toast, the returned status is only logged, and network failures are dropped after cancel.
     */
    private void saveToken(String Token, String userId) {

        final Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(ApiServices.API_HOST)
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        ApiServices api = retrofit.create(ApiServices.class);
        final Call<SendTokenModel> call = api.sendTokenData(Token, userId);


        call.enqueue(new Callback<SendTokenModel>() {
            @Override
            public void onResponse(Call<SendTokenModel> call, Response<SendTokenModel> response) {

                if (response != null) {
                    if (response.code() == 200) {
                        SendTokenModel sendTokenModel = response.body();

                        String status = sendTokenModel.getStatus();
                        sendTokenModel.getMessage();


                        Log.d("response", status);


                        if (status.equals("1")) {

                        }
                    } else {
                        Toast.makeText(getApplicationContext(), "Server error,Please try again", Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<SendTokenModel> call, Throwable t) {
                call.cancel();
            }
        });
    }
}
