/*
 * Supplies row and column positions to a grid layout animation when this RecyclerView uses a
 * GridLayoutManager and has an adapter. Otherwise it falls back to the default parameters.
 */
package com.pelvizo.messi.wallpapershd.adapters;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.GridLayoutAnimationController;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class GridForRecyclerView extends RecyclerView {
    public GridForRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    @Override
    public void attachLayoutAnimationParameters(View child, ViewGroup.LayoutParams params, int index, int count) {

        LayoutManager lm = getLayoutManager();
        if (getAdapter() != null && lm instanceof GridLayoutManager) {
            GridLayoutAnimationController.AnimationParameters animParams = (GridLayoutAnimationController.AnimationParameters) params.layoutAnimationParameters;
            // The parameters object is created once per child and reused on later layout passes.
            if (animParams == null) {
                animParams = new GridLayoutAnimationController.AnimationParameters();
                params.layoutAnimationParameters = animParams;
            }
            animParams.count = count;
            animParams.index = index;
            animParams.columnsCount = ((GridLayoutManager) lm).getSpanCount();
            // Rounds up so a partial last row counts: 5 items over 3 spans give (5 + 2) / 3 = 2
            // rows.
            animParams.rowsCount = (count + animParams.columnsCount - 1) / animParams.columnsCount;

            // Positions are counted from the last item so the grid animates from the bottom-right corner.
            final int invertedIndex = animParams.rowsCount * animParams.columnsCount - 1 - index;
            // With 3 spans and 5 items, index 4 gives invertedIndex 6 - 1 - 4 = 1, so column 3 - 1
            // - 1 = 1 and row 2 - 1 - 0 = 1.
            animParams.column = animParams.columnsCount - 1 - (invertedIndex % animParams.columnsCount);
            animParams.row = animParams.rowsCount - 1 - invertedIndex / animParams.columnsCount;
        } else {
            super.attachLayoutAnimationParameters(child, params, index, count);
        }
    }
}
