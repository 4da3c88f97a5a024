/*
 * Builds the home screen. onCreateView binds the views, wires click handlers and starts four
 * independent Retrofit calls, each through its own Retrofit instance, whose callbacks later fill
 * the screen. newupdate compares the server version with the built-in code and may swap the game
 * list for a download panel. whatsAppCall fills the contact numbers that the WhatsApp rows read at
 * tap time, getGameList fills the game list, and filedonoff shows or hides the first contact row.
 * The two bazar rows pass their name to BazarGameActivity through shared preferences, while
 * onResume and onPause start and stop a self-repeating handler task.
 */
package com.ixvotec.fragments;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.ixvotec.Api.ApiServices;
import com.ixvotec.Model.FiledonoffModel;
import com.ixvotec.Model.NewUpdateModel;
import com.ixvotec.Model.Product;
import com.ixvotec.Model.WhatsAppModel;
import com.ixvotec.R;
import com.ixvotec.adapter.GameListAdapter;
import com.ixvotec.adapter.HomeAdapter;
import com.ixvotec.adminactivity.BazarGameActivity;
import com.ixvotec.modeladmin.GameModel;
import com.ixvotec.utils.UserSessionManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

import pl.droidsonroids.gif.GifImageView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class TestingHomeFragment extends Fragment {
    private TextView mTextWelcome;
    TextView textNumber, textNumber1, textNumber3, textMobilenum;
    private TextView textMobilenumber;
    private ArrayList<Product> mMainCateogryList;
    private HomeAdapter mMainCategroyAdapter;
    private RecyclerView mReclerViewMainCategroy;
    private RecyclerView mNewProductRv;
    private Product mMainCateogryItem;
    private UserSessionManager sessionManager;
    private String user_ids = "";
    private Context mContext;
    private ProgressBar progressBar;
    private RecyclerView gamelistRecyclerView;
    private ArrayList<GameModel> mGameList;
    private GameListAdapter gameListAdapter;
    /**
     * mStatus, mGameStatus, mOpenTimeGameStatus and openTime hold the last game's values from the
     * latest list response, because getGameList overwrites them on each loop pass.
     */
    private String mStatus = "";
    private String mGameStatus = "";
    private String openTime = "";
    private String mOpenTimeGameStatus = "";
    /**
     * Latest list returned by filedonoff; only its final item's flag is used.
     */
    private ArrayList<FiledonoffModel> mHideshowList;
    private String fieldOnOff;
    private RelativeLayout relativeClickAdminContact;
    private ArrayList<GameModel> mTodayAddedMoneyList;
    private String appName;
    private String balance;
    boolean opened;
    TextView tv_title;
    GifImageView iv_Playnow;
private ImageView imgUpward,imgCall,imgwhatsCall;
LinearLayout linearLayout,linearAllList,linearDownload;
    private RelativeLayout relativeMobile,relativeMobile1,relativeMobile3;
    /**
     * Both numbers stay empty until whatsAppCall succeeds, so a tap before that builds a link with
     * no digits after the +91 prefix.
     */
    private String mobileNumber = "";
    private String mobileNumber1 = "";
    Button btn_click;
    private String apk;
    TextView textversion,textBalance;
    private String newVersion,currentversion;
    private int intNewVersion,intCurrentVersion;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedinstanceState) {

        View view = inflater.inflate(R.layout.fragment_home, container, false);
        linearAllList = view.findViewById(R.id.linearAllList);
        linearDownload = view.findViewById(R.id.linearDownload);
        linearDownload.setVisibility(View.GONE);
        // Version code the update check compares against; any server version above 6 triggers the
        // download panel.
        currentversion = String.valueOf(6);
        intCurrentVersion=Integer.parseInt(currentversion);
        Log.d("versionCode",intCurrentVersion+" current code");
            // Called before textversion and btn_click are looked up. This works because Retrofit
            // on Android delivers callbacks on the main thread, and that cannot happen until
            // onCreateView has returned and those fields are set.
            newupdate();
        textversion = view.findViewById(R.id.textversion);
        btn_click = view.findViewById(R.id.btn_click);
        llKingBazar = view.findViewById(R.id.llKingBazar);
        llStarBazar = view.findViewById(R.id.llStarBazar);
        textversion.setVisibility(View.GONE);
        btn_click.setVisibility(View.GONE);
        textNumber = view.findViewById(R.id.textNumber);
        textNumber1 = view.findViewById(R.id.textNumber1);
        // whatsAppCall also starts early; its callback only touches textNumber and textNumber1,
        // which are bound just above.
        whatsAppCall();
        gamelistRecyclerView = view.findViewById(R.id.gamelistRecyclerView);
        sessionManager = new UserSessionManager(getActivity());
        user_ids = sessionManager.getUserDetails().get("userid");
        mTextWelcome = view.findViewById(R.id.tv_title);
        tv_title = view.findViewById(R.id.tv_title);
        iv_Playnow = view.findViewById(R.id.iv_Playnow);
        relativeMobile = view.findViewById(R.id.relativeMobile);
        relativeMobile1 = view.findViewById(R.id.relativeMobile1);
        relativeMobile3 = view.findViewById(R.id.relativeMobile3);
        // Opens a WhatsApp send link for mobileNumber with the +91 prefix; the number is read at
        // tap time, so it reflects the latest whatsAppCall result.
        relativeMobile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String toNumber = mobileNumber;
                Uri uri = Uri.parse("https://api.whatsapp.com/send?phone=+91"+toNumber);
                Intent sendIntent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(sendIntent);
            }
        });
        // Same as the row above but with mobileNumber1.
        relativeMobile1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String toNumber = mobileNumber1;
                Uri uri = Uri.parse("https://api.whatsapp.com/send?phone=+91"+toNumber);
                Intent sendIntent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(sendIntent);
            }
        });
        // Uses the first number again, adding a prefilled message in the text parameter.
        relativeMobile3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String toNumber = mobileNumber;
                String text = "Hello, I want casino id";
                Uri uri = Uri.parse("https://api.whatsapp.com/send?phone=+91"+toNumber+"&text="+text);
                Intent sendIntent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(sendIntent);
            }
        });





        // Both calls run asynchronously, so their order here does not fix the order in which their
        // callbacks arrive.
        getGameList();
        filedonoff();

        mTextWelcome = view.findViewById(R.id.tv_title);
        ivLogo = view.findViewById(R.id.saiAppLogo);
        // Cancelled in onStop; a java.util.Timer cannot be restarted once cancelled.
        timer = new Timer();

        // Both bazar rows go through openBazzerGame and differ only in the name they store.
        llKingBazar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openBazzerGame("King Bazar List");
            }
        });
        llStarBazar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openBazzerGame("Star Line Bazar List");
            }
        });
        return view;
    }
    LinearLayout llKingBazar,llStarBazar;

    /**
     * Writes the name under "bazzerName" in the private "myKey" preferences, then starts
     * BazarGameActivity. apply() writes to disk in the background, but the in-memory preferences
     * already hold the value when the new activity starts.
     */
    private void openBazzerGame(String bazzerName) {
        SharedPreferences sharedPref = getActivity().getSharedPreferences("myKey", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putString("bazzerName", bazzerName);
        editor.apply();
        Intent intent = new Intent(getActivity(), BazarGameActivity.class);
        getActivity().startActivity(intent);

    }

    //version
    private void newupdate() {
        // The update endpoint sits under the "user/" path of GAMES_HOST; GsonConverterFactory
        // turns the JSON body into NewUpdateModel.
        Retrofit retrofit = new Retrofit.Builder().baseUrl(ApiServices.GAMES_HOST + "user/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        ApiServices api = retrofit.create(ApiServices.class);
        Call<NewUpdateModel> call = api.newUpdate();
        call.enqueue(new Callback<NewUpdateModel>() {
            @Override
            public void onResponse(Call<NewUpdateModel> call, Response<NewUpdateModel> response) {
                if (response != null) {
                    // A non-200 code shows a toast, and a status other than "1" leaves the screen
                    // as onCreateView set it.
                    if (response.code() == 200) {
                        NewUpdateModel newUpdateModel = response.body();
                        if (newUpdateModel.getStatus().equals("1")) {
                            apk = newUpdateModel.getApk();
                            newVersion =  newUpdateModel.getVersion();
                            // The server version is parsed as a double and compared with the int
                            // 6. So "6.5" counts as newer and shows the download panel, while "6"
                            // or "5" keeps the list visible.
                            double newVersionCode =Double.parseDouble(newVersion);
                            Log.d("versionCode",newVersionCode+" new double code");

                             if(newVersionCode>intCurrentVersion) {

                                 linearAllList.setVisibility(View.GONE);
                                 linearDownload.setVisibility(View.VISIBLE);
                                 textversion.setVisibility(View.VISIBLE);
                                 btn_click.setVisibility(View.VISIBLE);
                                 // The listener reads apk when tapped and opens that link as a
                                 // view intent.
                                 btn_click.setOnClickListener(new View.OnClickListener() {
                                     @Override
                                     public void onClick(View view) {
                                         startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(apk)));
                                     }
                                 });
                                }
                             else {
                                 linearAllList.setVisibility(View.VISIBLE);
                            }
                        }
                    } else {
                        Toast.makeText(getContext(), "Server error,Please try again", Toast.LENGTH_SHORT).show();

                    }
                }
            }
            @Override
            public void onFailure(Call<NewUpdateModel> call, Throwable t) {
                // On failure nothing on screen changes.
                call.cancel();
            }
        });
    }
    private void filedonoff() {
        // Unlike the other calls, this one uses GAMES_HOST without the "user/" path.
        Retrofit retrofit = new Retrofit.Builder().baseUrl(ApiServices.GAMES_HOST)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        ApiServices api = retrofit.create(ApiServices.class);
        Call<List<FiledonoffModel>> call = api.filedonoff();
        call.enqueue(new Callback<List<FiledonoffModel>>() {
            @Override
            public void onResponse(Call<List<FiledonoffModel>> call, Response<List<FiledonoffModel>> response) {
                if (response != null) {
                    if (response.code() == 200) {
                        mHideshowList = (ArrayList<FiledonoffModel>) response.body();
                        // Each pass overwrites fieldOnOff, so only the last item's flag counts;
                        // flags ["1", "0"] hide the row. An empty list keeps the previous value,
                        // or null on first load, and then neither branch below runs.
                        for (int i = 0; i < mHideshowList.size(); i++) {
                            fieldOnOff = mHideshowList.get(i).getFildonoff();

                        }
                        // Only relativeMobile is toggled; values other than "0" and "1" leave its
                        // visibility unchanged.
                        if ("0".equals(fieldOnOff)) {
                            relativeMobile.setVisibility(View.GONE);
                        } else if ("1".equals(fieldOnOff)) {
                            relativeMobile.setVisibility(View.VISIBLE);
                        }
                    } else {
                        Toast.makeText(getContext(), "Server error,Please try again", Toast.LENGTH_SHORT).show();

                    }
                }


            }

            @Override
            public void onFailure(Call<List<FiledonoffModel>> call, Throwable t) {
                call.cancel();
            }
        });
    }


    @Override
    public void onResume() {
        super.onResume();
        // The runnable is assigned inside the call so it can repost itself by reference; every
        // apiDelayed ms it schedules its next run.
        handler.postDelayed(runnable = new Runnable() {
            public void run(){
                handler.postDelayed(runnable, apiDelayed);//this line will repeat the process again.
            }
        },apiDelayed);
    }

    //stops the repeating runnable while the fragment is paused
    @Override
    public void onPause() {
        super.onPause();
        // Pairs with onResume, so at most one chain of posts is pending at a time.
        handler.removeCallbacks(runnable);//stops the runnable code from repeating.
    }



    private void whatsAppCall() {
        Retrofit retrofit = new Retrofit.Builder().baseUrl(ApiServices.GAMES_HOST + "user/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        ApiServices api = retrofit.create(ApiServices.class);
        Call<WhatsAppModel> call = api.whatsAppCall();
        call.enqueue(new Callback<WhatsAppModel>() {
            @Override
            public void onResponse(Call<WhatsAppModel> call, Response<WhatsAppModel> response) {
                if (response != null) {
                    if (response.code() == 200) {
                        WhatsAppModel whatsAppModel = response.body();
                        // Status "1" stores both numbers for the contact rows and shows them.
                        // Status "0" shows the status string itself as a toast, and any other
                        // status changes nothing.
                        if (whatsAppModel.getStatus().equals("1")) {
                            mobileNumber = whatsAppModel.getNumber();
                            mobileNumber1 = whatsAppModel.getNumber1();
                            textNumber.setText(mobileNumber);
                            textNumber1.setText(mobileNumber1);
                        } else if (whatsAppModel.getStatus().equals("0")) {
                            Toast.makeText(getContext(), whatsAppModel.getStatus(), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(getContext(), "Server error,Please try again", Toast.LENGTH_SHORT).show();

                    }
                }
            }

            @Override
            public void onFailure(Call<WhatsAppModel> call, Throwable t) {
                call.cancel();
            }
        });


    }

    private void getGameList() {
        Retrofit retrofit = new Retrofit.Builder().baseUrl(ApiServices.GAMES_HOST + "user/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        ApiServices api = retrofit.create(ApiServices.class);
        Call<List<GameModel>> call = api.gameList();
        call.enqueue(new Callback<List<GameModel>>() {
            @Override
            public void onResponse(Call<List<GameModel>> call, Response<List<GameModel>> response) {
                // isSuccessful covers all 2xx codes, and the inner check narrows that to exactly
                // 200. Other 2xx codes do nothing, while non-2xx codes show the toast.
                if (response.isSuccessful()) {
                    if (response.code() == 200) {
                        mGameList = (ArrayList<GameModel>) response.body();
                        // The loop leaves the fields holding the last game's values. The adapter
                        // is set only when that last status is "1" (case ignored), so statuses
                        // ["1", "0"] leave the list unset. An empty list keeps the earlier
                        // mStatus, which is "" on first load.
                        for (int i = 0; i < mGameList.size(); i++) {
                            mStatus = mGameList.get(i).getStatus();
                            mGameStatus = mGameList.get(i).getGameStatus();
                            mOpenTimeGameStatus = mGameList.get(i).getOpentimeStatus();
                            openTime = mGameList.get(i).getOpenTime();
                        }
                        if (mStatus.equalsIgnoreCase("1")) {
                            gameListAdapter = new GameListAdapter(getActivity(), mGameList);
                            gamelistRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
                            gamelistRecyclerView.setAdapter(gameListAdapter);
                        }
                    }
                } else {
                    Toast.makeText(getContext(), "Server error,Please try again", Toast.LENGTH_SHORT).show();
                }

            }

            // Failures are ignored, and the list keeps whatever adapter it already had.
            @Override
            public void onFailure(Call<List<GameModel>> call, Throwable t) {
            }
        });
    }
    private ImageView ivLogo;

    private ViewPager viewPager;
    private int page_position = 0;
    private LinearLayout sliderDotspanel;
    private int dotscount;
    private ImageView[] dots;
    private Integer[] images = {R.drawable.imagetwo, R.drawable.imagesone, R.drawable.imagetwo, R.drawable.imagethree, R.drawable.imagesone};
    private Timer timer;
    /**
     * Bound to the looper of the thread that creates the fragment; onResume posts to it and
     * onPause clears it.
     */
    Handler handler = new Handler();
    Runnable runnable;
    /**
     * Delay between runnable runs in milliseconds, so 5000 means 5 seconds.
     */
    int apiDelayed = 5000;


    @Override
    public void onStop() {
        // timer is created in onCreateView, so this step depends on the view having been built
        // first.
        timer.cancel();
        super.onStop();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Sets the hosting activity's title once the view exists.
        getActivity().setTitle("Home");
    }
}
