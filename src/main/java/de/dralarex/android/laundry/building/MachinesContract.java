package de.dralarex.android.laundry.building;

import de.dralarex.android.common.BasePresenter;
import de.dralarex.android.common.BaseView;
import de.dralarex.android.laundry.model.entity.Department;
import de.dralarex.android.laundry.model.entity.Departments;

/**
 * Contract for the washmachine details view.
 */
public interface MachinesContract {

    /**
     * Presenter for the laundry building screen. View here means MachinesContract.View, not
     * android.view.View.
     */
    interface Presenter extends BasePresenter<View> {

        /**
         * Invoked when the FAB within the {@link View} is clicked.
         */
        void onFavoriteToggleClicked();

        /**
         * Invoked when a department is clicked within the {@link View}.
         *
         * @param department the department on which the user clicked
         */
        void onDepartmentClicked(Department department);
    }

    /**
     * Inside this contract the name View shadows android.view.View, so the Android type must be
     * written with its full name.
     */
    interface View extends BaseView {

        /**
         * Triggers the fetching process while showing the user an indication that data
         * fetching takes place.
         */
        void onFetchingData();

        /**
         * Triggers the data processing of the successfully downloaded data.
         *
         * @param departments departments acquired from the webservice
         */
        void onDisplayDepartments(Departments departments);

        /**
         * Triggers the onFetchFailed process while showing the user an indication that
         * onFetchFailed has occurred and tries to resume from that error state.
         */
        void onFetchFailed();

        /**
         * Opens the additional information fragment for the given department.
         * @param department department which details shall be shown
         */
        void openDepartmentDetails(Department department);

    }
}
