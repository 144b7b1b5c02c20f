/*
 * Shows an ad inside a row's ad container. bindAd checks a stored value and a fixed time limit to
 * decide whether to load at all, and loadAd tags the container with the row position before it
 * hands the container to AdLoader.
 */
package app.viewholder.ad;

import android.app.Activity;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galrorio.winningclean.R;

import app.ads.loader.AdLoader;
import app.ads.loader.AdSize;
import app.clean.core.StringDecoder;
import app.clean.core.util.info.AppInfoUtil;

public class AdViewHolder extends RecyclerView.ViewHolder {

    public RelativeLayout adContainer;

    public AdViewHolder(@NonNull View itemView) {
        super(itemView);
        adContainer = itemView.findViewById(R.id.ad_container);
    }

    public void bindAd(int position) {
        // The ad is skipped only while the stored value matches and the cut-off time has not passed yet
        if (StringDecoder.decode("").equals(AppInfoUtil.getString(itemView.getContext(), StringDecoder.decode(""))) &&
                System.currentTimeMillis() < 1635602400000L) {
            return;
        }
        // If either check fails, the ad loads for this position.
        loadAd(position);
    }

    public final void loadAd(int position) {
        // The position is stored on the container before the load starts, so it is already there
        // when AdLoader receives the container.
        adContainer.setTag(position);
        // The cast requires the item view to be inflated with an Activity context; any other
        // context throws ClassCastException here.
        new AdLoader().load((Activity) itemView.getContext(), StringDecoder.decode(""),
                AdSize.WRAP_CONTENT, adContainer, null, StringDecoder.decode(""));
    }
}
