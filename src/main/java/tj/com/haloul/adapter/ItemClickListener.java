/*
 * Callback for a click on a list row, giving the row view, its position and whether the press was
 * long.
 */
package tj.com.haloul.adapter;

import android.view.View;

public abstract class ItemClickListener {
    abstract void onClick(View view, int position, boolean isLongClick);
}
