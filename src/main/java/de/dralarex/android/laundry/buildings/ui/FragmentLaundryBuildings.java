/*
 * Shows the buildings list as a fragment that serves as the view for BuildingsPresenter.
 * onCreateView binds the RecyclerView, then creates and attaches a presenter, which starts loading
 * at once; onDestroyView detaches it. Callbacks that touch widgets post their work with
 * runOnUiThread. Loading shows a progress dialog the user cannot cancel, each new list replaces
 * the adapter and closes that dialog, and a failure shows a retry dialog. The menu with the
 * favourites star and search box appears only once an adapter exists, and is rebuilt when the
 * presenter asks.
 */
package de.dralarex.android.laundry.buildings.ui;

import android.app.ProgressDialog;
import android.app.SearchManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SearchView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import de.dralarex.android.MainActivity;
import de.dralarex.android.R;
import de.dralarex.android.language.LanguageUtil;
import de.dralarex.android.laundry.building.ui.MachinesActivity;
import de.dralarex.android.laundry.buildings.BuildingsContract;
import de.dralarex.android.laundry.buildings.presenter.BuildingsPresenter;
import de.dralarex.android.laundry.model.entity.Department;

import java.util.List;

import org.joda.time.DateTime;

public class FragmentLaundryBuildings extends Fragment implements BuildingsContract.View {

    /**
     * Null until the first list arrives; onCreateOptionsMenu uses it to decide whether to add menu
     * items.
     */
    BuildingsAdapter mAdapter;
    /**
     * Set by the presenter before each list display and read at the next menu build to pick the
     * star icon.
     */
    boolean mShowFavoritesOnly = false;
    /**
     * Dialog of the running fetch; a display, a failure or destruction of the view dismisses it
     * and resets the field to null.
     */
    ProgressDialog mDialog;

    @BindView(R.id.laundryListView)
    RecyclerView mList;

    BuildingsContract.Presenter mPresenter;

    public static FragmentLaundryBuildings newInstance() {
        return new FragmentLaundryBuildings();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.buildings_list_view, container, false);

        ButterKnife.bind(this, view);

        // The presenter lives as long as this view; a recreated view gets a new presenter and a
        // new fetch.
        mPresenter = new BuildingsPresenter();
        mPresenter.onAttach(this);

        // Without this, onCreateOptionsMenu is never called for the fragment.
        setHasOptionsMenu(true);

