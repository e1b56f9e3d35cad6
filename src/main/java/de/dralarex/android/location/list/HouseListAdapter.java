/*
 * Feeds a PinnedSectionListView from a flat list of HousePlanEntry objects in which section
 * headers and house rows are interleaved. Each entry's mType serves directly as its view type, so
 * SECTION (0) and ITEM (1) stay below getViewTypeCount, and only the section type is pinned.
 * getView inflates a new layout on every call instead of reusing convertView, filling a header
 * with its headline and color or a house row with name, address and optional icon. The adapter
 * keeps the caller's list itself, not a copy.
 */
package de.dralarex.android.location.list;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hb.views.PinnedSectionListView;

import de.dralarex.android.R;

import java.util.List;

/**
 * Adapter for a house list.
 */
public class HouseListAdapter extends BaseAdapter implements PinnedSectionListView.PinnedSectionListAdapter {

    private List<HousePlanEntry> mHouseList;

    private LayoutInflater mInflater;

    public HouseListAdapter(LayoutInflater inflater, List<HousePlanEntry> houseList) {
        mHouseList = houseList;
        mInflater = inflater;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        HousePlanEntry entry = getItem(position);
        if (entry.mType == HousePlanEntry.SECTION) {
            // attachToRoot is false because the list view adds the row itself; passing parent
            // still applies its layout parameters.
            LinearLayout layout = (LinearLayout)mInflater.inflate(R.layout.house_list_section, parent, false);
            TextView textView = layout.findViewById(R.id.txtName);
            textView.setText(entry.mHeadline);
            textView.setBackgroundResource(entry.colorResId);
            view = layout;
        } else {
            LinearLayout layout = (LinearLayout)mInflater.inflate(R.layout.house_list_item, parent, false);

            TextView name = layout.findViewById(R.id.txtName);
            TextView address = layout.findViewById(R.id.txtAddress);

            ImageView imgIcon = layout.findViewById(R.id.imgHouse);

            // Drops the divider under the last house of each section. For entries [S, I, I, S, I],
            // position 2 is followed by a header and position 4 is the final entry, so both lose
            // it while position 1 keeps it. The size check runs first so position + 1 is never out
            // of range.
            if ((position < mHouseList.size() - 1 && getItemViewType(position + 1) == HousePlanEntry.SECTION) || (position == (mHouseList.size() - 1))) {
                View divider = layout.findViewById(R.id.divider);
                layout.removeView(divider);
            }

            name.setText(entry.mHouse.mName);
            address.setText(entry.mHouse.mAddress);
            // An icon id of 0 means no icon, so the ImageView is removed from its wrapper and
            // takes no space.
            if (entry.mHouse.mIconResId == 0) {
                ((LinearLayout) layout.findViewById(R.id.wrapper)).removeView(imgIcon);
            } else {
                imgIcon.setImageResource(entry.mHouse.mIconResId);
            }
            view = layout;
        }
        // The tag is the position as a String.
        view.setTag(position + "");
        return view;
    }

    protected void prepareSections(int sectionsNumber) {
        // do nothing
    }

    protected void onSectionAdded(HousePlanEntry section, int sectionPosition) {
        // do nothing
    }

    @Override
    public int getViewTypeCount() {
        // Must be greater than every value getItemViewType can return, here SECTION 0 and ITEM 1.
        return 2;
    }

    @Override
    public int getCount() {
        return mHouseList.size();
    }

    @Override
    public HousePlanEntry getItem(int position) {
        return mHouseList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so it follows an entry's place in the list rather than the entry
        // itself.
        return position;
    }

    @Override
    public boolean isItemViewTypePinned(int viewType) {
        // Only section headers stay pinned while scrolling.
        return viewType == HousePlanEntry.SECTION;
    }

    @Override
    public int getItemViewType(int position) {
        HousePlanEntry entry = getItem(position);
        return entry.mType;
    }
}
