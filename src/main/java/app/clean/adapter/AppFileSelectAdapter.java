/*
 * Lists AppFileModel entries as selectable rows, each showing the app's icon, its name and a check
 * mark that reflects the model's selected flag. The list is set through setItems. onBindViewHolder
 * reads the model at each position and chooses the checked or unchecked drawable. Selection is
 * only read here, never changed, so a change to a model's flag shows up only after that row is
 * bound again.
 */
package app.clean.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galrorio.winningclean.R;
import com.galrorio.winningclean.model.AppFileModel;

import java.util.List;

public class AppFileSelectAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The rows' data. setItems replaces this reference without notifying the RecyclerView, so a
     * refresh must be requested separately.
     */
    public List<AppFileModel> files;

    public List<AppFileModel> getItems() {
        return files;
    }

    public void setItems(List<AppFileModel> items) {
        this.files = items;
    }

    @Override
    public int getItemCount() {
        return files.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Using the position as the view type keeps a separate holder pool for each row.
        return position;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        AppFileModel model = files.get(position);

        if (holder instanceof AppFileSelectViewHolder) {
            AppFileSelectViewHolder viewHolder = (AppFileSelectViewHolder) holder;
            viewHolder.icon.setImageDrawable(model.getIcon());
            viewHolder.name.setText(model.getName());
            // The drawable follows isSelect on every bind, so toggling a model and rebinding its
            // row is enough to update the mark.
            viewHolder.checkIcon.setImageResource(model.isSelect() ? R.drawable.ic_check_selected : R.drawable.ic_check_normal);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_app_select, parent, false);
        return new AppFileSelectViewHolder(view);
    }


    public class AppFileSelectViewHolder extends RecyclerView.ViewHolder {
        public ImageView icon;
        public TextView name;
        public ImageView checkIcon;

        public AppFileSelectViewHolder(@NonNull View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.icon);
            name = itemView.findViewById(R.id.name);
            checkIcon = itemView.findViewById(R.id.check);
        }
    }
}
