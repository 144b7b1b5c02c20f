/*
 * Shows cleaning progress rows, each with a title, a size text and either a spinning loading icon
 * or a done icon, chosen by the item's status. setItems replaces the list and redraws every row.
 * On each bind, status 0 hides the size and starts an endless rotation on the loading icon. Status
 * 1 shows the size and the done icon and stops that rotation.
 */
package app.clean.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galrorio.winningclean.R;
import com.galrorio.winningclean.model.TikTokUIModel;

import java.util.ArrayList;

public class TikTokAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Replaced wholesale by setItems. Re-setting it after a status change is what moves a row from
     * loading to done.
     */
    public ArrayList<TikTokUIModel> items;

    public TikTokAdapter(Context context) {

    }

    public void setItems(ArrayList<TikTokUIModel> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof TikTokViewHolder) {
            TikTokUIModel item = items.get(position);
            TikTokViewHolder viewHolder = (TikTokViewHolder) holder;

            viewHolder.titleText.setText(item.getText());
            viewHolder.secondaryText.setText(item.getMb());

            // A row moves between the two states only when it is rebound. Any other status value
            // leaves the views as the last bind set them.
            if (item.getStatus() == 0) {
                viewHolder.secondaryText.setVisibility(View.GONE);
                viewHolder.loadingIcon.setVisibility(View.VISIBLE);
                viewHolder.doneIcon.setVisibility(View.GONE);

                // Three full turns over 1000 ms gives 3 rotations per second about the icon's
                // centre. With a linear interpolator and RESTART, the repeat is seamless, because
                // 1080 degrees ends where 0 began.
                Animation rotateAnimation = new RotateAnimation(0.0f, 360.0f * 3f,
                        Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                rotateAnimation.setDuration(1000);
                rotateAnimation.setRepeatCount(Animation.INFINITE);
                rotateAnimation.setRepeatMode(Animation.RESTART);
                rotateAnimation.setInterpolator(new LinearInterpolator());
                viewHolder.loadingIcon.setAnimation(rotateAnimation);
            } else if (item.getStatus() == 1) {
                viewHolder.secondaryText.setVisibility(View.VISIBLE);
                viewHolder.loadingIcon.setVisibility(View.GONE);
                viewHolder.doneIcon.setVisibility(View.VISIBLE);
                viewHolder.loadingIcon.clearAnimation();
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_clean_size, parent, false);

        return new TikTokViewHolder(view);
    }

    public class TikTokViewHolder extends RecyclerView.ViewHolder {

        public TextView titleText;
        public TextView secondaryText;
        public ImageView loadingIcon;
        public ImageView doneIcon;

        public TikTokViewHolder(View v) {
            super(v);

            titleText = v.findViewById(R.id.titleText);
            secondaryText = v.findViewById(R.id.secondaryText);
            loadingIcon = v.findViewById(R.id.loadingIcon);
            doneIcon = v.findViewById(R.id.doneIcon);
        }
    }
}
