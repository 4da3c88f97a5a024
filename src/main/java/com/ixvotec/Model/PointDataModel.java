/*
 * A bid of points on a pana for a session; toString renders it as, for example, 114 : 10 (open).
 */
package com.ixvotec.Model;

public class PointDataModel {
    private String pana;
    private int points;
    private String openClose;

    public PointDataModel(String pana, int points, String openClose) {
        this.pana = pana;
        this.points = points;
        this.openClose = openClose;
    }

    @Override
    public String toString() {
        return pana + " : " + points + " (" + openClose + ")";
    }
}
