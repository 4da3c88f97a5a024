/*
 * Fragment that stores the string passed to sendData, through SignInActivity's
 * DataFromActivityToFragment interface, in userId.
 */
package com.ixvotec.fragments;

import androidx.fragment.app.Fragment;

import com.ixvotec.activity.SignInActivity;

public class MyProfileFragment extends Fragment implements SignInActivity.DataFromActivityToFragment {
    String userId;

    @Override
    public void sendData(String data) {
        userId = data;
    }
}
