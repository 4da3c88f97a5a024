/*
 * Response of the token call: a status and a message, read through getters.
 */
package com.ixvotec.Model;

public class SendTokenModel {
    private String status;
    private String message;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
