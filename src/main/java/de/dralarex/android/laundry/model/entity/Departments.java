/*
 * Wraps the departments response: a status string, the department list and a local download
 * timestamp. Callers check isValid before using the list, sort it in place with Department's
 * ordering, and get filtered copies for search queries. The timestamp is set by downloadedNow, by
 * the setter, or on first read.
 */
package de.dralarex.android.laundry.model.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.joda.time.DateTime;

public class Departments {

    @Expose
    @SerializedName("state")
    private String state;

    @Expose
    @SerializedName("departments")
    private List<Department> departments = new ArrayList<>();

    private DateTime downloadedAt;

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public List<Department> getDepartments() {
        return departments;
    }

    public List<Department> getFilteredDepartments(String query) {
        // Builds a new list so the stored list stays intact; sized for the case where every
        // department matches.
        final List<Department> filtered = new ArrayList<>(departments.size());
        for (Department department : departments) {
            if (department.contains(query)) {
                filtered.add(department);
            }
        }
        return filtered;
    }

    public void setDepartments(List<Department> departments) {
        this.departments = departments;
    }

    public boolean isValid() {
        // Valid only when the status equals "NoError" and a list is present; state must be
        // non-null here.
        return state.equals("NoError") &&
                departments != null;
    }

    public DateTime getDownloadedAt() {
        // With no recorded time, the first read stamps the current time and keeps it, so later
        // reads return that same instant.
        if (downloadedAt == null) {
            downloadedAt = DateTime.now();
        }
        return downloadedAt;
    }

    public void setDownloadedAt(DateTime downloadedAt) {
        this.downloadedAt = downloadedAt;
    }

    public void downloadedNow() {
        this.downloadedAt = DateTime.now();
    }

    public void sort() {
        // Sorts the stored list in place through Department.compareTo.
        Collections.sort(departments);
    }
}
