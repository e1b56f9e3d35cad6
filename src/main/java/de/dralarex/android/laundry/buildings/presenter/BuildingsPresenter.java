/*
 * Loads the department list over HTTP and keeps per-building favourites and the favourites-only
 * switch in KeyValueStorage. It then pushes the filtered list to the attached view. onAttach
 * clears the cached list and starts a fetch. The asynchronous callback sorts the result, stamps
 * the download time and copies stored favourite flags onto each department before displaying it.
 * Search text and the favourites-only flag are applied afresh on each display, so both filters
 * combine. Answers that arrive after onDetach are logged and dropped.
 */
package de.dralarex.android.laundry.buildings.presenter;

import android.util.Log;

import de.dralarex.android.KeyValueStorage;
import de.dralarex.android.laundry.buildings.BuildingsContract;
import de.dralarex.android.laundry.model.LaundryService;
import de.dralarex.android.laundry.model.entity.Department;
import de.dralarex.android.laundry.model.entity.Departments;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class BuildingsPresenter implements BuildingsContract.Presenter {

    /**
     * Null after onDetach; both network callbacks check this before touching the view.
     */
    private BuildingsContract.View mView;
    /**
     * Last successfully fetched and validated list, reset to null by onAttach; the display and
     * star handlers expect a fetch to have succeeded first.
     */
    private Departments mDepartments;
    /**
     * Passed to getFilteredDepartments on every display; empty by default.
     */
    private String mSearchTerm = "";

    @Override
    public void onAttach(BuildingsContract.View view) {
        Log.i("Laundry", "onAttach");

        mView = view;
        mDepartments = null;

        fetch();
    }

    @Override
    public void onFavoriteToggleClicked() {
        // Flips the stored flag, which reads as false when never set, so the first click turns
        // favourites-only on.
        KeyValueStorage.setBoolean("showLaundryFavoritesOnly",
                !KeyValueStorage.getBoolean("showLaundryFavoritesOnly", false));

        displayDepartments();
        // The menu is rebuilt so that the star state chosen in displayDepartments shows up.
        mView.displayFavoriteToggleButton();
        mView.triggerAdReload();
    }

    private void displayDepartments() {
        // The star state is set before the list is sent, so the next menu rebuild matches the
        // list. The favourites filter runs on the search result: a search matching three
        // buildings, one of them starred, shows one row.
        if (KeyValueStorage.getBoolean("showLaundryFavoritesOnly", false)) {
            mView.optionsMenuUsesFullStar();

            List<Department> filteredDepartments = new ArrayList<>();

            for (Department d : mDepartments.getFilteredDepartments(mSearchTerm)) {
                if (d.isFavorite())
                    filteredDepartments.add(d);
            }

            mView.onDisplayDepartments(filteredDepartments, mDepartments.getDownloadedAt());
        } else {
            mView.optionsMenuUsesEmptyStar();
            mView.onDisplayDepartments(mDepartments.getFilteredDepartments(mSearchTerm), mDepartments.getDownloadedAt());
        }
    }

    @Override
    public void onDepartmentClicked(Department department, DateTime downloadedAt) {
        mView.openDepartmentDetails(department, downloadedAt);
    }

    @Override
    public void onDepartmentFavoriteToggleClicked(int position) {
        List<Department> displayedDepartments = mDepartments.getFilteredDepartments(mSearchTerm);

        // The position refers to the list as displayed, which only holds favorites in favorites-only mode
        if (KeyValueStorage.getBoolean("showLaundryFavoritesOnly", false)) {
            List<Department> favoriteDepartments = new ArrayList<>();

            for (Department d : displayedDepartments) {
                if (d.isFavorite())
                    favoriteDepartments.add(d);
            }

            displayedDepartments = favoriteDepartments;
        }

        // Example: search matches A, B and C, and only C is starred; in favourites-only mode
        // position 0 resolves to C, not A.
        Department department = displayedDepartments.get(position);
        department.setIsFavorite(!department.isFavorite());

        // Stored per building id, under the same key that mergeFavoriteStates reads after each
        // fetch.
        KeyValueStorage.setBoolean("building_" + department.getId(), department.isFavorite());

        // Only this row is redrawn. In favourites-only mode the list is shown again, so an
        // unstarred row leaves it and the adapter's positions match this list again.
        if (KeyValueStorage.getBoolean("showLaundryFavoritesOnly", false))
            displayDepartments();
        else
            mView.onUpdateSingleDepartment(position, department);
    }

    @Override
    public void onSearchTermChanged(String searchTerm) {
        mSearchTerm = searchTerm;

        displayDepartments();
    }

    @Override
    public void retry() {
        fetch();
    }

    @Override
    public void onDetach() {
        Log.i("Laundry", "onDetach");
        mView = null;
    }

    private void fetch() {
        mView.onFetchingData();

        // The base URL can be overridden through the laundry.url system property; a new Retrofit
        // client is built on every fetch.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(System.getProperty("laundry.url", "https://studierende-stuttgart.net/"))
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        LaundryService service = retrofit.create(LaundryService.class);

        Call<Departments> call = service.getDepartments();

        // enqueue returns at once; the outcome is handled in one of the two callbacks below.
        call.enqueue(new Callback<Departments>() {
            @Override
            public void onResponse(Call<Departments> call, Response<Departments> response) {
                // The fragment detaches in onDestroyView, and a late answer is logged and dropped
                // here.
                if (mView == null) {
                    Log.e("Laundry", "View is null");
                    return;
                }

                // A non-successful status or an empty body is reported the same way as a network
                // error.
                if (!response.isSuccessful() || response.body() == null) {
                    mView.onFetchFailed();
                    return;
                }

                Departments departments = response.body();

                if (!departments.isValid()) {
                    mView.onFetchFailed();
                    return;
                }

                departments.sort(); // We always show the buildings sorted
                // Records the download time that goes to the view with every list.
                departments.downloadedNow();

                mDepartments = departments;

                // Must run after mDepartments is set and before display. It overwrites every
                // department's favourite flag from storage, so the rows show the stored stars.
                mergeFavoriteStates();

                displayDepartments();

                // Rebuilds the options menu, which the fragment only fills once an adapter exists.
                mView.displayFavoriteToggleButton();
            }

            @Override
            public void onFailure(Call<Departments> call, Throwable t) {
                if (mView == null) {
                    Log.e("Laundry", "View is null");
                    return;
                }

                // Connection and other non-HTTP failures end here, and the fragment shows its
                // retry dialog.
                mView.onFetchFailed();
                t.printStackTrace();
                Log.e("Laundry", t.toString());
            }
        });
    }

    /**
     * Buildings never starred read as false, so each department's flag ends up set from
     * building_<id>.
     */
    private void mergeFavoriteStates() {
        for (int i = 0; i < mDepartments.getDepartments().size(); i++) {
            int departmentId = mDepartments.getDepartments().get(i).getId();
            mDepartments.getDepartments().get(i).setIsFavorite(KeyValueStorage.getBoolean("building_" + departmentId, false));
        }
    }
}
