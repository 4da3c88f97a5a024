/*
 * Sign-up response: status, message, the one-time code otp and the mobile it was sent to, each
 * read through a getter.
 */
package com.ixvotec.modeladmin;

public class SignUpModel {
    private String status;
    private String message;
    private String otp;
    private String mobile;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public String getOtp() {
        return otp;
    }

    public String getMobile() {
        return mobile;
    }
}
