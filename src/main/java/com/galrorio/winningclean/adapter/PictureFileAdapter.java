/*
 * Shows each CleanUpUiModel in an item_picture_file cell through FileViewHolder.bind. The models
 * are shared with the caller, so any change to them, such as selection, appears once the cell is
 * bound again.
 */
package com.galrorio.winningclean.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galrorio.winningclean.R;
import com.galrorio.winningclean.model.CleanUpUiModel;

import app.viewholder.file.FileViewHolder;

import java.util.List;

/** Picture grid cells of the picture list. */
public class PictureFileAdapter extends RecyclerView.Adapter<FileViewHolder> {
    /**
     * The list is kept by reference; the caller must notify this adapter after adding or removing
     * items.
     */
    private final List<CleanUpUiModel> mItems;

    public PictureFileAdapter(List<CleanUpUiModel> items) {
        mItems = items;
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    @NonNull
    @Override
    public FileViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the cell itself.
        return new FileViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_picture_file, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull FileViewHolder holder, int position) {
        holder.bind(mItems.get(position));
    }
}
