/*
 * Supplies the navigation drawer rows. Each row shows the title at its index and the icon at the
 * same index; the selected row has white text and icon on gray, and the others have gray on the
 * normal row background. Rows are inflated once per position and kept in a per-position cache
 * instead of being recycled through convertView, so a position keeps returning the same view
 * object. MainActivity calls setSelectedPosition on every screen change, which redraws the rows.
 */
package de.dralarex.android;

import android.content.Context;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

public class NavigationDrawerListAdapter extends BaseAdapter {
	private Context mContext;
	private LayoutInflater mInflater;
	private String[] mTitles;
	private int[] mIcons;
	/**
	 * One slot per title, filled lazily by getView.
	 */
	private View[] mViewCache = null;
	private int mSelectedPosition = 0;

	public NavigationDrawerListAdapter(Context c, String[] titles) {
		mContext = c;
		mTitles = titles;

		// Create cache
		mViewCache = new View[titles.length];
		for (int i = 0; i < mViewCache.length; i++) {
			mViewCache[i] = null;
		}

		// Icons are listed in drawer order. getView takes the index modulo the array length, so a
		// tenth title would get the first icon.
		mIcons = new int[]{
				R.drawable.neuigkeiten,
				R.drawable.drawer_icon_cafeteria,
				R.drawable.standorte_2x,
				R.drawable.wash,
				R.drawable.drawer_icon_news,
				R.drawable.internet_7,
				R.drawable.datenschutz_7,
				R.drawable.impressum_7,
				R.drawable.barriere_7,
		};
	}

	public void setSelectedPosition(int position) {
		mSelectedPosition = position;
		// Makes the list call getView again, so the highlight moves to the new row.
		this.notifyDataSetChanged();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView title;
		ImageView icon;
		View rowView;

		if (mViewCache[position] == null) {
			mInflater = (LayoutInflater) mContext.getSystemService(
					Context.LAYOUT_INFLATER_SERVICE);

			mViewCache[position] = mInflater.inflate(
					R.layout.drawer_list_item, parent, false);
		}

		rowView = mViewCache[position];

		title = rowView.findViewById(R.id.title);
		icon = rowView.findViewById(R.id.icon);

		title.setText(mTitles[position]);
		icon.setImageResource(mIcons[position % mIcons.length]);

		// Color the currently selected font white
		boolean isSelected = position == mSelectedPosition;
		title.setTextColor(
				ContextCompat.getColor(
						rowView.getContext(),
						isSelected ? R.color.white : R.color.gray));

		icon.setColorFilter(
				ContextCompat.getColor(
						rowView.getContext(),
						isSelected ? R.color.white : R.color.gray),
				PorterDuff.Mode.SRC_ATOP);

		// Change background selector for dark of white background
		rowView.setBackground(
				ContextCompat.getDrawable(
						rowView.getContext(),
						isSelected ? R.color.gray : R.drawable.navigation_item_background));

		return rowView;
	}


	@Override
	public int getCount() {
		return mTitles.length;
	}

	@Override
	public Object getItem(int index) {
		return mTitles[index];
	}

	@Override
	public long getItemId(int index) {
		return index;
	}
}
