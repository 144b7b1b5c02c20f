/*
 * Shows an ad view when a network is available, or otherwise a no-network panel and a toast, plus
 * a button that opens WifiSpeedScannerActivity. The root view is inflated once and cached in
 * rootView, so later onCreateView calls return it without repeating setup or reloading the ad.
 * Visibility tracking pairs setUserVisibleHint(true), which records a start time and sends a
 * zero-duration event, with a hide or onPause, which sends the elapsed seconds. isTracking makes
 * sure only one of those two paths reports for each start.
 */
package com.galrorio.winningclean.ui.fragment;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.galrorio.winningclean.R;
import com.galrorio.winningclean.ui.activity.WifiSpeedScannerActivity;
import com.library.bi.track.BiUIEventModel;
import com.library.view.baidu.FAdsBaiduView;
import com.wang.avi.AVLoadingIndicatorView;

import app.clean.core.StringDecoder;

public class NewsFragment extends Fragment {

    /**
     * Zero means no start has been recorded, and both reporting paths skip the event in that case.
     */
    public long startTimeMillis = 0;
    public boolean isTracking = false;

    public View rootView;
    public RelativeLayout adContainer;
    public RelativeLayout noNetworkView;
    public TextView speedTestButton;
    /**
     * Returns false without querying when the decoded service name is empty. getActiveNetworkInfo
     * returns null when there is no active network, which also yields false.
     */
    public static boolean isNetworkAvailable(Context context) {
        String serviceName = StringDecoder.decode("");
        if (serviceName.length() == 0) {
            return false;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(serviceName);
        NetworkInfo networkInfo = cm.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isAvailable();
    }
    /**
     * Called only from the first onCreateView, so the ad is loaded once for each cached view.
     */
    public final void showAd() {
        if (isNetworkAvailable(getActivity())) {
            FAdsBaiduView adView = new FAdsBaiduView(getActivity());
            adView.load();
            adContainer.addView(adView, new RelativeLayout
                    .LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
            adContainer.setVisibility(View.VISIBLE);
            noNetworkView.setVisibility(View.GONE);
        } else {
            adContainer.setVisibility(View.GONE);
            noNetworkView.setVisibility(View.VISIBLE);
            Toast.makeText(getActivity(), StringDecoder.decode(""), Toast.LENGTH_LONG).show();
        }
    }

    @Nullable @Override public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        // The setup below runs only while rootView is unset, so the listener and the ad are not
        // added twice.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_news, container, false);

            AVLoadingIndicatorView avi = rootView.findViewById(R.id.avi);
            adContainer = rootView.findViewById(R.id.ad_container);
            noNetworkView = rootView.findViewById(R.id.no_network_view);

            // Find the speed test button
            speedTestButton = rootView.findViewById(R.id.speed_test_button);

            // Set click listener for the speed test button
            speedTestButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    WifiSpeedScannerActivity.start(getActivity());
                }
            });

            showAd();
        }

        return rootView;
    }

    @Override public void onPause() {
        super.onPause();

        // isTracking is cleared before the start time is checked, so a later
        // setUserVisibleHint(false) finds it false and does not report the same visit again.
        if (!isTracking) {
            return;
        }

        isTracking = false;

        if (startTimeMillis == 0) {
            return;
        }

        long endTimeMillis = System.currentTimeMillis();

        // Elapsed time is converted to whole seconds, so 95,400 ms becomes 95. Only values under
        // 1000 seconds are sent, which drops any visit of about 16.7 minutes or more.
        long spendTime = (endTimeMillis - startTimeMillis)/1000;

        if (spendTime < 1000) {
            BiUIEventModel.track(getClass().getName(), getActivity().getClass().getName(), spendTime, StringDecoder.decode(""));
        }
    }

    @Override public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // Before the fragment is attached, hint changes are ignored and nothing is tracked.
        if (getActivity() == null)
            return;

        if (isVisibleToUser) {

            // Each visible hint restarts the timer, even while already tracking, and overwrites
            // the earlier start time.
            isTracking = true;
            startTimeMillis = System.currentTimeMillis();
            BiUIEventModel.track(getClass().getName(), getActivity().getClass().getName(), 0, StringDecoder.decode(""));
            return;

        } else {

            if (!isTracking) {
                return;
            }

            isTracking = false;

            if (startTimeMillis == 0) {
                return;
            }

            long endTimeMillis = System.currentTimeMillis();

            long spendTime = (endTimeMillis - startTimeMillis)/1000;

            if (spendTime < 1000) {
                BiUIEventModel.track(getClass().getName(), getActivity().getClass().getName(), spendTime, StringDecoder.decode(""));
            }
        }
    }
}
