/*
 * Adapter for residue rows: each row shows a folder's name, its formatted size and its check state
 * from a ResiduCleanModel. The adapter holds the list it is given; setItems either swaps or
 * extends that list, and each change redraws every row. Row taps go to the registered listener
 * with the row's current position. The adapter never changes the check state itself.
 */
package app.cleaner.core.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galrorio.winningclean.R;
import com.galrorio.winningclean.model.ResiduCleanModel;

import app.clean.core.util.scan.SizeFormatter;

import java.util.List;

/** Residue rows: folder name, size, check mark; a tap goes to the item click listener. */
public class ResidueAdapter extends RecyclerView.Adapter<ResidueAdapter.ResidueHolder> {
    private List<ResiduCleanModel> mItems;
    private OnItemClickListener mListener;

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public ResidueAdapter(List<ResiduCleanModel> items) {
        // Keeps the caller's list itself, not a copy, so later edits to it show only after a
        // notify call.
        mItems = items;
    }

    public List<ResiduCleanModel> getItems() {
        return mItems;
    }

    /** {@code append} false replaces the rows, true adds to them. */
    public void setItems(List<ResiduCleanModel> items, boolean append) {
        if (append) {
            // Adds to the current list in place, and that list may be the caller's own; an
            // unmodifiable list throws here.
            mItems.addAll(items);
        } else {
            mItems = items;
        }
        // Redraws all rows, because no detail of the change is computed.
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    @NonNull
    @Override
    public ResidueHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ResidueHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_residue, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final ResidueHolder holder, int position) {
        ResiduCleanModel item = mItems.get(position);
        holder.name.setText(item.getName());
        holder.size.setText(SizeFormatter.format(item.getSize()));
        holder.check.setChecked(item.getChecked());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is read at click time, since the position bound earlier goes stale
                // after inserts or removals. It is NO_POSITION while the row is being removed or
                // the data awaits layout.
                int pos = holder.getAdapterPosition();
                if (mListener != null && pos != RecyclerView.NO_POSITION) {
                    mListener.onItemClick(view, pos);
                }
            }
        });
    }

    public static class ResidueHolder extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView size;
        final CheckBox check;

        ResidueHolder(View v) {
            super(v);
            name = v.findViewById(R.id.residue_name);
            size = v.findViewById(R.id.residue_size);
            check = v.findViewById(R.id.residue_check);
        }
    }
}
