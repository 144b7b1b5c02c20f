/*
 * Shows a titled section whose entries are drawn by a nested list. The constructor builds that
 * nested RecyclerView once, with a linear layout that cannot scroll and a SecurityEntryAdapter.
 * After that, bind only swaps the title text and hands the model's item list to the same adapter.
 */
package app.viewholder.security;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galrorio.winningclean.R;
import com.galrorio.winningclean.model.security.SecurityEntryUiModel;

import app.cleaner.core.ui.adapter.SecurityEntryAdapter;

public class SecurityEntryListViewHolder extends RecyclerView.ViewHolder {

    public final TextView titleText;
    public final RecyclerView recyclerView;

    public SecurityEntryAdapter adapter;

    public SecurityEntryListViewHolder(@NonNull View itemView) {
        super(itemView);
        titleText = itemView.findViewById(R.id.security_list_title);
        recyclerView = itemView.findViewById(R.id.security_list);
        // This must run before bind, because bind uses the adapter that setupAdapter creates.
        setupRecyclerView();
    }

    public final void setupAdapter() {
        adapter = new SecurityEntryAdapter();
        // With nested scrolling off, the outer list handles the scroll gestures.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(adapter);
    }

    public void bind(SecurityEntryUiModel model) {
        titleText.setText(model.getSecurityTitle());
        adapter.setItems(model.getItemUiModelList());
    }

    public final void setupRecyclerView() {
        // With no item animator, changes to the nested items appear without animation.
        recyclerView.setItemAnimator(null);
        // The nested list never scrolls on its own
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(itemView.getContext()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        recyclerView.setLayoutManager(linearLayoutManager);
        setupAdapter();
    }

}
