/*
 * A LinearLayoutManager that turns off predictive item animations and keeps exceptions thrown
 * while laying out children from leaving the layout pass. Such exceptions are printed instead of
 * propagated.
 */
package com.landaria.videoeditor.custom;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

public class LayoutMangager extends LinearLayoutManager {
    @Override
    public boolean supportsPredictiveItemAnimations() {
        return false;
    }

    public LayoutMangager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public LayoutMangager(Context context) {
        super(context);
    }
    private LayoutMangager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Any exception from the layout pass is printed to standard error and dropped, so that
        // pass can end with children only partly laid out.
        try {
            super.onLayoutChildren(recycler, state);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
