// Stand-in for Baidu location: one fixed location (see LocationClient); Parcelable so that
// screens can pass it on in an Intent.
package com.baidu.location;

import android.os.Parcel;
import android.os.Parcelable;

public class BDLocation implements Parcelable {

    /**
     * This stub holds only latitude, longitude, province, city and district, unlike Baidu's
     * BDLocation, which also carries an address string, street, radius and more.
     */
    double latitude;
    double longitude;
    String province;
    String city;
    String district;

    BDLocation() {
    }

    private BDLocation(Parcel in) {
        latitude = in.readDouble();
        longitude = in.readDouble();
        province = in.readString();
        city = in.readString();
        district = in.readString();
    }

    public static final Creator<BDLocation> CREATOR = new Creator<BDLocation>() {
        @Override
        public BDLocation createFromParcel(Parcel in) {
            return new BDLocation(in);
        }

        @Override
        public BDLocation[] newArray(int size) {
            return new BDLocation[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(latitude);
        dest.writeDouble(longitude);
        dest.writeString(province);
        dest.writeString(city);
        dest.writeString(district);
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }
}
