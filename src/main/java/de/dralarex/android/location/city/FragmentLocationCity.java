/*
 * Shows a fixed list of city entries and, on a tap, starts the category screen for that city,
 * passing an upper-case city name in the intent extra "city". ButterKnife wires the click handlers
 * during onCreateView, which also asks the host to reload its ad when the host is a MainActivity.
 */
package de.dralarex.android.location.city;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.OnClick;

import de.dralarex.android.MainActivity;
import de.dralarex.android.R;
import de.dralarex.android.location.category.LocationCategoryActivity;

public class FragmentLocationCity extends Fragment
{

    public static FragmentLocationCity newInstance()
    {
        // No arguments are set, so the fragment carries no state of its own.
        return new FragmentLocationCity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View root = inflater.inflate(R.layout.location_cities, container, false);
        // Binding must follow inflation, since it looks the city views up inside root.
        ButterKnife.bind(this, root);
        triggerAdReload();
        return root;
    }

    public void openCategories( String city )
    {
        Intent categories = new Intent( getActivity(), LocationCategoryActivity.class );
        categories.putExtra("city", city);
        // Request code 1 identifies this launch when a result comes back.
        startActivityForResult(categories, 1);

    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
    }

    @OnClick( R.id.cityEsslingen )
    public void clickEsslingen()
    {
        openCategories( "ESSLINGEN" );
    }

    @OnClick( R.id.cityGoeppingen )
    public void clickGoeppingen()
    {
        openCategories( "GÖPPINGEN" );
    }

    @OnClick( R.id.cityHorb)
    public void clickHorb()
    {
        openCategories( "HORB" );
    }

    @OnClick( R.id.cityLudwigsburg )
    public void clickLudwigsburg()
    {
        openCategories( "LUDWIGSBURG" );
    }

    @OnClick( R.id.cityStuttgart )
    public void clickStuttgart()
    {
        openCategories( "STUTTGART" );
    }

    @OnClick( R.id.cityStuttgartVaihingen )
    public void clickStuttgartVaihingen()
    {
        openCategories( "STUTTGART-VAIHINGEN" );
    }

    public void triggerAdReload( )
    {
        // getActivity() is null while the fragment is detached, and a host of any other type is
        // skipped without error.
        if( getActivity() != null ) {
            if (getActivity() instanceof MainActivity) {
                MainActivity main = (MainActivity) getActivity();
                main.reloadAd();
            }
        }
    }

}
