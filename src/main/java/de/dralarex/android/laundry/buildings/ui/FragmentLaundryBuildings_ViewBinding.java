/*
 * Finds the fragment's RecyclerView by id when the fragment is bound and clears the reference on
 * unbind; a second unbind throws.
 */
package de.dralarex.android.laundry.buildings.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.dralarex.android.R;

public class FragmentLaundryBuildings_ViewBinding implements Unbinder {
  private FragmentLaundryBuildings target;

  public FragmentLaundryBuildings_ViewBinding(FragmentLaundryBuildings target, View source) {
    this.target = target;

    // Throws if laundryListView is missing from the layout or is not a RecyclerView.
    target.mList = Utils.findRequiredViewAsType(source, R.id.laundryListView, "field 'mList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    FragmentLaundryBuildings target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mList = null;
  }
}
