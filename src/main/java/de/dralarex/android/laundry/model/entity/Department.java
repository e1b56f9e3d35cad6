/*
 * Holds one laundry department as read from the departments response: an id, address, description
 * and its washing machines, plus a favorite flag with no serialized name. Instances travel between
 * Android components as Parcelables, so writeToParcel and the Parcel constructor must handle the
 * fields in the same order. contains() backs the text search in
 * Departments.getFilteredDepartments, and compareTo() defines the order used by Departments.sort.
 */
package de.dralarex.android.laundry.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class Department implements Parcelable, Comparable<Department> {
    @Expose
    @SerializedName("id")
    private Integer id;
    @Expose
    @SerializedName("adress")
    private String adress;
    @Expose
    @SerializedName("description")
    private String description;
    @Expose
    @SerializedName("washmachines")
    private List<Washmachine> washmachines = new ArrayList<>();

    private boolean mIsFavorite;

    public Department() {}

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setIsFavorite(boolean isFavorite) {
        this.mIsFavorite = isFavorite;
    }

    public boolean isFavorite() {
        return mIsFavorite;
    }

    public String getAdress() {
        return adress;
    }

    public void setAdress(String adress) {
        this.adress = adress;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public List<Washmachine> getWashmachines() {
        return washmachines;
    }

    public void setWashmachines(List<Washmachine> washmachines) {
        this.washmachines = washmachines;
    }

    /**
     * Case-insensitive substring match under German locale rules, description first, then address.
     * A null or empty query matches every department; e.g. query "nord" matches description
     * "Wohnheim Nordstadt". Assumes description and address are non-null when the query is
     * non-empty.
     */
    public boolean contains(String query) {
        return query == null || query.length() == 0 ||
                getDescription().toLowerCase(Locale.GERMAN).contains(query.toLowerCase(Locale.GERMAN)) ||
                getAdress().toLowerCase(Locale.GERMAN).contains(query.toLowerCase(Locale.GERMAN));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order id, address, description, machines, favorite must match the Parcel constructor;
        // writeValue keeps a null Integer id, and the flag is stored as 1 or 0.
        dest.writeValue(this.id);
        dest.writeString(this.adress);
        dest.writeString(this.description);
        dest.writeTypedList(this.washmachines);
        dest.writeByte(this.mIsFavorite ? (byte) 1 : (byte) 0);
    }

    protected Department(Parcel in) {
        this.id = (Integer) in.readValue(Integer.class.getClassLoader());
        this.adress = in.readString();
        this.description = in.readString();
        // Rebuilds each machine through Washmachine.CREATOR, the counterpart of writeTypedList
        // above.
        this.washmachines = in.createTypedArrayList(Washmachine.CREATOR);
        this.mIsFavorite = in.readByte() != 0;
    }

    public static final Parcelable.Creator<Department> CREATOR = new Parcelable.Creator<Department>() {
        @Override
        public Department createFromParcel(Parcel source) {
            return new Department(source);
        }

        @Override
        public Department[] newArray(int size) {
            return new Department[size];
        }
    };

    @Override
    public int compareTo(Department another) {
        // Orders by description and breaks ties by address, both in case-sensitive String order;
        // e.g. two departments described "Haus A" are ordered by their addresses.
        final int description = getDescription().compareTo(another.getDescription());
        if (description != 0) return description;
        return getAdress().compareTo(another.getAdress());
    }
}
