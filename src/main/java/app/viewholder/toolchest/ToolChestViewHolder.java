/*
 * Builds a titled tool group whose tools are shown in a nested RecyclerView. The constructor
 * chooses the layout once from viewType. Type 1001 gives a four-column grid with a title. Type
 * 1004 gives a three-column grid with no title, no padding and a transparent background. Any other
 * type gives a vertical list with 23 dp spacing. The same viewType goes to ToolAdapter, and bind
 * later sets only the title and the tool list.
 */
package app.viewholder.toolchest;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galrorio.winningclean.R;
import com.galrorio.winningclean.model.ToolChestUIModel;

import app.clean.core.ui.display.DensityUtil;
import app.clean.adapter.ToolAdapter;
import app.cleaner.core.widget.grid.GridSpacingItemDecoration;
import app.cleaner.core.widget.list.decoration.ListSpacingItemDecoration;

public class ToolChestViewHolder extends RecyclerView.ViewHolder {

    public final AppCompatTextView titleText;
    public final ToolAdapter adapter;

    public ToolChestViewHolder(@NonNull View itemView, int viewType) {
        super(itemView);
        titleText = itemView.findViewById(R.id.title_text);
        LinearLayout container = itemView.findViewById(R.id.container);
        RecyclerView recyclerView = itemView.findViewById(R.id.recycler);
        // The variable is declared as LinearLayoutManager because GridLayoutManager extends it, so
        // all three branches can share it.
        LinearLayoutManager layoutManager;
        if (viewType == 1001) {
            titleText.setVisibility(View.VISIBLE);
            layoutManager = new GridLayoutManager(itemView.getContext(), 4);
            recyclerView.addItemDecoration(new GridSpacingItemDecoration(4,
                    itemView.getContext().getResources().getDimensionPixelSize(R.dimen.padding_24), false));
        } else if (viewType == 1004) {
            // This clears the group's padding and makes its background transparent, so the grid
            // has no frame of its own.
            container.setPadding(0, 0, 0, 0);
            container.setBackgroundResource(R.color.colorTransparent);
            layoutManager = new GridLayoutManager(itemView.getContext(), 3);
            recyclerView.addItemDecoration(new GridSpacingItemDecoration(3,
                    itemView.getContext().getResources().getDimensionPixelSize(R.dimen.padding_24), false));
            titleText.setVisibility(View.GONE);
        } else {
            titleText.setVisibility(View.VISIBLE);
            layoutManager = new LinearLayoutManager(itemView.getContext());
            // dpToPx converts 23 dp for the current screen; for example, about 69 px at a density
            // of 3.
            recyclerView.addItemDecoration(new ListSpacingItemDecoration(DensityUtil.dpToPx(itemView.getContext(), 23.0F), RecyclerView.VERTICAL));
            layoutManager.setOrientation(RecyclerView.VERTICAL);
        }
        // The adapter gets the same viewType, so the nested items can match the chosen layout.
        adapter = new ToolAdapter(viewType);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // Fixed size tells RecyclerView that changes to the adapter's contents do not resize the
        // nested list itself.
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
    }

    public void bind(ToolChestUIModel model) {
        titleText.setText(model.getName());
        adapter.setTools(model.getToolUIModels());
    }

}
