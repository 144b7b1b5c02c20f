/*
 * Wraps an inflated row view as a RecyclerView holder that has no fields and no binding logic.
 */
package app.viewholder;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class PlainViewHolder  extends RecyclerView.ViewHolder{

    public PlainViewHolder(@NonNull View itemView) {
        super(itemView);
    }
}
