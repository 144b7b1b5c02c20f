/*
 * Drives a fixed six-row home list. Row 0 is a header with three shortcut tiles, rows 1 to 3 are
 * feature entries, row 4 is an ad slot and row 5 is a network speed entry. Because the view type
 * equals the position, onCreateViewHolder picks a header layout for 0, an ad layout for 4 and the
 * shared item layout for every other row. onBindViewHolder then fills each row by its position.
 * Most click handlers write a value to PrefsHelper, record a tracking event through the fragment's
 * activity and start the matching activity. Row 3 and the ad row both depend on the same stored
 * value and cut-off check, so one of them is always affected by the other.
 */
package app.clean.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.galrorio.winningclean.R;
import com.galrorio.winningclean.bi.track.page.PageClickType;
import com.galrorio.winningclean.bi.track.page.PageTrackUtils;
import com.galrorio.winningclean.ui.activity.BatteryOptimizationActivity;
import com.galrorio.winningclean.ui.activity.CompleteActivity;
import com.galrorio.winningclean.ui.activity.KSActivity;
import com.galrorio.winningclean.ui.activity.MemoryCleanActivity;
import com.galrorio.winningclean.ui.activity.NotificationActivity;
import com.galrorio.winningclean.ui.activity.ResidueCleanActivity;
import com.galrorio.winningclean.ui.activity.TikTokActivity;
import com.galrorio.winningclean.ui.activity.VirusScanningActivity;
import com.galrorio.winningclean.ui.activity.WaterMelonVideoActivity;
import com.galrorio.winningclean.ui.activity.WifiSpeedScannerActivity;
import com.galrorio.winningclean.ui.fragment.MainFragment;

import app.clean.core.StringDecoder;
import app.clean.core.util.PrefsHelper;
import app.clean.core.util.FeatureChecker;
import app.clean.core.util.AppDataUtils;
import app.clean.core.util.info.AppInfoUtil;
import lib.app.core.util.store.prefs.CleanPrefs;
import app.clean.core.ui.display.DensityUtil;
import app.ads.loader.AdLoader;
import app.ads.loader.AdListener;
import app.ads.loader.AdSize;

