/*
 * A plain value holder for one house: name, category, address, phone, email, image URL and icon
 * resource id, which can be passed between Android components as a Parcelable. Every string field
 * starts as an empty string and the icon id as 0, so a constructor that sets only some fields
 * leaves the others non-null. writeToParcel and readFromParcel handle the same seven fields in the
 * same order, and CREATOR rebuilds an instance through the Parcel constructor.
 */
package de.dralarex.android.location.list;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Data model for a house.
 */
public class House implements Parcelable {
    public String mImgUrl = "";
    public String mCategory = "";
    public String mName = "";
    public String mAddress = "";
    public String mEmail = "";
    public String mPhone = "";

    /**
     * Zero means the house has no icon; HouseListAdapter then removes the icon view from the row.
     */
    public int mIconResId = 0;

    public House() {
    }

    public House(String name, String category) {
        mCategory = category;
        mName = name;
    }

    public House(String name, String category, String imgUrl,
                 String address) {
        mCategory = category;
        mName = name;
        mImgUrl = imgUrl;
        mAddress = address;
    }

    public House(String name, String category, int iconResId, String address) {
        mCategory = category;
        mName = name;
        mIconResId = iconResId;
        mAddress = address;
    }

    public House(String name, String category, int iconResId, String address, String phone, String email) {
        mCategory = category;
        mName = name;
        mIconResId = iconResId;
        mAddress = address;
        mEmail = email;
        mPhone = phone;
    }

    public House(Parcel in) {
        this();
        // Overwrites all seven fields, so the defaults set by the field initializers only matter
        // if reading fails part way.
        readFromParcel(in);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // The write order (image URL, category, name, address, phone, email, icon id) must match
        // readFromParcel exactly, or values would be read into the wrong fields.
        parcel.writeString(mImgUrl);
        parcel.writeString(mCategory);
        parcel.writeString(mName);
        parcel.writeString(mAddress);
        parcel.writeString(mPhone);
        parcel.writeString(mEmail);
        parcel.writeInt(mIconResId);
    }

    public void readFromParcel(Parcel parcel) {
        mImgUrl = parcel.readString();
        mCategory = parcel.readString();
        mName = parcel.readString();
        mAddress = parcel.readString();
        mPhone = parcel.readString();
        mEmail = parcel.readString();
        mIconResId = parcel.readInt();
    }

    /**
     * Android looks up this static CREATOR field to unparcel House objects; newArray supplies
     * typed arrays of the requested size.
     */
    public static final Creator<House> CREATOR
            = new Creator<House>() {
        public House createFromParcel(Parcel in) {
            return new House(in);
        }

        public House[] newArray(int size) {
            return new House[size];
        }
    };
}
