package com.torsatix.app.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** Helpers for the browsing tests. */
public class Browse {
    /** Lays the list out on a tall screen, so every row is bound, and returns row i. */
    public static View row(RecyclerView rv, int i) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 20000);
        return rv.findViewHolderForAdapterPosition(i).itemView;
    }

    /** The number of rows once the list has some. */
    public static int count(RecyclerView rv) {
        return rv.getAdapter() == null ? 0 : rv.getAdapter().getItemCount();
    }
}
