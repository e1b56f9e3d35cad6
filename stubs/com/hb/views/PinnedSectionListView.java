package com.hb.views;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Stand-in under the name the app imports: hands on to the served de.halfbit PinnedSectionListView,
 * which has the same API (its nested PinnedSectionListAdapter is inherited under this name too).
 */
public class PinnedSectionListView extends de.halfbit.pinnedsection.PinnedSectionListView {

    public PinnedSectionListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
