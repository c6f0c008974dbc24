package com.cynevel.android.planet.view.tagcloud;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * Hands TagCloudView one view per position. notifyDataChanged makes the cloud build its views
 * again; the cloud reports taps through onItemSelected and its depth through applyScale.
 */
public abstract class TagsAdapter {
    private Runnable onDataSetChanged;

    public abstract int getCount();

    public abstract Object getItem(int position);

    public abstract View createView(Context context, int position, ViewGroup parent);

    /**
     * Of two overlapping tags, the one with the higher weight is drawn on top; equal weights are
     * drawn nearest last.
     */
    public int getTipWeight(View view, int position) {
        return 0;
    }

    /**
     * The group a position falls in (TagPoint.group).
     */
    public int getPositionGroup(int position) {
        return 0;
    }

    public void onItemSelected(View view, int position) {
    }

    /**
     * scale: 1 at the front of the sphere, less behind.
     */
    public void applyScale(View view, float scale) {
    }

    public final void notifyDataChanged() {
        if (onDataSetChanged != null) {
            onDataSetChanged.run();
        }
    }

    void setOnDataSetChanged(Runnable onDataSetChanged) {
        this.onDataSetChanged = onDataSetChanged;
    }
}
