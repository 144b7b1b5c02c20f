/*
 * Shows a list of apps with their cache details, one row per AppFileModel handed in through
 * setItems. onCreateViewHolder inflates the same row layout for every position into a FileHolder,
 * which looks up its child views once. onBindViewHolder then fills those views from the model at
 * that position: icon, name, first-install and last-use times formatted as dates, cache plus data
 * size, and a radio drawable that reflects the selection flag. The list is kept as the reference
 * given, and setItems does not notify the adapter, so callers must set it before the first count
 * is asked for and refresh the view themselves after changing it.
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

import app.clean.core.StringDecoder;
import app.clean.core.util.scan.SizeFormatter;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class AppCacheAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public List<AppFileModel> items;

    public List<AppFileModel> getItems() {
        return items;
    }

    public void setItems(List<AppFileModel> items) {
        this.items = items;
    }

    @Override
    public int getItemCount() { return items.size(); }

    /**
     * Each position becomes its own view type, so RecyclerView only reuses a holder for the same
     * position. onCreateViewHolder ignores the type and always builds a FileHolder.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        AppFileModel item = items.get(position);
        // Every holder comes from onCreateViewHolder as a FileHolder, so this check always passes
        // in this adapter.
        if(holder instanceof FileHolder) {
            FileHolder fileHolder = (FileHolder) holder;

            fileHolder.icon.setImageDrawable(item.getIcon());
            fileHolder.nameText.setText(item.getName());
            // A new formatter is built for each bind, using a pattern taken from StringDecoder.
            final SimpleDateFormat simpleDateFormat = new SimpleDateFormat(StringDecoder.decode(""));
            // Both timestamps are read as epoch milliseconds by Date.
            String firstInstall = simpleDateFormat.format(new Date(item.getFirstInstall()));
            String recentUse = simpleDateFormat.format(new Date(item.getRecentUse()));
            fileHolder.firstInstallText.setText(StringDecoder.decode("") + firstInstall);
            fileHolder.recentUseText.setText(StringDecoder.decode("") + recentUse);
            // The size shown is the sum of cache and data, formatted by SizeFormatter with one
            // decoded substring removed. For example, a cache of 1,000 and data of 500 are
            // formatted as a single 1,500 value.
            fileHolder.sizeText.setText(SizeFormatter.format(item.getCache() + item.getData()).replace(StringDecoder.decode(""), ""));
            // The selection flag only picks between the active and default radio drawables.
            // Nothing here toggles the flag.
            fileHolder.selectIcon.setImageResource(item.isSelect() ? R.drawable.i_radio_active : R.drawable.i_radio_default);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_app_cache, parent, false);
        return new FileHolder(view);
    }

     public class FileHolder extends RecyclerView.ViewHolder {
        public ImageView icon;
        public TextView nameText;
        public TextView firstInstallText;
        public TextView recentUseText;
        public TextView sizeText;
        public ImageView selectIcon;

        public FileHolder(@NonNull View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.app_icon);
            nameText = itemView.findViewById(R.id.name_text);
            firstInstallText = itemView.findViewById(R.id.first_install_text);
            recentUseText = itemView.findViewById(R.id.recent_use_text);
            sizeText = itemView.findViewById(R.id.size_text);
            selectIcon = itemView.findViewById(R.id.select_icon);

        }
    }


}
