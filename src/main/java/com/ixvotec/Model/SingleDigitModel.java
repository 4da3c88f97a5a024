/*
 * Holds one pana string, set at construction and read through getPana.
 */
package com.ixvotec.Model;

public class SingleDigitModel {
    private String pana;

    public SingleDigitModel(String pana) {
        this.pana = pana;
    }

    public String getPana() {
        return pana;
    }
}
