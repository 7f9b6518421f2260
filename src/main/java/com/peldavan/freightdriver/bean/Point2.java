/*
 * Holds a start and an end coordinate pair, each with a name, as a Parcelable so both can be
 * passed between Android components.
 */
package com.peldavan.freightdriver.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class Point2 implements Parcelable {
    public double startLat, endLat;
    public double startLng, endLng;
    public String startName;
    public String endName;
    /**
     * Leaves every coordinate at 0.0 and both names null until the public fields are set.
     */
    public Point2(){ }

    /**
     * The four doubles are read as startLat, endLat, startLng, endLng, not as lat/lng pairs.
     * writeToParcel uses the same order, and the two must be kept in step.
     */
    protected Point2(Parcel in) {
        startLat = in.readDouble();
        endLat = in.readDouble();
        startLng = in.readDouble();
        endLng = in.readDouble();
        startName = in.readString();
        endName = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(startLat);
        dest.writeDouble(endLat);
        dest.writeDouble(startLng);
        dest.writeDouble(endLng);
        dest.writeString(startName);
        dest.writeString(endName);
    }

    public static final Parcelable.Creator<Point2> CREATOR = new Parcelable.Creator<Point2>() {
        @Override
        public Point2 createFromParcel(Parcel in) {
            return new Point2(in);
        }

        @Override
        public Point2[] newArray(int size) {
            return new Point2[size];
        }
    };
}
