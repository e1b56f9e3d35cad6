/*
 * Retrofit endpoint whose single GET fetches the laundry departments response, converted into a
 * Departments object.
 */
package de.dralarex.android.laundry.model;

import de.dralarex.android.laundry.model.entity.Departments;

import retrofit2.Call;
import retrofit2.http.GET;

public interface LaundryService {

    @GET("washapp/json_abfrage.php")
    Call<Departments> getDepartments();

}
