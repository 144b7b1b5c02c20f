/*
 * Adapter that shows SecurityEntryItemUiModel rows in the security_entry_item layout and leaves
 * each row's content to SecurityEntryViewHolder.bind.
 */
package app.cleaner.core.ui.adapter;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galrorio.winningclean.R;
import com.galrorio.winningclean.model.security.SecurityEntryItemUiModel;

import app.viewholder.security.SecurityEntryViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of one security section.
 */
public class SecurityEntryAdapter extends RecyclerView.Adapter<SecurityEntryViewHolder> {

    /**
     * Starts empty, so the list shows no rows before setItems is called.
     */
    private List<SecurityEntryItemUiModel> mItems = new ArrayList<>();

    @SuppressLint("NotifyDataSetChanged")
    public void setItems(List<SecurityEntryItemUiModel> items) {
        // Keeps the given list itself, not a copy.
        mItems = items;
        // Redraws every row, because no detail of the change is computed.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    @NonNull
    @Override
    public SecurityEntryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new SecurityEntryViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.security_entry_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull SecurityEntryViewHolder holder, int position) {
        holder.bind(mItems.get(position));
    }
}
