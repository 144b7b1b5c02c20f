/*
 * Shows a list of security entries, each with a title, body text, icon, action button, optional
 * "recommend" tag and a divider. setItems copies the entries into the adapter's own list and
 * redraws every row. Each bind reads the entry at its position and fills the views that
 * SecurityViewHolder caches. A tap on a row's action button reports that row's position to the
 * OnActionClickListener registered through setListener, if one is set. Parameters and looked-up
 * views are checked with Kotlin's Intrinsics helpers, which throw as soon as a null reaches them.
 */
package app.clean.adapter;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.galrorio.winningclean.model.security.SecurityEntryItemUiModel;
import com.galrorio.winningclean.R;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import static app.clean.core.StringDecoder.decode;

public final class SecurityAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The adapter owns this list. setItems clears it and refills it rather than replacing it, so
     * later changes to the list a caller passed in do not reach the adapter.
     */
    public List<SecurityEntryItemUiModel> items = new ArrayList<>();
    /**
     * Read at click time, not at bind time. A listener set after the rows are bound still receives
     * their clicks, and while it is null, clicks do nothing.
     */
    public OnActionClickListener listener;

    /**
     * Returns the internal list itself, so changes made through it skip the notifyDataSetChanged
     * that setItems performs.
     */
    public final List<SecurityEntryItemUiModel> getItems() {
        return this.items;
    }

    public final SecurityEntryItemUiModel getItem(int position) {
        return this.items.get(position);
    }

    /**
     * checkNotNullParameter throws a NullPointerException on null, so clearing the listener
     * through this setter is not possible.
     */
    public final void setListener(OnActionClickListener listener) {
        Intrinsics.checkNotNullParameter(listener, decode(""));
        this.listener = listener;
    }

    /**
     * Copies the entries in, then redraws every row. The full redraw is needed because each row's
     * divider depends on which row is last.
     */
    @SuppressLint("NotifyDataSetChanged")
    public final void setItems(List<SecurityEntryItemUiModel> items) {
        Intrinsics.checkNotNullParameter(items, decode(""));
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        Intrinsics.checkNotNullParameter(holder, decode(""));
        // The cast holds because onCreateViewHolder only ever creates SecurityViewHolder.
        SecurityViewHolder viewHolder = (SecurityViewHolder) holder;
        SecurityEntryItemUiModel item = items.get(position);
        viewHolder.getTitleText().setText(item.getSecurityTitle());
        viewHolder.getContentText().setText(item.getSecurityContent());
        ImageFilterView icon = viewHolder.getIcon();
        View itemView = viewHolder.itemView;
        Intrinsics.checkNotNullExpressionValue(itemView, decode(""));
        // The drawable is resolved with the row's own context, which comes from itemView.
        icon.setImageDrawable(ContextCompat.getDrawable(itemView.getContext(), item.getSecurityImageRes()));
        viewHolder.getActionButton().setText(item.getSecurityActionText());
        // The divider is hidden only under the last row. With 4 items, position 3 hides it and
        // positions 0 to 2 show it.
        viewHolder.getDivider().setVisibility(position == (getItemCount() - 1) ? View.GONE : View.VISIBLE);
        viewHolder.getTagText().setVisibility(item.getRecommendTag() ? View.VISIBLE : View.GONE);
        // This overwrites the action text set a few lines above, so the button's final text
        // depends only on whether the entry needs action.
        viewHolder.getActionButton().setText(decode(item.getNeedTodo() ? "" : ""));
        // The listener captures the position at bind time. A row that moves without being rebound
        // therefore keeps reporting its old position.
        viewHolder.getActionButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                SecurityAdapter.OnActionClickListener listener = SecurityAdapter.this.listener;
                if (listener != null) {
                    listener.onActionClick(position);
                }
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, decode(""));
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.clean_more_item, parent, false);
        Intrinsics.checkNotNullExpressionValue(view, decode(""));
        return new SecurityViewHolder(view);
    }


    /**
     * Finds and null-checks each child view once, casting it to the widget type that the bind code
     * uses.
     */
    public static final class SecurityViewHolder extends RecyclerView.ViewHolder {
        public TextView contentText;
        public TextView titleText;
        public ImageFilterView icon;
        public AppCompatTextView actionButton;
        public View divider;
        public TextView tagText;

        public SecurityViewHolder(View itemView) {
            super(itemView);
            Intrinsics.checkNotNullParameter(itemView, decode(""));

            View titleView = itemView.findViewById(R.id.title);
            Intrinsics.checkNotNullExpressionValue(titleView, decode(""));
            titleText = (TextView) titleView;

            View contentView = itemView.findViewById(R.id.content);
            Intrinsics.checkNotNullExpressionValue(contentView, decode(""));
            contentText = (TextView) contentView;

            View imageView = itemView.findViewById(R.id.securityImg);
            Intrinsics.checkNotNullExpressionValue(imageView, decode(""));
            icon = (ImageFilterView) imageView;

            View actionView = itemView.findViewById(R.id.actionBtn);
            Intrinsics.checkNotNullExpressionValue(actionView, decode(""));
            actionButton = (AppCompatTextView) actionView;

            View lineView = itemView.findViewById(R.id.line);
            Intrinsics.checkNotNullExpressionValue(lineView, decode(""));
            divider = lineView;

            View tagView = itemView.findViewById(R.id.recommend);
            Intrinsics.checkNotNullExpressionValue(tagView, decode(""));
            tagText = (TextView) tagView;
        }

        public final View getDivider() {
            return this.divider;
        }

        public final AppCompatTextView getActionButton() {
            return this.actionButton;
        }

        public final TextView getContentText() {
            return this.contentText;
        }

        public final ImageFilterView getIcon() {
            return this.icon;
        }

        public final TextView getTitleText() {
            return this.titleText;
        }

        public final TextView getTagText() {
            return this.tagText;
        }
    }

    /**
     * Receives the adapter position of the row whose action button was tapped.
     */
    public interface OnActionClickListener {
        void onActionClick(int position);
    }
}