public class MainAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Used for resources, preferences, feature checks and starting activities.
     */
    public final Context context;
    /**
     * Only used to get the activity for tracking. requireActivity throws IllegalStateException
     * when the fragment is not attached, so tracked clicks need an attached fragment.
     */
    public final MainFragment fragment;

    public MainAdapter(MainFragment fragment, Context context) {
        this.context = context;
        this.fragment = fragment;
    }


    /**
     * Ids equal positions, which stay consistent because the six rows never change order or count.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * View type equals position, so each of the six rows has its own type. onCreateViewHolder
     * relies on types 0 and 4 to pick the header and ad layouts.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder returns an ItemHolder for every type except 0
        // and 4.
        if (position == 1) {
            ItemHolder itemHolder = (ItemHolder) holder;
            itemHolder.titleText.setText(StringDecoder.decode(""));
            itemHolder.actionText.setText(StringDecoder.decode(""));
            itemHolder.icon.setImageResource(R.mipmap.i_icon_residue);
            itemHolder.container.setBackground(ContextCompat.getDrawable(context, R.drawable.item_1_bg));
            SpannableStringBuilder subTitle = SpannableStringBuilder.valueOf(StringDecoder.decode(""));
            // The color span covers characters 4 to 7, since the end index 8 is exclusive. It is
            // applied only when the decoded subtitle is not empty.
            if (subTitle.length() > 0) {
                subTitle.setSpan(new ForegroundColorSpan(Color.parseColor(StringDecoder.decode(""))), 4, 8, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            // The badge follows FeatureChecker on every bind, so rebinding this row refreshes it.
            itemHolder.badgeText.setVisibility(FeatureChecker.isCleanEnabled(context) ? View.VISIBLE : View.GONE);
            // The whole row and its action button lead to the same residue screen through two
            // handlers with identical bodies.
            holder.itemView.setOnClickListener(this::onResidueClick);
            itemHolder.actionText.setOnClickListener(this::onResidueButtonClick);
            itemHolder.subtitleText.setText(subTitle);
        } else if (position == 2) {
            ItemHolder itemHolder = (ItemHolder) holder;
            itemHolder.titleText.setText(StringDecoder.decode(""));
            itemHolder.actionText.setText(StringDecoder.decode(""));

            SpannableStringBuilder subTitle = SpannableStringBuilder.valueOf(StringDecoder.decode(""));

            itemHolder.icon.setImageResource(R.mipmap.i_icon_notification);
            // Notification row badge, re-read from FeatureChecker on each bind.
            itemHolder.badgeText.setVisibility(FeatureChecker.isNotificationEnabled(context) ? View.VISIBLE : View.GONE);
            itemHolder.subtitleText.setText(subTitle);
            itemHolder.actionText.setOnClickListener(this::onNotificationClick);
            holder.itemView.setOnClickListener(this::onNotificationItemClick);
        } else if (position == 3) {
            ItemHolder itemHolder = (ItemHolder) holder;
            itemHolder.badgeText.setVisibility(View.GONE);
            itemHolder.icon.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.i_icon_tool));
            itemHolder.actionText.setText(StringDecoder.decode(""));
            // This stored value is compared against a decoded constant together with a time
            // cut-off. Row 4 uses the same pair, negated.
            String storedValue = AppInfoUtil.getStoredValue(context, StringDecoder.decode(""));
            int videoPlatform;
            // Until the fixed cut-off time a matching stored value forces the first tool entry
            if (StringDecoder.decode("").equals(storedValue) && System.currentTimeMillis() < 1635602400000L) {
                videoPlatform = 1;
            } else {
                videoPlatform = AppDataUtils.getToolVariant(context);
            }
            // Values other than 1, 2 or 3 leave the title and subtitle as they are and keep the
            // tool icon set above. A click then does nothing in onToolClick.
            if (videoPlatform == 1) {
                itemHolder.icon.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.i_icon_tool));
                itemHolder.titleText.setText(StringDecoder.decode(""));
                itemHolder.subtitleText.setText(StringDecoder.decode(""));
            } else if (videoPlatform == 2) {
                itemHolder.icon.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.i_icon_point));
                itemHolder.titleText.setText(StringDecoder.decode(""));
                itemHolder.subtitleText.setText(StringDecoder.decode(""));
            } else if (videoPlatform == 3) {
                itemHolder.icon.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.i_icon_signal));
                itemHolder.titleText.setText(StringDecoder.decode(""));
                itemHolder.subtitleText.setText(StringDecoder.decode(""));
            }
            // The lambda needs an effectively final copy, because videoPlatform is assigned in two
            // branches. The click therefore acts on the variant shown at bind time.
            int finalVideoPlatform = videoPlatform;
            itemHolder.actionText.setOnClickListener(v -> onToolClick(finalVideoPlatform, v));
        } else if (position == 4) {
            // The check guards the cast, although type 4 always gets an AdHolder from
            // onCreateViewHolder.
            if (holder instanceof AdHolder) {
                RelativeLayout adContainer = ((AdHolder) holder).adContainer;

                String storedValue = AppInfoUtil.getStoredValue(context, StringDecoder.decode(""));
                // This condition is the exact negation of the one on row 3. The ad loads in every
                // case except when row 3 is forced to the first tool variant.
                if (!StringDecoder.decode("").equals(storedValue) || System.currentTimeMillis() >= 1635602400000L) {
                    loadAd(position, adContainer);
                }
            }
        } else if (position == 5) {
            ItemHolder itemHolder = (ItemHolder) holder;
            itemHolder.badgeText.setVisibility(View.GONE);
            itemHolder.icon.setImageResource(R.mipmap.i_icon_wifi);
            itemHolder.titleText.setText(StringDecoder.decode(""));
            itemHolder.subtitleText.setText(StringDecoder.decode(""));
            itemHolder.actionText.setText(StringDecoder.decode(""));
            itemHolder.container.setBackground(ContextCompat.getDrawable(context, R.drawable.item_2_bg));
            itemHolder.actionText.setOnClickListener(this::onWifiClick);
            itemHolder.divider.setVisibility(View.GONE);
            holder.itemView.setOnClickListener(this::onWifiItemClick);
            // The cast requires the RecyclerView to use a StaggeredGridLayoutManager; any other
            // layout manager makes it throw ClassCastException. Margins become 16dp left and
            // right, 0 top and 20dp bottom.
            StaggeredGridLayoutManager.LayoutParams params = (StaggeredGridLayoutManager.LayoutParams) holder.itemView.getLayoutParams();
            params.setMargins(DensityUtil.dpToPx(context, 16), 0, DensityUtil.dpToPx(context, 16), DensityUtil.dpToPx(context, 20));
            // Setting the params again makes the new margins take effect on the next layout.
            holder.itemView.setLayoutParams(params);
        } else if (position == 0) {
            // Only the header title's visibility is bound here. The header's tiles and their
            // listeners are wired once, in the HeaderHolder constructor.
            if (holder instanceof HeaderHolder) {
                ((HeaderHolder) holder).title
                    .setVisibility(FeatureChecker.isHeaderVisible(context) ? View.VISIBLE : View.GONE);
            }

        }
    }

    /**
     * Resets a stored long to 0 before tracking the click and opening the residue screen.
     */
    private void onResidueClick(View v) {
        PrefsHelper.putLong(context, StringDecoder.decode(""), 0);
        PageTrackUtils.trackElement(fragment.requireActivity(), PageClickType.APP_CLICK.getEventName(), StringDecoder.decode(""));
        ResidueCleanActivity.start(context);
    }

    private void onResidueButtonClick(View v) {
        PrefsHelper.putLong(context, StringDecoder.decode(""), 0);
        PageTrackUtils.trackElement(fragment.requireActivity(), PageClickType.APP_CLICK.getEventName(), StringDecoder.decode(""));
        ResidueCleanActivity.start(context);
    }

    private void onNotificationClick(View v) {
        PrefsHelper.putLong(context, StringDecoder.decode(""), 0);
        PageTrackUtils.trackElement(fragment.requireActivity(), PageClickType.APP_CLICK.getEventName(), StringDecoder.decode(""));
        NotificationActivity.start(context);
    }

    private void onNotificationItemClick(View v) {
        // Rebinding position 2 makes onBindViewHolder read the notification badge visibility again
        // before the next screen opens.
        notifyItemChanged(2);
        PrefsHelper.putLong(context, StringDecoder.decode(""), 0);
        PageTrackUtils.trackElement(fragment.requireActivity(), PageClickType.APP_CLICK.getEventName(), StringDecoder.decode(""));
        NotificationActivity.start(context);
    }


    /**
     * Each variant sends its own tracking event and opens a different video activity. Any other
     * value neither tracks nor navigates.
     */
    private void onToolClick(int videoPlatform, View v) {
        if (videoPlatform == 1) {
            PageTrackUtils.trackElement(fragment.requireActivity(), PageClickType.APP_CLICK.getEventName(), StringDecoder.decode(""));
            TikTokActivity.launch(context);
        } else if (videoPlatform == 2) {
            PageTrackUtils.trackElement(fragment.requireActivity(), PageClickType.APP_CLICK.getEventName(), StringDecoder.decode(""));
            WaterMelonVideoActivity.start(context);
        } else if (videoPlatform == 3) {
            PageTrackUtils.trackElement(fragment.requireActivity(), PageClickType.APP_CLICK.getEventName(), StringDecoder.decode(""));
            KSActivity.launchKs(context);
        }

    }

    /**
     * The network speed row and its button only start the scanner, without tracking or a
     * preference write.
     */
    private void onWifiClick(View v) {
        WifiSpeedScannerActivity.start(context);
    }

    private void onWifiItemClick(View v) {
        WifiSpeedScannerActivity.start(context);
    }

    @Override
    public int getItemCount() {
        // This must match the positions 0 to 5 handled in onBindViewHolder. The adapter has no
        // backing list.
        return 6;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType is the position from getItemViewType, so this compares row indexes.
        if (viewType == 0) {
            View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_header, parent, false);
            return new HeaderHolder(view);
        } else if (viewType == 4) {
            View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_ad, parent, false);
            return new AdHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_main, parent, false);
            return new ItemHolder(view);
        }
    }

    /**
     * Static, because it only touches its own views. The row-specific binding and listeners are
     * all set by the adapter.
     */
    public static
    class ItemHolder extends RecyclerView.ViewHolder {

        public ConstraintLayout container;
        public ImageView icon;
        public TextView titleText;
        public TextView subtitleText;
        public AppCompatTextView actionText;
        public View divider;
        /**
         * Badge shown or hidden per row from FeatureChecker. Rows 3 and 5 always hide it.
         */
        public TextView badgeText;

        public ItemHolder(View view) {
            super(view);
            container = view.findViewById(R.id.container);
            icon = view.findViewById(R.id.icon);
            titleText = view.findViewById(R.id.title_text);
            subtitleText = view.findViewById(R.id.subtitle_text);
            actionText = view.findViewById(R.id.action_text);
            divider = view.findViewById(R.id.divider);
            badgeText = view.findViewById(R.id.badge_text);
        }
    }

    /**
     * An inner, non-static class, because its click handlers read the adapter's context and
     * fragment.
     */
    public class HeaderHolder extends RecyclerView.ViewHolder {

        public AppCompatTextView title;

        /**
         * The three tiles get their icons, labels and listeners once, when the holder is created.
         * Only the title is updated later, in onBindViewHolder.
         */
        public HeaderHolder(@NonNull View itemView) {
            super(itemView);

            View virusContainer = itemView.findViewById(R.id.virus_container);
            AppCompatImageView virusIcon = itemView.findViewById(R.id.virus_icon);
            AppCompatTextView virusTvc = itemView.findViewById(R.id.virus_tvc);
            virusIcon.setImageDrawable(ContextCompat.getDrawable(itemView.getContext(), R.mipmap.indicator_virus_scan));
            virusTvc.setText(StringDecoder.decode(""));
            virusContainer.setOnClickListener(v -> onVirusClick(itemView, v));


            View cleanContainer = itemView.findViewById(R.id.clean_container);
            AppCompatImageView cleanIcon = itemView.findViewById(R.id.clean_icon);
            AppCompatTextView cleanTvc = itemView.findViewById(R.id.clean_tvc);
            title = itemView.findViewById(R.id.header_title);
            cleanIcon.setImageDrawable(ContextCompat.getDrawable(itemView.getContext(), R.mipmap.indicator_memory_clean));
            cleanTvc.setText(StringDecoder.decode(""));
            cleanContainer.setOnClickListener(v -> onMemoryClick(itemView, v));


            View batteryContainer = itemView.findViewById(R.id.battery_container);
            AppCompatImageView batteryIcon = itemView.findViewById(R.id.battery_icon);
            AppCompatTextView batteryTvc = itemView.findViewById(R.id.battery_tvc);
            batteryIcon.setImageDrawable(ContextCompat.getDrawable(itemView.getContext(), R.mipmap.indicator_battery_optimize));
            batteryTvc.setText(StringDecoder.decode(""));
            batteryContainer.setOnClickListener(this::onBatteryClick);

        }

        private void onVirusClick(@NonNull View itemView, View v) {
            PageTrackUtils.trackElement(fragment.requireActivity(), PageClickType.APP_CLICK.getEventName(), StringDecoder.decode(""));
            VirusScanningActivity.start(itemView.getContext());
        }

        /**
         * If the pending flag is set, it is written back as true and the memory clean screen
         * opens. Otherwise it is written as false and CompleteActivity opens with a decoded label
         * and a false flag.
         */
        private void onMemoryClick(@NonNull View itemView, View v) {
            PrefsHelper.putLong(context, StringDecoder.decode(""), 0);
            PageTrackUtils.trackElement(fragment.requireActivity(), PageClickType.APP_CLICK.getEventName(), StringDecoder.decode(""));
            if (CleanPrefs.isMemoryCleanPending(context)) {
                CleanPrefs.setMemoryCleanPending(itemView.getContext(), true);
                MemoryCleanActivity.start(context);
            } else {
                CleanPrefs.setMemoryCleanPending(itemView.getContext(), false);
                CompleteActivity.startWithResult(context, StringDecoder.decode(""), false);
            }
        }

        /**
         * Unlike the other handlers, this one stores the current time rather than 0, right after
         * starting the battery screen.
         */
        private void onBatteryClick(View v) {
            PageTrackUtils.trackElement(fragment.requireActivity(), PageClickType.APP_CLICK.getEventName(), StringDecoder.decode(""));
            BatteryOptimizationActivity.start(context);
            PrefsHelper.putLong(context, StringDecoder.decode(""), System.currentTimeMillis());
        }
    }

    /**
     * The container starts with whatever visibility the layout gives it. loadAd's listener
     * switches it to visible or gone.
     */
    public static class AdHolder extends RecyclerView.ViewHolder {
        public RelativeLayout adContainer;
        public AdHolder(@NonNull View itemView) {
            super(itemView);
            adContainer = itemView.findViewById(R.id.ad_container);
        }
    }
    /**
     * The container is tagged with the position, which is always 4 here. The listener captures the
     * container, showing it when an ad is ready and hiding it on failure. Ad clicks change
     * nothing.
     */
    public final void loadAd(int adPosition, RelativeLayout container) {
        container.setTag(adPosition);
        new AdLoader().load(context, StringDecoder.decode(""), AdSize.WRAP_CONTENT, container, new AdListener() {
            @Override
            public void onAdReady() {
                container.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdClicked() {

            }

            @Override
            public void onAdFailed(String msg) {
                container.setVisibility(View.GONE);
            }
        }, StringDecoder.decode(""));

    }

}
