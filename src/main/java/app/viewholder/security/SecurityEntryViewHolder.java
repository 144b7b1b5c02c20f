/*
 * Binds one security check entry: an icon, a title, an action label and a content line whose tail
 * is drawn in the error color. The seven suggestion entry types get a filled blue action button
 * with white text; all other types get an outlined button with accent-colored text. A tap on the
 * row or on the action label is throttled and then posts a ClickGuard with the entry type and the
 * adapter position on the default EventBus.
 */
package app.viewholder.security;

import static com.galrorio.winningclean.model.security.SecurityEntryItemUiModel.SecurityEntryItemType.SUGGEST_APP_LIST;
import static com.galrorio.winningclean.model.security.SecurityEntryItemUiModel.SecurityEntryItemType.SUGGEST_FIREWALL;
import static com.galrorio.winningclean.model.security.SecurityEntryItemUiModel.SecurityEntryItemType.SUGGEST_LOCKER;
import static com.galrorio.winningclean.model.security.SecurityEntryItemUiModel.SecurityEntryItemType.SUGGEST_NOTI;
import static com.galrorio.winningclean.model.security.SecurityEntryItemUiModel.SecurityEntryItemType.SUGGEST_OPS;
import static com.galrorio.winningclean.model.security.SecurityEntryItemUiModel.SecurityEntryItemType.SUGGEST_OVRELAY;
import static com.galrorio.winningclean.model.security.SecurityEntryItemUiModel.SecurityEntryItemType.SUGGEST_STORAGE;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.core.content.ContextCompat;
import androidx.core.util.Pair;
import androidx.recyclerview.widget.RecyclerView;

import com.galrorio.winningclean.R;
import com.galrorio.winningclean.model.security.SecurityEntryItemUiModel;

import app.cleaner.core.common.click.ThrottleTimer;
import app.cleaner.core.util.event.ClickGuard;

import org.greenrobot.eventbus.EventBus;

public class SecurityEntryViewHolder extends RecyclerView.ViewHolder {

    public final ImageFilterView icon;
    public final TextView titleText;
    public final TextView contentText;
    public final AppCompatTextView actionText;
    /**
     * One timer serves both the row and the action label, so the two are throttled together and
     * not separately.
     */
    public final ThrottleTimer clickThrottle = new ThrottleTimer(500L);
    public SecurityEntryItemUiModel model;

    public SecurityEntryViewHolder(@NonNull View itemView) {
        super(itemView);
        icon = itemView.findViewById(R.id.security_icon);
        titleText = itemView.findViewById(R.id.security_title);
        contentText = itemView.findViewById(R.id.security_content);
        actionText = itemView.findViewById(R.id.security_action);
        // Both listeners call onClick, so a tap on the row and a tap on the action label post the
        // same event.
        itemView.setOnClickListener(this::onClick);
        actionText.setOnClickListener(this::onClick);
    }

    public void bind(SecurityEntryItemUiModel model) {
        this.model = model;
        icon.setImageDrawable(ContextCompat.getDrawable(itemView.getContext(), model.getSecurityImageRes()));
        titleText.setText(model.getSecurityTitle());
        actionText.setText(model.getSecurityActionText());
        SpannableStringBuilder builder = SpannableStringBuilder.valueOf(model.getSecurityContent());
        if (isSuggestType()) {
            // Content must be at least 4 characters long when it is not empty. Example: for 10
            // characters, indexes 4 through 9 get the error color and the first four keep the
            // default color.
            if (builder.length() > 0) {
                builder.setSpan(new ForegroundColorSpan(itemView.getContext().getResources().getColor(R.color.colorError))
                        , 4, builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            actionText.setBackground(ContextCompat.getDrawable(itemView.getContext(), R.drawable.shape_blue_bg));
            actionText.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.white));
        } else {
            // The coloring is the same as in the suggestion branch; only the action styling below
            // differs.
            if (builder.length() > 0) {
                builder.setSpan(new ForegroundColorSpan(itemView.getContext().getResources().getColor(R.color.colorError))
                        , 4, builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            actionText.setBackground(ContextCompat.getDrawable(itemView.getContext(), R.drawable.shape_blue_border_bg));
            actionText.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.colorAccent));
        }
        // The text is set after the span, so the view shows the colored tail.
        contentText.setText(builder);
    }

    public final void onClick(@NonNull View v) {
        if (clickThrottle.isThrottled())
            return;
        // The payload pairs the entry type with the adapter position under event code 10021. It
        // reads model, so bind must have run first.
        EventBus.getDefault().post(new ClickGuard<>(10021, new Pair<>(model.getSecurityEntryItemType(), getAdapterPosition())));
    }

    /**
     * Returns true only for the seven SUGGEST_ types listed. Any other type, including null, gives
     * false, because equals is called on the constant.
     */
    public final boolean isSuggestType() {
        return SUGGEST_FIREWALL.equals(model.getSecurityEntryItemType()) ||
                SUGGEST_OVRELAY.equals(model.getSecurityEntryItemType()) ||
                SUGGEST_LOCKER.equals(model.getSecurityEntryItemType()) ||
                SUGGEST_STORAGE.equals(model.getSecurityEntryItemType()) ||
                SUGGEST_APP_LIST.equals(model.getSecurityEntryItemType()) ||
                SUGGEST_NOTI.equals(model.getSecurityEntryItemType()) ||
                SUGGEST_OPS.equals(model.getSecurityEntryItemType());
    }

}
