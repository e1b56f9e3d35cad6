package de.dralarex.android.location.city;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import de.dralarex.android.R;

/**
 * Wires each city view in the fragment's layout to its click method, and unbind removes those
 * listeners again.
 */
public class FragmentLocationCity_ViewBinding implements Unbinder
{
    private FragmentLocationCity target;

    /**
     * Each bound view is kept only so unbind can clear its listener.
     */
    private View view2131296374;
    private View view2131296375;
    private View view2131296379;
    private View view2131296378;
    private View view2131296377;
    private View view2131296376;

    public FragmentLocationCity_ViewBinding(final FragmentLocationCity target, View source)
    {
        this.target = target;

        View view;
        // findRequiredView throws if the id is not in the inflated layout, and the string names
        // the method in that error.
        view = Utils.findRequiredView(source, R.id.cityEsslingen, "method 'clickEsslingen'");
        view2131296374 = view;
        // The debouncing listener ignores further clicks until the current one has been handled,
        // so a double tap starts one category screen, not two.
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.clickEsslingen();
            }
        });
        view = Utils.findRequiredView(source, R.id.cityGoeppingen, "method 'clickGoeppingen'");
        view2131296375 = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.clickGoeppingen();
            }
        });
        view = Utils.findRequiredView(source, R.id.cityLudwigsburg, "method 'clickLudwigsburg'");
        view2131296377 = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.clickLudwigsburg();
            }
        });
        view = Utils.findRequiredView(source, R.id.cityStuttgart, "method 'clickStuttgart'");
        view2131296378 = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.clickStuttgart();
            }
        });
        view = Utils.findRequiredView(source, R.id.cityStuttgartVaihingen, "method 'clickStuttgartVaihingen'");
        view2131296379 = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.clickStuttgartVaihingen();
            }
        });
        view = Utils.findRequiredView(source, R.id.cityHorb, "method 'clickHorb'");
        view2131296376 = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.clickHorb();
            }
        });
    }

    @Override
    public void unbind()
    {
        FragmentLocationCity target = this.target;
        // A second unbind fails here, because target is cleared before the listeners are.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing each listener drops the anonymous class that holds the fragment, so the views
        // no longer keep it reachable.
        view2131296374.setOnClickListener(null);
        view2131296374 = null;
        view2131296375.setOnClickListener(null);
        view2131296375 = null;
        view2131296379.setOnClickListener(null);
        view2131296379 = null;
        view2131296378.setOnClickListener(null);
        view2131296378 = null;
        view2131296377.setOnClickListener(null);
        view2131296377 = null;
        view2131296376.setOnClickListener(null);
        view2131296376 = null;
    }
}
