/*
 * Gives RecyclerView a holder for a row view; it keeps no state and binds nothing.
 */
package app.viewholder;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class ThirdViewHolder extends RecyclerView.ViewHolder  {

    public ThirdViewHolder(@NonNull View itemView) {
        super(itemView);
    }

}
