/*
 * Binds a tool icon tile that shows the model's icon image and its name. A tap is throttled and
 * then posts event 9001 on the default EventBus with the model's click type and the adapter
 * position. That is the same event code the background and detail tool holders use.
 */
package app.viewholder.toolchest;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.util.Pair;
import androidx.recyclerview.widget.RecyclerView;

import com.galrorio.winningclean.R;
import com.galrorio.winningclean.model.ToolUIModel;

import app.cleaner.core.common.click.ThrottleTimer;
import app.cleaner.core.util.event.ClickGuard;

import org.greenrobot.eventbus.EventBus;

public class ToolIconViewHolder extends RecyclerView.ViewHolder {

    public final ImageView iconView;
    public final TextView nameText;
    public final ThrottleTimer clickThrottle = new ThrottleTimer(500L);
    public ToolUIModel model;

    public ToolIconViewHolder(@NonNull View itemView) {
        super(itemView);
        iconView = itemView.findViewById(R.id.tool_icon);
        nameText = itemView.findViewById(R.id.tool_name);
        itemView.setOnClickListener(this::onClick);
    }

    public void bind(ToolUIModel model) {
        this.model = model;
        // Here the icon resource is drawn as the image inside the ImageView, not as a container
        // background as in the background tile.
        iconView.setImageResource(model.getIconRes());
        nameText.setText(model.getName());
    }

    public final void onClick(View view) {
        if (clickThrottle.isThrottled())
            return;
        // getAdapterPosition can return NO_POSITION (-1) if the row is being removed when it is
        // tapped.
        EventBus.getDefault().post(new ClickGuard<>(9001, new Pair<>(model.getClickType(), getAdapterPosition())));
    }

}
