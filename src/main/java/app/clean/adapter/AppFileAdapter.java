/*
 * Shows a list of AppFileModel entries as rows with each app's icon, name, install date, last-use
 * date and combined cache and data size. A caller hands the list to setFiles. The RecyclerView
 * then asks getItemCount for the row count, inflates rows through onCreateViewHolder, and fills
 * them in onBindViewHolder by reading the model at each position. getItemViewType returns the
 * position itself, so every row has its own view type and a holder made for one position is only
 * reused for that same position.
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

import app.clean.core.util.scan.SizeFormatter;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import static app.clean.core.StringDecoder.decode;

public class AppFileAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Rows are read from this list by position. setFiles only swaps the reference and sends no
     * change notification, so a redraw has to be triggered separately after it.
     */
    public List<AppFileModel> files;

    public List<AppFileModel> getFiles() {
        return files;
    }

    public void setFiles(List<AppFileModel> files) {
        this.files = files;
    }

    @Override
    public int getItemCount() {
        return files.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Gives each position a view type of its own, so holders are pooled per position rather
        // than shared across rows.
        return position;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        AppFileModel model = files.get(position);

        if (holder instanceof AppFileViewHolder) {
            AppFileViewHolder viewHolder = (AppFileViewHolder) holder;
            viewHolder.icon.setImageDrawable(model.getIcon());
            viewHolder.name.setText(model.getName());

            // A new formatter is built on every bind. Both timestamps go through Date(long), so
            // they are read as milliseconds since the epoch.
            SimpleDateFormat format = new SimpleDateFormat(decode(""));
            String installDate = format.format(new Date(model.getFirstInstall()));
            String recentUseDate = format.format(new Date(model.getRecentUse()));

            viewHolder.installDate.setText(decode("") + installDate);
            viewHolder.lastUseDate.setText(decode("") + recentUseDate);
            // Cache and data are added before formatting. For example, cache 300 and data 200 hand
            // 500 to SizeFormatter, so the row shows one total rather than two figures.
            viewHolder.cacheSize.setText(SizeFormatter.format(model.getCache() + model.getData())
                    .replace(decode(""), ""));
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_app_usage, parent, false);
        return new AppFileViewHolder(view);
    }


    /**
     * Looks up the row's five views once when the holder is created, so binding only has to set
     * their content.
     */
    public class AppFileViewHolder extends RecyclerView.ViewHolder {
        public ImageView icon;
        public TextView name;

        public TextView installDate;
        public TextView lastUseDate;
        public TextView cacheSize;

        public AppFileViewHolder(@NonNull View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.icon);
            name = itemView.findViewById(R.id.name);
            installDate = itemView.findViewById(R.id.install);
            lastUseDate = itemView.findViewById(R.id.usage);
            cacheSize = itemView.findViewById(R.id.tv_amount);

            ImageView deleteIcon = itemView.findViewById(R.id.check);
        }
    }
}
