/*
 * Carries the live status of one washing machine: whether it is running and an expected free time,
 * mapped from the machineInfo object of the response. It sits inside Washmachine and is parceled
 * with it through writeParcelable and readParcelable.
 */
package de.dralarex.android.laundry.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MachineInfo implements Parcelable {
    @Expose
    @SerializedName("stateRunning")
    private Boolean stateRunning;

    @Expose
    @SerializedName("expectedFreeTime")
    private Integer expectedFreeTime;

    public Boolean getStateRunning() {
        return stateRunning;
    }

    public void setStateRunning(Boolean stateRunning) {
        this.stateRunning = stateRunning;
    }

    public Integer getExpectedFreeTime() {
       return expectedFreeTime;
    }

    public void setExpectedFreeTime(Integer expectedFreeTime) {
        this.expectedFreeTime = expectedFreeTime;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue keeps null Boolean and Integer values; the Parcel constructor reads them back
        // in this same order, running state first.
        dest.writeValue(this.stateRunning);
        dest.writeValue(this.expectedFreeTime);
    }

    /**
     * Needed because declaring the Parcel constructor removes Java's implicit no-arg constructor.
     */
    public MachineInfo() {
    }

    protected MachineInfo(Parcel in) {
        this.stateRunning = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.expectedFreeTime = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    public static final Creator<MachineInfo> CREATOR = new Creator<MachineInfo>() {
        @Override
        public MachineInfo createFromParcel(Parcel source) {
            return new MachineInfo(source);
        }

        @Override
        public MachineInfo[] newArray(int size) {
            return new MachineInfo[size];
        }
    };
}
