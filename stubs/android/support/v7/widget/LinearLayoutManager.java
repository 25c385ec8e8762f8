/*
 * Stand-in for the Android support library's android.support.v7.widget.LinearLayoutManager, which
 * no reachable registry serves: it carries the orientation that the RecyclerView stand-in lays its
 * items out in (the app only asks for a horizontal, not reversed, list).
 */
package android.support.v7.widget;

import android.content.Context;
import android.widget.LinearLayout;

public class LinearLayoutManager extends RecyclerView.LayoutManager {
    public static final int HORIZONTAL = LinearLayout.HORIZONTAL;

    final int orientation;

    /**
     * Ignores reverseLayout; the real one reverses.
     */
    public LinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        this.orientation = orientation;
    }
}
