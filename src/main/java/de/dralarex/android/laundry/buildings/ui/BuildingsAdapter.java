/*
 * Shows each department as a row with address, description and a star, and sends row and star taps
 * to the presenter. The whole list changes only when the fragment builds a new adapter. A single
 * favourite change goes through updateSingleItem, which swaps one entry and redraws just that row.
 * Texts are passed through LaundryLang.replace when the English flag given at construction is set.
 */
package de.dralarex.android.laundry.buildings.ui;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import de.dralarex.android.R;
import de.dralarex.android.laundry.LaundryLang;
import de.dralarex.android.laundry.buildings.BuildingsContract;
import de.dralarex.android.laundry.model.entity.Department;

import java.util.List;

import org.joda.time.DateTime;

public class BuildingsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The list is kept as given; updateSingleItem writes into it, so it must support set.
     */
    List<Department> mDepartments;
    BuildingsContract.Presenter mPresenter;
    /**
     * Passed on unchanged with each row click, so the details screen receives the download time.
     */
    DateTime mDownloadedAt;
    boolean mIsEnglish;
    Activity mActivity;

    public BuildingsAdapter(boolean isEnglish, List<Department> departments, DateTime downloadedAt,
                            BuildingsContract.Presenter presenter, Activity activity) {
        mDepartments = departments;
        mDownloadedAt = downloadedAt;
        mPresenter = presenter;
        mIsEnglish = isEnglish;
        mActivity = activity;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.buildings_list_item, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // onCreateViewHolder only ever returns ItemViewHolder, so any other holder type means the
        // adapter was wired wrongly.
        if (!(holder instanceof ItemViewHolder)) {
            throw new IllegalStateException("Laundry Buildings recycler view item holder must be of type 'ItemViewHolder'");
        }

        ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
        final Department item = getItem(position);

        itemViewHolder.name.setText(mIsEnglish ? LaundryLang.replace(item.getAdress()) : item.getAdress());
        itemViewHolder.title.setText(mIsEnglish ? LaundryLang.replace(item.getDescription()) : item.getDescription());

        int favoriteIcon;
        if (item.isFavorite()) {
            favoriteIcon = R.drawable.star;
        } else {
            favoriteIcon = R.drawable.star_empty;
        }
        itemViewHolder.star.setImageResource(favoriteIcon);
        itemViewHolder.star.setContentDescription(mActivity.getString(R.string.mark_favorite));

        // position is the index in the displayed list, which the presenter maps back through the
        // same search and favourites filters.
        itemViewHolder.star.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPresenter.onDepartmentFavoriteToggleClicked(position);
            }
        });

        itemViewHolder.view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // item is captured when the row is bound, so the click passes the department shown
                // in this row.
                mPresenter.onDepartmentClicked(item, mDownloadedAt);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDepartments.size();
    }

    public Department getItem(int index) {
        return mDepartments.get(index);
    }

    public void updateSingleItem(int position, Department department) {
        mDepartments.set(position, department);
        // notifyItemChanged makes the RecyclerView rebind only this row, which refreshes its star.
        notifyItemChanged(position);
    }

    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.star)
        public ImageView star;
        @BindView(R.id.title)
        public TextView title;
        @BindView(R.id.name)
        public TextView name;
        public View view;

        public ItemViewHolder(View view) {
            super(view);

            // Fills star, title and name through the matching binding class; view keeps the whole
            // row for the click listener.
            ButterKnife.bind(this, view);
            this.view = view;
        }
    }
}
