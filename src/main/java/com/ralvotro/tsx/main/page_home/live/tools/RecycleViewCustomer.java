/*
 * RecyclerView that draws no bottom fading edge by reporting zero strength there. Its left and
 * right overrides return the default strengths, and the top edge is not overridden.
 */
package com.ralvotro.tsx.main.page_home.live.tools;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

public class RecycleViewCustomer extends RecyclerView {
    public RecycleViewCustomer(Context context) {
        super(context);
    }

    @Override
    protected float getBottomFadingEdgeStrength() {
        // A strength of 0 means no bottom fade is drawn, even when vertical fading edges are
        // enabled.
        return 0f;
    }

    @Override
    protected float getLeftFadingEdgeStrength() {
        return super.getLeftFadingEdgeStrength();
    }

    @Override
    protected float getRightFadingEdgeStrength() {
        return super.getRightFadingEdgeStrength();
    }

    public RecycleViewCustomer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RecycleViewCustomer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
