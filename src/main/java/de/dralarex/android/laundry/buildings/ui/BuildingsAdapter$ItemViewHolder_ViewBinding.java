/*
 * Links the three row widgets of BuildingsAdapter.ItemViewHolder to views in an inflated row, and
 * clears the links again on unbind.
 */
package de.dralarex.android.laundry.buildings.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.dralarex.android.R;

public class BuildingsAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private BuildingsAdapter.ItemViewHolder target;

  public BuildingsAdapter$ItemViewHolder_ViewBinding(BuildingsAdapter.ItemViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, when the id is missing or the view has
    // another type.
    target.star = Utils.findRequiredViewAsType(source, R.id.star, "field 'star'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
  }

  @Override
  public void unbind() {
    BuildingsAdapter.ItemViewHolder target = this.target;
    // unbind works only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.star = null;
    target.title = null;
    target.name = null;
  }
}
