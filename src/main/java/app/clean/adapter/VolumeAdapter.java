/*
 * Shows volume suggestions followed by a max-volume button and an ad footer. The last model in the
 * list is always the button, and the footer is an extra row after the list. getItemViewType
 * derives each row's type from its position alone. onBindViewHolder casts the model to match the
 * holder it receives. When the footer's holder is detached from the window, its release method is
 * called.
 */
package app.clean.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galrorio.winningclean.R;
import com.galrorio.winningclean.model.volume.VolumeMaxButtonUiModel;
import com.galrorio.winningclean.model.volume.VolumeSuggestUiModel;
import com.galrorio.winningclean.model.volume.VolumeUiModel;

import app.clean.main.adapter.viewholder.volume.VolumeFooterViewHolder;
import app.clean.main.adapter.viewholder.volume.VolumeMaxButtonViewHolder;
import app.clean.main.adapter.viewholder.volume.VolumeSuggestViewHolder;

import java.util.List;

import static app.clean.core.StringDecoder.decode;

public class VolumeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Row types, assigned purely by position relative to the list's size.
     */
    public static final int TYPE_ITEM = 0;
    public static final int TYPE_UNINSTALL = 1;
    public static final int TYPE_FOOTER = 2;


    /**
     * The last entry is cast to VolumeMaxButtonUiModel and every earlier entry to
     * VolumeSuggestUiModel, so the list must keep that order.
     */
    public final List<VolumeUiModel> volumes;

    public VolumeAdapter(List<VolumeUiModel> volumes) {
        this.volumes = volumes;
    }

    /**
     * Refreshes the button row at size minus 1, not the footer. For example, with 4 models it
     * redraws position 3.
     */
    public void notifyLastItemChanged() {
        notifyItemChanged(volumes.size() - 1);
    }

    /**
     * With 4 models the count is 5: positions 0 to 2 are suggestions, 3 is the button and 4 is the
     * footer. An empty list still yields 1 row, and that row is the footer.
     */
    @Override
    public int getItemCount() {
        // one extra row for the footer
        return volumes.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        if (position < volumes.size() - 1) return TYPE_ITEM;
        if (position == volumes.size() - 1) return TYPE_UNINSTALL;
        if (position == volumes.size()) return TYPE_FOOTER;

        // Unreachable for positions within getItemCount. If it were returned, onCreateViewHolder
        // would throw.
        return -1;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof VolumeSuggestViewHolder) {
            VolumeSuggestViewHolder suggestViewHolder =
                    (VolumeSuggestViewHolder) holder;

            // Suggestion rows all sit before the last model, so the flag is true for every row
            // this branch binds.
            suggestViewHolder.bind((VolumeSuggestUiModel) volumes.get(position),
                    position != volumes.size() - 1);
        }

        if (holder instanceof VolumeMaxButtonViewHolder) {
            VolumeMaxButtonViewHolder maxButtonViewHolder =
                    (VolumeMaxButtonViewHolder) holder;

            // The button row binds the last model in the list.
            maxButtonViewHolder.bind((VolumeMaxButtonUiModel) volumes.get(position));
        }

        if (holder instanceof VolumeFooterViewHolder) {
            VolumeFooterViewHolder viewHolder =
                    (VolumeFooterViewHolder) holder;

            // The footer gets only its position, which equals the model count.
            viewHolder.bind(position);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        switch (viewType) {

            case TYPE_ITEM:
                holder = new VolumeSuggestViewHolder(
                        LayoutInflater.from(parent.getContext())
                                .inflate(R.layout.volume_suggest,
                                        parent,
                                        false
                                ));
                break;

            case TYPE_UNINSTALL:
                holder = new VolumeMaxButtonViewHolder(
                        LayoutInflater.from(parent.getContext())
                                .inflate(R.layout.volume_max_button,
                                        parent,
                                        false
                                ));
                break;

            case TYPE_FOOTER:
                holder = new VolumeFooterViewHolder(
                        LayoutInflater.from(parent.getContext())
                                .inflate(R.layout.tool_ad_footer,
                                        parent,
                                        false
                                ));
                break;

            default:
                // Reached only for a view type outside the three constants.
                throw new IllegalArgumentException(decode("") + viewType);
        }

        return holder;
    }


    /**
     * The footer's holder is released as it leaves the window, and it is bound again when the
     * footer scrolls back into view.
     */
    @Override
    public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);

        if (holder instanceof VolumeFooterViewHolder) {
            VolumeFooterViewHolder viewHolder =
                    (VolumeFooterViewHolder) holder;

            viewHolder.release();
        }
    }
}
