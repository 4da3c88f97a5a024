/*
 * Game entry of the gamelist response. @SerializedName maps the JSON keys open_time, close_time,
 * game_status and opentime_status onto the camel-case fields; name, result and status use matching
 * names. A key absent from the JSON leaves its field null.
 */
package com.ixvotec.modeladmin;

import com.google.gson.annotations.SerializedName;

public class GameModel {
    private String name;
    @SerializedName("open_time")
    private String openTime;
    @SerializedName("close_time")
    private String closeTime;
    private String result;
    private String status;
    @SerializedName("game_status")
    private String gameStatus;
    @SerializedName("opentime_status")
    private String opentimeStatus;

    public String getName() {
        return name;
    }

    public String getOpenTime() {
        return openTime;
    }

    public String getCloseTime() {
        return closeTime;
    }

    public String getResult() {
        return result;
    }

    public String getStatus() {
        return status;
    }

    public String getGameStatus() {
        return gameStatus;
    }

    public String getOpentimeStatus() {
        return opentimeStatus;
    }
}
