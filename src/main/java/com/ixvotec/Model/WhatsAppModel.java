/*
 * Response of the whatsapp call: a status and two contact numbers, number and number1, each read
 * through its getter.
 */
package com.ixvotec.Model;

public class WhatsAppModel {
    private String status;
    private String number;
    private String number1;

    public String getStatus() {
        return status;
    }

    public String getNumber() {
        return number;
    }

    public String getNumber1() {
        return number1;
    }
}
