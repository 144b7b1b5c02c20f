/*
 * Receives a tapped row's view and its position in the list.
 */
package app.clean.core.widget.recycler;

import android.view.View;

public interface OnItemClickListener {
    void onItemClick(View view, int position);
}
