/*
 * Holds six order strings and passes them between Android components as a Parcelable.
 * writeToParcel writes the fields in one fixed order, and the Parcel constructor reads them back
 * in that same order. That constructor is reached only through CREATOR.
 */
package com.peldavan.freightdriver.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class JPushExOrder implements Parcelable {
        public String order_id;
        public String starting;
        public String ending;
        public String c_time;
        public String total_cost;
        public String platform_cost;

        /**
         * Reads here must match the write order in writeToParcel exactly. Adding or moving a field
         * in only one of the two places shifts every later value. No other constructor exists, so
         * instances come only from a parcel.
         */
        protected JPushExOrder(Parcel in) {
                order_id = in.readString();
                starting = in.readString();
                ending = in.readString();
                c_time = in.readString();
                total_cost = in.readString();
                platform_cost = in.readString();
        }

        @Override
        public int describeContents() {
                return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(order_id);
                dest.writeString(starting);
                dest.writeString(ending);
                dest.writeString(c_time);
                dest.writeString(total_cost);
                dest.writeString(platform_cost);
        }

        public static final Parcelable.Creator<JPushExOrder> CREATOR = new Parcelable.Creator<JPushExOrder>() {
                @Override
                public JPushExOrder createFromParcel(Parcel in) {
                        return new JPushExOrder(in);
                }

                @Override
                public JPushExOrder[] newArray(int size) {
                        return new JPushExOrder[size];
                }
        };
}
