/*
 * Lists notification records, each NotificationUIModel giving a package name, title, text and
 * time. Every row uses the same layout in a NotificationHolder, and binding sets the icon, title,
 * content and a formatted time. getAppIcon first asks PackageManager for the installed app's icon.
 * If that fails, getDefaultIcon maps a few known package names to bundled drawables and falls back
 * to the launcher icon for anything else. The item list must be supplied through setItems before
 * the adapter is asked for a count, since getItemCount reads its size directly.
 */
package app.clean.adapter;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galrorio.winningclean.R;
import com.galrorio.winningclean.model.NotificationUIModel;

import app.clean.core.StringDecoder;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class NotificationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public List<NotificationUIModel> items;

    public Context context;

    public NotificationAdapter(Context context) {
        this.context = context;
    }

    /**
     * getPackageInfo throws NameNotFoundException for packages that are not installed. The catch
     * sends that case, and any other exception, to the default icon.
     */
    public final Drawable getAppIcon(Context context, String pkg) {
        try {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(pkg, 0);
            if (packageInfo != null) {
                return packageInfo.applicationInfo.loadIcon(packageManager);
            }
        } catch (Exception e) {
            // package not installed: use the built-in icon below
        }
        // Also reached when getPackageInfo returns null.
        return getDefaultIcon(context, pkg);
    }

    /**
     * Packages are compared with pkg.equals, so pkg must not be null. Checks run in order and the
     * first match wins: two names map to one social drawable, two to another, then one name each
     * for the next two. Anything else gets the app's launcher icon.
     */
    public final Drawable getDefaultIcon(Context context, String pkg) {
        if (pkg.equals(StringDecoder.decode("")) || pkg.equals(StringDecoder.decode(""))) {
            return context.getResources().getDrawable(R.drawable.i_icon_facebook);
        } else if (pkg.equals(StringDecoder.decode("")) || pkg.equals(StringDecoder.decode(""))) {
            return context.getResources().getDrawable(R.drawable.i_icon_instagram);
        } else if (pkg.equals(StringDecoder.decode(""))) {
            return context.getResources().getDrawable(R.drawable.i_icon_twitter);
        } else if (pkg.equals(StringDecoder.decode(""))) {
            return context.getResources().getDrawable(R.drawable.i_icon_message);
        } else {
            return context.getResources().getDrawable(R.mipmap.ic_launcher);
        }
    }
    /**
     * Stores the list as given without notifying the adapter, so the caller must trigger a
     * refresh.
     */
    public void setItems(List<NotificationUIModel> items) {
        this.items = items;
    }

    @Override
    public int getItemCount() { return items.size(); }

    /**
     * One view type per position, so holders are only reused for the same row. onCreateViewHolder
     * ignores the type.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        NotificationUIModel item = items.get(position);
        if(holder instanceof NotificationHolder) {
            String pkg = item.getPkg();
            NotificationHolder notificationHolder = (NotificationHolder) holder;
            // The icon is resolved on every bind and not cached, so each bind queries
            // PackageManager again.
            notificationHolder.icon.setImageDrawable(getAppIcon(context, pkg));
            notificationHolder.titleText.setText(item.getTitle());
            notificationHolder.contentText.setText(item.getText());
            // A new formatter with a decoded pattern is built per bind. The stored time is read as
            // epoch milliseconds.
            final SimpleDateFormat simpleDateFormat = new SimpleDateFormat(StringDecoder.decode(""));
            String time = simpleDateFormat.format(new Date(item.getTime()));
            notificationHolder.timeText.setText(time);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_notification, parent, false);
        return new NotificationHolder(view);
    }

     /**
      * Non-static inner class, even though it uses no adapter state. It only caches the four child
      * views looked up once at creation.
      */
     public class NotificationHolder extends RecyclerView.ViewHolder {
        public ImageView icon;
        public TextView titleText;
        public TextView contentText;
        public TextView timeText;

        public NotificationHolder(@NonNull View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.notification_icon);
            titleText = itemView.findViewById(R.id.notification_title_text);
            contentText = itemView.findViewById(R.id.content_text);
            timeText = itemView.findViewById(R.id.time_text);
        }
    }


}
