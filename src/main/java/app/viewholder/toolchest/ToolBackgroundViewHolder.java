/*
 * Binds a tool tile whose background is the model's image resource and whose label is the tool
 * name. A tap on the tile is throttled and then posts event 9001 on the default EventBus with the
 * model's click type and the adapter position.
 */
package app.viewholder.toolchest;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.util.Pair;
import androidx.recyclerview.widget.RecyclerView;

import com.galrorio.winningclean.R;
import com.galrorio.winningclean.model.ToolUIModel;

import app.cleaner.core.common.click.ThrottleTimer;
import app.cleaner.core.util.event.ClickGuard;

import org.greenrobot.eventbus.EventBus;

public class ToolBackgroundViewHolder extends RecyclerView.ViewHolder {

    public final ConstraintLayout container;
    public final AppCompatTextView nameText;
    public final ThrottleTimer clickThrottle = new ThrottleTimer(500L);
    public ToolUIModel model;

    public ToolBackgroundViewHolder(@NonNull View itemView) {
        super(itemView);
        container = itemView.findViewById(R.id.container);
        nameText = itemView.findViewById(R.id.name_text);
        itemView.setOnClickListener(this::onClick);
    }

    public void bind(ToolUIModel model) {
        this.model = model;
        // The icon resource is used as a background, so it stretches to fill the container's
        // bounds.
        container.setBackgroundResource(model.getIconRes());
        nameText.setText(model.getName());
    }

    public final void onClick(View view) {
        if (clickThrottle.isThrottled())
            return;
        // This reads model, so it assumes bind ran before the first tap. Taps that the throttle
        // rejects are dropped before anything is posted.
        EventBus.getDefault().post(new ClickGuard<>(9001, new Pair<>(model.getClickType(), getAdapterPosition())));
    }

}
