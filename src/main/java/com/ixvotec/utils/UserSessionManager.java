/*
 * Writes the user's name, email, mobile and id, together with a logged-in flag, into the private
 * userSession preferences, and reads the four strings back as a map keyed name, email, mobile and
 * userid.
 */
package com.ixvotec.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;

/* Keeps the signed-in user in SharedPreferences */
public class UserSessionManager {
    private static final String PREF_NAME = "userSession";
    private static final String IS_USER_LOGIN = "isUserLoggedIn";
    /**
     * Order must match the values array in createUserLoginSession: KEYS[i] is the key for
     * values[i].
     */
    private static final String[] KEYS = {"name", "email", "mobile", "userid"};

    private final SharedPreferences pref;

    public UserSessionManager(Context context) {
        pref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public void createUserLoginSession(String name, String email, String mobile, String userId) {
        String[] values = {name, email, mobile, userId};
        SharedPreferences.Editor editor = pref.edit().putBoolean(IS_USER_LOGIN, true);
        for (int i = 0; i < KEYS.length; i++) {
            editor.putString(KEYS[i], values[i]);
        }
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // a getUserDetails right after already sees the values.
        editor.apply();
    }

    public HashMap<String, String> getUserDetails() {
        HashMap<String, String> user = new HashMap<>();
        for (String key : KEYS) {
            // A missing key maps to null instead of being left out, so the map always has four
            // entries.
            user.put(key, pref.getString(key, null));
        }
        return user;
    }
}
