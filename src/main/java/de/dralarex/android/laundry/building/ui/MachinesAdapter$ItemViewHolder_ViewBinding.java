/*
 * Connects the four view fields of an ItemViewHolder to the views with matching ids in an inflated
 * row and clears them again on unbind. The constructor fails through findRequiredViewAsType if a
 * view is missing or has the wrong type. unbind may run only once per binding.
 */
package de.dralarex.android.laundry.building.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.dralarex.android.R;

public class MachinesAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private MachinesAdapter.ItemViewHolder target;

  public MachinesAdapter$ItemViewHolder_ViewBinding(MachinesAdapter.ItemViewHolder target,
      View source) {
    this.target = target;

    target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
    target.alarm = Utils.findRequiredViewAsType(source, R.id.alarm, "field 'alarm'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MachinesAdapter.ItemViewHolder target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.icon = null;
    target.alarm = null;
    target.name = null;
    target.time = null;
  }
}
