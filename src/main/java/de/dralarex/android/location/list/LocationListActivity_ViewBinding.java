/*
 * Connects LocationListActivity's list field to the PinnedSectionListView with id list, found in
 * the activity's decor view or in a given root view. unbind clears that field and may run only
 * once; a second call throws IllegalStateException.
 */
package de.dralarex.android.location.list;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hb.views.PinnedSectionListView;

import de.dralarex.android.R;

public class LocationListActivity_ViewBinding implements Unbinder {
  private LocationListActivity target;

  public LocationListActivity_ViewBinding(LocationListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LocationListActivity_ViewBinding(LocationListActivity target, View source) {
    this.target = target;

    target.mList = Utils.findRequiredViewAsType(source, R.id.list, "field 'mList'", PinnedSectionListView.class);
  }

  @Override
  public void unbind() {
    LocationListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mList = null;
  }
}
