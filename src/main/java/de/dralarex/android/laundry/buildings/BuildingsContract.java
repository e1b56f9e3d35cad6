/*
 * Sets out the two-way contract between the laundry buildings screen and its presenter. The
 * presenter reports loading, failure, whole lists and single-row changes to the view. The view
 * sends menu, row, star, search and retry events back.
 */
package de.dralarex.android.laundry.buildings;

import de.dralarex.android.common.BasePresenter;
import de.dralarex.android.common.BaseView;
import de.dralarex.android.laundry.model.entity.Department;

import java.util.List;

import org.joda.time.DateTime;

public interface BuildingsContract {
    public interface View extends BaseView {
        void onFetchingData();

        void onFetchFailed();

        void onDisplayDepartments(List<Department> departments, DateTime downloadedAt);

        /**
         * position indexes the list most recently passed to onDisplayDepartments.
         */
        void onUpdateSingleDepartment(int position, Department department);

        void openDepartmentDetails(Department department, DateTime downloadedAt);

        void optionsMenuUsesFullStar();

        void optionsMenuUsesEmptyStar();

        void displayFavoriteToggleButton();

        void triggerAdReload();
    }

    interface Presenter extends BasePresenter<View> {
        void onFavoriteToggleClicked();

        void onDepartmentClicked(Department department, DateTime downloadedAt);

        /**
         * position is an index into the list as displayed, after search and favourites filtering.
         */
        void onDepartmentFavoriteToggleClicked(int position);

        void onSearchTermChanged(String searchTerm);

        void retry();
    }
}
