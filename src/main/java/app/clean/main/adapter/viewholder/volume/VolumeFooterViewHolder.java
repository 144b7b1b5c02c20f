/*
 * Footer row that holds a banner ad: bind replaces any ad from an earlier bind with a newly loaded
 * one in the ad container, and release destroys the current ad and drops the loader.
 */
package app.clean.main.adapter.viewholder.volume;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galrorio.winningclean.R;

import app.ads.loader.AdLoader;
import app.ads.loader.AdSize;
import app.clean.core.StringDecoder;

/** Footer row holding a banner ad; the ad is destroyed on {@link #release()}. */
public class VolumeFooterViewHolder extends RecyclerView.ViewHolder {

    private final ViewGroup mAdContainer;
    private AdLoader mAdLoader;

    public VolumeFooterViewHolder(@NonNull View itemView) {
        super(itemView);
        mAdContainer = itemView.findViewById(R.id.ad_container);
    }

    public void bind(int position) {
        // Destroys the earlier loader first, so a rebound holder keeps only one ad.
        release();
        mAdLoader = new AdLoader();
        mAdLoader.load(itemView.getContext(), StringDecoder.decode(""), AdSize.WRAP_CONTENT, mAdContainer, null,
                StringDecoder.decode(""));
    }

    public void release() {
        // Does nothing when no ad is loaded, so it can be called more than once.
        if (mAdLoader != null) {
            mAdLoader.destroy();
            mAdLoader = null;
        }
    }
}
