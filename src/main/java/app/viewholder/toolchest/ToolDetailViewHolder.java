/*
 * Binds a tool detail row with an icon, a title, a description and an action label taken from a
 * ToolUIModel. A tap on the row or on the action label goes through one shared throttle. It then
 * posts event 9001 on the default EventBus with the tool's click type and the adapter position,
 * the same event code the other tool holders post.
 */
package app.viewholder.toolchest;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.util.Pair;
import androidx.recyclerview.widget.RecyclerView;

import com.galrorio.winningclean.R;

import com.galrorio.winningclean.model.ToolUIModel;

import app.cleaner.core.common.click.ThrottleTimer;
import app.cleaner.core.util.event.ClickGuard;

import org.greenrobot.eventbus.EventBus;

public class ToolDetailViewHolder extends RecyclerView.ViewHolder {

    public final AppCompatImageView iconView;
    public final AppCompatTextView contentText;
    public final AppCompatTextView titleText;
    public final AppCompatTextView actionText;

    /**
     * Both click targets share this timer, so the row and the action label are throttled as one.
     */
    public final ThrottleTimer clickThrottle = new ThrottleTimer(500L);
    public ToolUIModel model;

    public ToolDetailViewHolder(@NonNull View itemView) {
        super(itemView);
        iconView = itemView.findViewById(R.id.icon);
        titleText = itemView.findViewById(R.id.title);
        contentText = itemView.findViewById(R.id.content);
        actionText = itemView.findViewById(R.id.action_text);
        itemView.setOnClickListener(this::onClick);
        actionText.setOnClickListener(this::onClick);
    }

    public void bind(ToolUIModel model) {
        this.model = model;
        iconView.setImageResource(model.getIconRes());
        titleText.setText(model.getName());
        contentText.setText(model.getContent());
        actionText.setText(model.getAction());
    }

    public final void onClick(View view) {
        if (clickThrottle.isThrottled())
            return;
        // Only bind sets model, so this assumes no tap comes before the first bind.
        EventBus.getDefault().post(new ClickGuard<>(9001, new Pair<>(model.getClickType(), getAdapterPosition())));
    }

}
