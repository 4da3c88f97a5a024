/*
 * Login response: status and message plus the user's id (JSON key user_id), full name, mobile,
 * password, role and email, each read through a getter. A key absent from the JSON leaves its
 * field null.
 */
package com.ixvotec.modeladmin;

import com.google.gson.annotations.SerializedName;

public class LoginModel {
    private String status;
    private String message;
    @SerializedName("user_id")
    private String userId;
    private String fullname;
    private String mobile;
    private String password;
    private String role;
    private String email;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public String getUserId() {
        return userId;
    }

    public String getFullname() {
        return fullname;
    }

    public String getMobile() {
        return mobile;
    }

    public String getPassword() {
        return password;
    }

    public String getRole() {
        return role;
    }

    public String getEmail() {
        return email;
    }
}
