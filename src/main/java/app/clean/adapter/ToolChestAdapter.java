/*
 * Shows the tool chest as a list of groups mixed with ad slots. Each item's tool type is used as
 * its view type. Types 1001, 1003 and 1004 inflate a group row and pass the type on to
 * ToolChestViewHolder. Type 1002 inflates an ad row that is bound by position. Stable ids are
 * enabled and taken from each item's hashCode, which lets the RecyclerView match rows across data
 * changes.
 */
package app.clean.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galrorio.winningclean.R;
import com.galrorio.winningclean.model.ToolChestUIModel;

import app.viewholder.ad.AdViewHolder;
import app.viewholder.toolchest.ToolChestViewHolder;

import java.util.List;

import static app.clean.core.StringDecoder.decode;

public class ToolChestAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The list is fixed at construction. Items can only change by modifying this same list.
     */
    public final List<ToolChestUIModel> chests;

    public ToolChestAdapter(List<ToolChestUIModel> chests) {
        this.chests = chests;
        // Set in the constructor, before the adapter is attached, because RecyclerView does not
        // allow stable ids to be changed once observers are registered.
        setHasStableIds(true);
    }

    @Override
    public int getItemCount() {
        return chests.size();
    }

    @Override
    public long getItemId(int position) {
        // Equal items share a hashCode and therefore an id, which stable ids expect to be unique.
        return chests.get(position).hashCode();
    }

    @Override
    public int getItemViewType(int position) {
        // Rows are grouped by their tool type, so one holder pool serves all items of the same
        // type.
        return chests.get(position).getToolType();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ToolChestViewHolder) {
            ToolChestViewHolder chestViewHolder =
                    (ToolChestViewHolder) holder;

            chestViewHolder.bind(chests.get(position));
        } else if (holder instanceof AdViewHolder) {
            AdViewHolder viewHolder = (AdViewHolder) holder;

            // The ad holder receives only its position, not the model at that position.
            viewHolder.bindAd(position);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;

        switch (viewType) {
            // All three tool layouts share one group row. The type is handed on so the holder can
            // tell them apart.
            case 1001:
            case 1003:
            case 1004:
                holder = new ToolChestViewHolder(
                        LayoutInflater.from(parent.getContext())
                                .inflate(R.layout.tool_chest_group,
                                        parent,
                                        false
                                ),
                        viewType
                );

                break;
            case 1002:
                holder = new AdViewHolder(
                        LayoutInflater.from(parent.getContext())
                                .inflate(R.layout.adapter_common_ad,
                                        parent,
                                        false
                                )
                );
                break;
            default:
                // Reached for any tool type outside 1001 to 1004.
                throw new IllegalArgumentException(viewType + decode(""));
        }

        return holder;
    }


}
