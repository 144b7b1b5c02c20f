/*
 * RecyclerView adapter that keeps its own list of strings and shows each one through a
 * TextViewHolder inflated from item_permission_text. setItems replaces the whole list and redraws
 * every row.
 */
package common.app.core.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galrorio.winningclean.R;

import java.util.ArrayList;
import java.util.List;

import app.viewholder.text.TextViewHolder;

/** One text row per line of a permission explanation. */
public class PermissionAdapter extends RecyclerView.Adapter<TextViewHolder> {
    /**
     * Owned list: setItems copies the caller's entries into it, so later changes to the caller's
     * list do not reach the adapter until setItems is called again.
     */
    private final List<String> mItems = new ArrayList<>();

    public void setItems(List<String> items) {
        mItems.clear();
        mItems.addAll(items);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public TextViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new TextViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_permission_text, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull TextViewHolder holder, int position) {
        // position runs from 0 to getItemCount() - 1, which matches the indices of mItems.
        holder.bindText(mItems.get(position));
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }
}
