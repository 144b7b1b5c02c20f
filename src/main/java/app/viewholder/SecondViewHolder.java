/*
 * Holds a row view for RecyclerView without looking up child views or binding any data to it.
 */
package app.viewholder;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class SecondViewHolder extends RecyclerView.ViewHolder {

    public SecondViewHolder(@NonNull View itemView) {
        super(itemView);
    }

}
