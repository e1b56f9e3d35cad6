/*
 * Represents one washing machine of a Department: id, automatennr, description and a nested
 * MachineInfo status. It is filled from the washmachines array of the response. Department writes
 * a list of these with writeTypedList and rebuilds it through CREATOR. The nested MachineInfo is
 * written as a Parcelable together with its class name, so reading it needs MachineInfo's class
 * loader.
 */
package de.dralarex.android.laundry.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Washmachine implements Parcelable {
    @Expose
    @SerializedName("id")
    private Integer id;
    @Expose
    @SerializedName("automatennr")
    private Integer automatennr;
    @Expose
    @SerializedName("description")
    private String description;
    @Expose
    @SerializedName("machineInfo")
    private MachineInfo machineInfo;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getAutomatennr() {
        return automatennr;
    }

    public void setAutomatennr(Integer automatennr) {
        this.automatennr = automatennr;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public MachineInfo getMachineInfo() {
        return machineInfo;
    }

    public void setMachineInfo(MachineInfo machineInfo) {
        this.machineInfo = machineInfo;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order id, automatennr, description, machineInfo must match the Parcel constructor;
        // Integers go through writeValue so nulls survive.
        dest.writeValue(this.id);
        dest.writeValue(this.automatennr);
        dest.writeString(this.description);
        // writeParcelable stores the class name before the object and also handles a null
        // machineInfo; the flags are passed on unchanged.
        dest.writeParcelable(this.machineInfo, flags);
    }

    /**
     * Explicit no-arg constructor, since declaring the Parcel constructor removes Java's implicit
     * one.
     */
    public Washmachine() {
    }

    protected Washmachine(Parcel in) {
        this.id = (Integer) in.readValue(Integer.class.getClassLoader());
        this.automatennr = (Integer) in.readValue(Integer.class.getClassLoader());
        this.description = in.readString();
        // MachineInfo's class loader lets the Parcel resolve the class name that writeParcelable
        // stored.
        this.machineInfo = in.readParcelable(MachineInfo.class.getClassLoader());
    }

    public static final Parcelable.Creator<Washmachine> CREATOR = new Parcelable.Creator<Washmachine>() {
        @Override
        public Washmachine createFromParcel(Parcel source) {
            return new Washmachine(source);
        }

        @Override
        public Washmachine[] newArray(int size) {
            return new Washmachine[size];
        }
    };
}
