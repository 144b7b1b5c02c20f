/*
 * Binds one file row in a cleanup list. bind fills in a thumbnail, a short size label and the
 * check state from a CleanUpUiModel, and keeps that model. A tap on the row opens a preview of the
 * file. A tap on the selector area is passed to the checkbox, and each checkbox change is written
 * back into the model. Both actions post a ClickGuard on the default EventBus with an event code
 * and the adapter position.
 */
package app.viewholder.file;

import android.graphics.drawable.ColorDrawable;
import android.text.format.Formatter;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.util.Pair;
import androidx.recyclerview.widget.RecyclerView;

import com.galrorio.winningclean.R;
import com.galrorio.winningclean.model.CleanUpUiModel;
import com.galrorio.winningclean.ui.activity.ViewPreviewActivity;

import app.clean.core.StringDecoder;
import app.cleaner.core.util.event.ClickGuard;
import com.bumptech.glide.Glide;

import org.greenrobot.eventbus.EventBus;

public class FileViewHolder extends RecyclerView.ViewHolder {

    public final ImageView icon;
    public final View overlay;
    public final CheckBox checkBox;
    public final TextView sizeText;
    public final TextView statusText;
    /**
     * Only bind sets this field. Both the click listener and the check listener read it, so they
     * assume bind ran before the first user action.
     */
    public CleanUpUiModel model;

    public FileViewHolder(@NonNull View itemView) {
        super(itemView);
        icon = itemView.findViewById(R.id.file_icon);
        sizeText = itemView.findViewById(R.id.subtitle);
        checkBox = itemView.findViewById(R.id.checkbox);
        statusText = itemView.findViewById(R.id.status_text);
        overlay = itemView.findViewById(R.id.file_overlay);
        View selector = itemView.findViewById(R.id.selector);
        itemView.setOnClickListener(this::onItemClick);
        selector.setOnClickListener(this::onCheckClick);
        checkBox.setOnCheckedChangeListener(this::onCheckedChanged);
    }

    public final void onCheckClick(View view) {
        // performClick toggles the checkbox, which fires onCheckedChanged, so a selector tap takes
        // the same path as a direct checkbox tap.
        checkBox.performClick();
    }

    public void bind(CleanUpUiModel item) {
        // This is assigned first so that the checked-change listener, which setChecked below can
        // fire, updates this item and not the one bound before.
        model = item;
        statusText.setVisibility(View.GONE);
        overlay.setVisibility(View.VISIBLE);
        Glide.with(itemView.getContext()).load(item.getFilePath())
                .placeholder(new ColorDrawable(ContextCompat.getColor(itemView.getContext(), R.color.black)))
                .error(ContextCompat.getDrawable(itemView.getContext(), R.drawable.placeholder))
                .into(icon);
        // Example: a size of 1536 bytes formats to about "1.5 kB" and is shown upper-cased as "1.5
        // KB".
        sizeText.setText(Formatter.formatShortFileSize(itemView.getContext(), item.getFileSize()).toUpperCase());
        // When a recycled row's old check state differs from the item's state, this fires
        // onCheckedChanged. That writes the same value back into the model and posts event 6003.
        checkBox.setChecked(item.isSelected());
    }

    public final void onItemClick(View view) {
        ViewPreviewActivity.start(itemView.getContext(), model.getFilePath(), StringDecoder.decode(""));
        EventBus.getDefault().post(new ClickGuard<>(5001, new Pair<>(getAdapterPosition(), "")));
    }

    public final void onCheckedChanged(CompoundButton button, boolean checked) {
        model.setSelected(checked);
        EventBus.getDefault().post(new ClickGuard<>(6003, new Pair<>(getAdapterPosition(), "")));
    }

}
