/*
 * One element of the filedonoff response list: a single string, read through its getter.
 */
package com.ixvotec.Model;

public class FiledonoffModel {
    private String fildonoff;

    public String getFildonoff() {
        return fildonoff;
    }
}
