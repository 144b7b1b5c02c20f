/*
 * Shows a list of tools in one of three layouts: icon, tile or wide detail. The constructor picks
 * the layout once for the whole list, not per item. setTools swaps in the list and redraws it.
 * onCreateViewHolder builds the holder that matches the adapter's fixed type, and onBindViewHolder
 * passes the tool at each position to that holder's bind method. The codes 1001, 1003 and 1004 are
 * the same ones that ToolChestAdapter uses for its tool groups.
 */
package app.clean.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galrorio.winningclean.R;
import com.galrorio.winningclean.model.ToolUIModel;

import app.viewholder.toolchest.ToolBackgroundViewHolder;
import app.viewholder.toolchest.ToolDetailViewHolder;
import app.viewholder.toolchest.ToolIconViewHolder;

import java.util.List;

import static app.clean.core.StringDecoder.decode;

public class ToolAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The layout code fixed at construction. Only 1001, 1003 and 1004 are accepted when rows are
     * created.
     */
    public final int viewType;
    public List<ToolUIModel> tools;


    public ToolAdapter(int viewType) {

        this.viewType = viewType;
    }

    /**
     * Replaces the list and redraws all rows, because rows are not tracked individually.
     */
    public void setTools(List<ToolUIModel> tools) {
        this.tools = tools;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return tools.size();
    }

    @Override
    public long getItemId(int position) {
        // The id comes from the item's hashCode. Two equal tools therefore produce the same id.
        return tools.get(position).hashCode();
    }

    @Override
    public int getItemViewType(int position) {
        // The position is the view type, so each row has its own holder pool. The layout itself
        // still comes from this.viewType.
        return position;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Only one of these branches can match within one adapter, because every holder is built
        // from the same fixed type.
        if (holder instanceof ToolIconViewHolder) {
            ToolIconViewHolder viewHolder =
                    (ToolIconViewHolder) holder;

            viewHolder.bind(tools.get(position));
        } else if (holder instanceof ToolBackgroundViewHolder) {
            ToolBackgroundViewHolder viewHolder =
                    (ToolBackgroundViewHolder) holder;

            viewHolder.bind(tools.get(position));
        } else if (holder instanceof ToolDetailViewHolder) {
            ToolDetailViewHolder viewHolder =
                    (ToolDetailViewHolder) holder;

            viewHolder.bind(tools.get(position));
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;

        // the layout depends on the adapter's type, not on the item's view type
        switch (this.viewType) {
            case 1003:
                holder = new ToolDetailViewHolder(
                        LayoutInflater.from(parent.getContext())
                                .inflate(R.layout.tool_chest_wide,
                                        parent,
                                        false
                                )
                );
                break;

            case 1001:
                holder = new ToolIconViewHolder(
                        LayoutInflater.from(parent.getContext())
                                .inflate(R.layout.tool_chest_icon,
                                        parent,
                                        false
                                )
                );
                break;

            case 1004:
                holder = new ToolBackgroundViewHolder(
                        LayoutInflater.from(parent.getContext())
                                .inflate(R.layout.tool_chest_tile,
                                        parent,
                                        false
                                )
                );
                break;
            default:
                // The message carries the per-item view type (the position) rather than the
                // unknown adapter code. The adapter fails on its first row creation.
                throw new IllegalArgumentException(viewType + decode(""));
        }

        return holder;
    }

}
