/*
 * Declares the app's HTTP calls for Retrofit: GET requests for the WhatsApp numbers, the latest
 * version, the filedonoff list and the game list, and form-encoded POSTs for login, sign-up and
 * saving a token under a user id. Each method returns a Call that does nothing until the caller
 * executes or enqueues it. The two host constants are interface fields, so the system properties
 * are read once, when the interface is first initialised.
 */
package com.ixvotec.Api;

import com.ixvotec.Model.FiledonoffModel;
import com.ixvotec.Model.NewUpdateModel;
import com.ixvotec.Model.SendTokenModel;
import com.ixvotec.Model.WhatsAppModel;
import com.ixvotec.modeladmin.GameModel;
import com.ixvotec.modeladmin.LoginModel;
import com.ixvotec.modeladmin.SignUpModel;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

public interface ApiServices {

    /* where the servers are: the real hosts unless the system properties name others */
    String API_HOST = System.getProperty("api.host", "https://api.example/");
    String GAMES_HOST = System.getProperty("games.host", "https://games-host.example/");

    @GET("whatsapp")
    Call<WhatsAppModel> whatsAppCall();

    @FormUrlEncoded
    @POST("login")
    Call<LoginModel> login(@Field("mobile") String mobile, @Field("password") String password);

    @FormUrlEncoded
    @POST("token")
    Call<SendTokenModel> sendTokenData(@Field("token") String token, @Field("user_id") String userId);

    @FormUrlEncoded
    @POST("signup")
    Call<SignUpModel> signup(@Field("fullname") String name, @Field("email") String email,
                             @Field("mobile") String mobile, @Field("password") String password);

    @GET("newupdate")
    Call<NewUpdateModel> newUpdate();

    @GET("filedonoff")
    Call<List<FiledonoffModel>> filedonoff();

    @GET("gamelist")
    Call<List<GameModel>> gameList();
}
