/*
 * ButterKnife binding for LocationCategoryActivity: it finds the six category buttons under a root
 * view and gives each a click listener that calls the matching click method on the activity. It
 * keeps the views so unbind can detach the listeners and drop the activity reference. A binding
 * can be unbound once; a second unbind throws.
 */
package de.dralarex.android.location.category;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import de.dralarex.android.R;

public class LocationCategoryActivity_ViewBinding implements Unbinder {
  private LocationCategoryActivity target;

  private View mensaView;
  private View wohnanlagenView;
  private View kitasView;
  private View bafoegView;
  private View beratungView;
  private View verwaltungView;

  public LocationCategoryActivity_ViewBinding(LocationCategoryActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public LocationCategoryActivity_ViewBinding(final LocationCategoryActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent, with the given text naming the method in its
    // message.
    view = Utils.findRequiredView(source, R.id.mensa, "method 'clickMensa'");
    mensaView = view;
    // DebouncingOnClickListener ignores clicks until it re-enables on the next main-loop pass, so
    // a quick double tap opens one list screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickMensa();
      }
    });
    view = Utils.findRequiredView(source, R.id.wohnanlagen, "method 'clickWohnanlagen'");
    wohnanlagenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickWohnanlagen();
      }
    });
    view = Utils.findRequiredView(source, R.id.kitas, "method 'clickKitas'");
    kitasView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickKitas();
      }
    });
    view = Utils.findRequiredView(source, R.id.bagoef, "method 'clickBafoeg'");
    bafoegView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickBafoeg();
      }
    });
    view = Utils.findRequiredView(source, R.id.beratung, "method 'clickBeratung'");
    beratungView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickBeratung();
      }
    });
    view = Utils.findRequiredView(source, R.id.verwaltung, "method 'clickVerwaltung'");
    verwaltungView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickVerwaltung();
      }
    });
  }

  @Override
  public void unbind() {
    // target doubles as the bound flag: a second unbind throws instead of touching views that are
    // already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing listeners stops the views from calling into the activity, and nulling the fields
    // drops the view references.
    mensaView.setOnClickListener(null);
    mensaView = null;
    wohnanlagenView.setOnClickListener(null);
    wohnanlagenView = null;
    kitasView.setOnClickListener(null);
    kitasView = null;
    bafoegView.setOnClickListener(null);
    bafoegView = null;
    beratungView.setOnClickListener(null);
    beratungView = null;
    verwaltungView.setOnClickListener(null);
    verwaltungView = null;
  }
}
