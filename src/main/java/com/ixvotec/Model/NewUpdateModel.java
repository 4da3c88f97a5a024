/*
 * Response of the newupdate call: status, apk and version strings, each read through a getter.
 */
package com.ixvotec.Model;

public class NewUpdateModel {
    private String status;
    private String apk;
    private String version;

    public String getStatus() {
        return status;
    }

    public String getApk() {
        return apk;
    }

    public String getVersion() {
        return version;
    }
}
