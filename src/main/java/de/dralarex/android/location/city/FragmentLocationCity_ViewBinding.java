/*
 * Connects the city layout to FragmentLocationCity. The constructor finds six views by id, keeps
 * each one in a field and gives it a click listener that forwards to the matching click method of
 * the target. unbind removes those listeners and drops every reference, so each binding can be
 * unbound only once.
 */
package de.dralarex.android.location.city;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import de.dralarex.android.R;

public class FragmentLocationCity_ViewBinding implements Unbinder
{
    /**
     * Serves as the bound flag: it is non-null from construction until unbind.
     */
    private FragmentLocationCity target;

    private View esslingenView;
    private View goeppingenView;
    private View stuttgartVaihingenView;
    private View stuttgartView;
    private View ludwigsburgView;
    private View horbView;

    public FragmentLocationCity_ViewBinding(final FragmentLocationCity target, View source)
    {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent from source, and the quoted text names the
        // bound method in that error message.
        view = Utils.findRequiredView(source, R.id.cityEsslingen, "method 'clickEsslingen'");
        esslingenView = view;
        // DebouncingOnClickListener drops clicks that follow too quickly on an earlier one, so a
        // rapid double tap reaches doClick only for the first click.
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View clicked)
            {
                // target is the final constructor parameter captured by the listener, not the
                // field, so it stays valid after unbind clears the field.
                target.clickEsslingen();
            }
        });
        view = Utils.findRequiredView(source, R.id.cityGoeppingen, "method 'clickGoeppingen'");
        goeppingenView = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View clicked)
            {
                target.clickGoeppingen();
            }
        });
        view = Utils.findRequiredView(source, R.id.cityLudwigsburg, "method 'clickLudwigsburg'");
        ludwigsburgView = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View clicked)
            {
                target.clickLudwigsburg();
            }
        });
        view = Utils.findRequiredView(source, R.id.cityStuttgart, "method 'clickStuttgart'");
        stuttgartView = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View clicked)
            {
                target.clickStuttgart();
            }
        });
        view = Utils.findRequiredView(source, R.id.cityStuttgartVaihingen, "method 'clickStuttgartVaihingen'");
        stuttgartVaihingenView = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View clicked)
            {
                target.clickStuttgartVaihingen();
            }
        });
        view = Utils.findRequiredView(source, R.id.cityHorb, "method 'clickHorb'");
        horbView = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View clicked)
            {
                target.clickHorb();
            }
        });
    }

    @Override
    public void unbind()
    {
        FragmentLocationCity target = this.target;
        // A second call throws here, because the first call already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before the views, so the binding already reads as unbound while
        // the listeners are being removed.
        this.target = null;

        // Each listener captures the fragment, so removing it breaks the chain from view to
        // listener to fragment and the views no longer keep the fragment reachable.
        esslingenView.setOnClickListener(null);
        esslingenView = null;
        goeppingenView.setOnClickListener(null);
        goeppingenView = null;
        stuttgartVaihingenView.setOnClickListener(null);
        stuttgartVaihingenView = null;
        stuttgartView.setOnClickListener(null);
        stuttgartView = null;
        ludwigsburgView.setOnClickListener(null);
        ludwigsburgView = null;
        horbView.setOnClickListener(null);
        horbView = null;
    }
}
