/*
 * Holds a row view as it is given, with no child lookups and no binding.
 */
package app.clean.main.adapter.viewholder;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class FirstViewHolder extends RecyclerView.ViewHolder {

    public FirstViewHolder(@NonNull View itemView) {
        super(itemView);
    }
}
