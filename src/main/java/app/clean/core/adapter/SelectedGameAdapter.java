/*
 * Shows one icon cell for each package name given to setItems. Each icon is fetched from the
 * PackageManager when its cell is bound. The list is kept by reference, and every set redraws the
 * whole grid.
 */
package app.clean.core.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galrorio.winningclean.R;

import java.util.ArrayList;
import java.util.List;

/**
 * One icon cell per selected package.
 */
public class SelectedGameAdapter extends RecyclerView.Adapter<SelectedGameAdapter.GameViewHolder> {

    private final Context mContext;
    private List<String> mItems = new ArrayList<>();

    public SelectedGameAdapter(Context context) {
        mContext = context;
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setItems(List<String> packages) {
        // The caller's list is stored without copying. Later changes to that list appear only
        // after another notify.
        mItems = packages;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    @NonNull
    @Override
    public GameViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new GameViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_selected_game, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull GameViewHolder holder, int position) {
        // The icon is looked up again on every bind, on the calling thread, with no cache.
        holder.icon.setImageDrawable(getIcon(mItems.get(position)));
    }

    /**
     * Falls back to the system default activity icon when the package is not installed. This
     * happens, for example, when it was removed after the list was built.
     */
    private Drawable getIcon(String pkg) {
        PackageManager pm = mContext.getPackageManager();
        try {
            return pm.getApplicationIcon(pkg);
        } catch (PackageManager.NameNotFoundException e) {
            return pm.getDefaultActivityIcon();
        }
    }

    public static class GameViewHolder extends RecyclerView.ViewHolder {
        public final ImageView icon;

        public GameViewHolder(@NonNull View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.selected_game_icon);
        }
    }
}
