/*
 * Binds one app row: the icon, name and used size come from the model, and the caller decides
 * whether the divider shows.
 */
package app.clean.main.adapter.viewholder.volume;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galrorio.winningclean.R;
import com.galrorio.winningclean.model.volume.VolumeSuggestUiModel;

import app.clean.core.util.scan.SizeFormatter;

/** An app row: icon, name and the data it used. */
public class VolumeSuggestViewHolder extends RecyclerView.ViewHolder {

    private final ImageView mIcon;
    private final TextView mName;
    private final TextView mAmount;
    private final View mDivider;

    public VolumeSuggestViewHolder(@NonNull View itemView) {
        super(itemView);
        mIcon = itemView.findViewById(R.id.icon);
        mName = itemView.findViewById(R.id.name);
        mAmount = itemView.findViewById(R.id.tv_amount);
        mDivider = itemView.findViewById(R.id.divider);
    }

    public void bind(VolumeSuggestUiModel model, boolean showDivider) {
        mIcon.setImageDrawable(model.getIcon());
        mName.setText(model.getName());
        // Uses SizeFormatter output, e.g. 1536 bytes shows 1.5KB and 800 bytes shows 800B.
        mAmount.setText(SizeFormatter.format(model.getBytes()));
        // GONE rather than INVISIBLE, so a hidden divider takes no room in the row.
        mDivider.setVisibility(showDivider ? View.VISIBLE : View.GONE);
    }
}