        return view;
    }

    @Override
    public void onDestroyView() {
        // Detaching before the view goes away lets the presenter drop network answers that arrive
        // later, so the loading dialog is closed here.
        mPresenter.onDetach();
        if (mDialog != null) {
            mDialog.dismiss();
            mDialog = null;
        }

        super.onDestroyView();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // No items are added before the first list arrives, so refresh, star and search stay
        // hidden during the first load.
        if (mAdapter != null) {
            inflater.inflate(R.menu.laundry, menu);
            // The icon follows mShowFavoritesOnly as the presenter set it during its last display.
            menu.findItem(R.id.laundry_toggle_favorites)
                    .setIcon(mShowFavoritesOnly ? R.drawable.star : R.drawable.star_empty);

            SearchManager searchManager = (SearchManager) getActivity().getSystemService(Context.SEARCH_SERVICE);
            MenuItem mi = menu.findItem(R.id.action_bar_search_item_laundry);
            final SearchView search = (SearchView) mi.getActionView();

            search.setSearchableInfo(searchManager.getSearchableInfo(getActivity().getComponentName()));
            search.setQueryHint(getString(R.string.suchen));
            // Submitting and every text change both refilter the list; returning false leaves the
            // SearchView's default handling in place.
            search.setOnQueryTextListener(new SearchView.OnQueryTextListener() {

                public boolean onQueryTextSubmit(String query) {
                    mPresenter.onSearchTermChanged(search.getQuery().toString());
                    return false;
                }

                public boolean onQueryTextChange(String s) {
                    mPresenter.onSearchTermChanged(search.getQuery().toString());
                    return false;
                }
            });
        }
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.laundry_refresh:
                mPresenter.retry();
                break;
            case R.id.laundry_toggle_favorites:
                mPresenter.onFavoriteToggleClicked();
                break;
        }

        // super is called for every item, including the two handled above.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onFetchingData() {
        getActivity().runOnUiThread(new Runnable() {
            public void run() {
                mDialog = new ProgressDialog(getContext());
                mDialog.setMessage(LanguageUtil.isEnglish(getContext()) ? "Loading ..." : "Wird geladen ...");
                // Not cancelable, so the dialog stays up until a list, a failure or destruction of
                // the view closes it.
                mDialog.setCancelable(false);
                mDialog.show();
            }
        });

        Log.i("Laundry", "onFetchingData");
    }

    @Override
    public void onFetchFailed() {
        getActivity().runOnUiThread(new Runnable() {
            public void run() {
                if (mDialog != null) {
                    mDialog.dismiss();
                    mDialog = null;
                }

                boolean english = LanguageUtil.isEnglish(getContext());

                // Retry starts a new fetch, which opens a fresh progress dialog; OK only closes
                // the alert.
                new AlertDialog.Builder(getContext())
                        .setTitle("Woops")
                        .setMessage(english ? "Something went wrong." : "Da ging etwas schief.")
                        .setPositiveButton(english ? "Retry" : "Neu versuchen",
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int whichButton) {
                                        mPresenter.retry();
                                    }
                                })
                        .setNegativeButton("OK",
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int whichButton) {
                                    }
                                })
                        .show();
            }
        });

        Log.i("Laundry", "onFetchFailed");
    }

    @Override
    public void onDisplayDepartments(final List<Department> departments, final DateTime downloadedAt) {
        Log.i("Laundry", "onDisplayDepartments");
        Log.i("Laundry", departments.size() + " buildings");

        getActivity().runOnUiThread(new Runnable() {
            public void run() {
                if (mDialog != null) {
                    mDialog.dismiss();
                    mDialog = null;
                }

                // A new layout manager and adapter are installed for every list, so the whole list
                // is bound again.
                LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
                mList.setLayoutManager(layoutManager);
                mAdapter = new BuildingsAdapter(LanguageUtil.isEnglish(getContext()),
                        departments, downloadedAt, mPresenter, getActivity());
                mList.setAdapter(mAdapter);
            }
        });
    }

    @Override
    public void onUpdateSingleDepartment(int position, Department department) {
        // Runs directly rather than through runOnUiThread; the presenter calls it from the star
        // click handler, which runs on the UI thread, and an adapter must already exist.
        mAdapter.updateSingleItem(position, department);
    }

    @Override
    public void openDepartmentDetails(Department department, DateTime downloadedAt) {
        Intent intent = new Intent(getActivity(), MachinesActivity.class);
        // Both values go in as extras, so the matching putExtra overloads need them to be
        // Serializable or Parcelable.
        intent.putExtra("department", department);
        intent.putExtra("downloadedAt", downloadedAt);

        startActivity(intent);
    }

    @Override
    public void optionsMenuUsesFullStar() {
        // Only records the state; the icon changes when displayFavoriteToggleButton rebuilds the
        // menu.
        mShowFavoritesOnly = true;
    }

    @Override
    public void optionsMenuUsesEmptyStar() {
        mShowFavoritesOnly = false;
    }

    @Override
    public void displayFavoriteToggleButton() {
        getActivity().runOnUiThread(new Runnable() {
            public void run() {
                // Makes onCreateOptionsMenu run again, which reads mAdapter and mShowFavoritesOnly
                // afresh.
                getActivity().invalidateOptionsMenu();
            }
        });
    }

    @Override
    public void triggerAdReload() {
        // Only a MainActivity host reloads an ad; in any other activity the call does nothing.
        if (getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).reloadAd();
        }
    }
}
