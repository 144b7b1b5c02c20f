/*
 * Shows picture scan results in two tabs, one for image files and one for junk plus edited files,
 * each labeled with its total size. initView copies the lists from PictureScanManager after
 * prepareResults, builds a custom view for each tab and wires a PicturePagerAdapter so tab taps
 * and page swipes stay in step. While the activity exists it is registered on the default
 * EventBus, and onFileDeleted rewrites a tab's size label when ClickGuard events of type 4009 or
 * 4010 arrive. An interstitial ad is requested once setup is done.
 */
package com.galrorio.winningclean.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Keep;
import androidx.core.util.Pair;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import app.clean.core.StringDecoder;
import app.cleaner.core.scan.PictureScanManager;
import app.cleaner.core.util.FileUtils;
import app.cleaner.core.util.event.ClickGuard;

import com.galrorio.winningclean.R;
import com.galrorio.winningclean.adapter.PicturePagerAdapter;
import com.galrorio.winningclean.base.BaseActivity;
import com.galrorio.winningclean.bi.track.page.PageClickType;
import com.galrorio.winningclean.bi.track.page.PageTrackUtils;
import com.google.android.material.tabs.TabLayout;

import h.m.a.InterstitialAdManager;
import h.m.a.AdCallback;

import java.io.File;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

public class PictureCleanActivity extends BaseActivity {

    @BindView(R.id.tabLayout)
    public TabLayout tabLayout;

    @BindView(R.id.viewPager)
    public ViewPager viewPager;

    public PagerAdapter pagerAdapter;


    /**
     * Both lists are filled in initView. Tab index 0, in the tabs and in event data, maps to
     * mediaFiles, and index 1 maps to otherFiles.
     */
    public List<File> mediaFiles;
    public List<File> otherFiles;

    /**
     * FLAG_ACTIVITY_NEW_TASK lets this screen be started from any Context, including one that is
     * not an Activity.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, PictureCleanActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_picture_clean;
    }

    @Override
    public void initView() {
        // Registered here and unregistered in onDestroy, so onFileDeleted only runs while this
        // activity is alive.
        EventBus.getDefault().register(this);
        initToolbar();
        setTitleText(getString(R.string.image_clean));

        // prepareResults runs before the three getters so that the lists read below reflect it.
        PictureScanManager.getInstance().prepareResults();

        LinkedList<File> imageFiles = PictureScanManager.getInstance().getImageFiles();
        LinkedList<File> junkFiles = PictureScanManager.getInstance().getJunkFiles();
        LinkedList<File> editedFiles = PictureScanManager.getInstance().getEditedFiles();


        // The results are copied into new ArrayLists, so later changes to the manager's
        // LinkedLists do not change the lists these tab totals are computed from.
        mediaFiles = new ArrayList<>();
        mediaFiles.addAll(imageFiles);

        otherFiles = new ArrayList<>();
        otherFiles.addAll(junkFiles);
        otherFiles.addAll(editedFiles);


        // Exactly two tabs are built here. The loop index i becomes the tab position that events
        // later carry as their first value.
        for (int i = 0; i < 2; i++) {
            // The view is inflated with a null parent because TabLayout attaches the custom view
            // itself through setCustomView.
            View customTabView = LayoutInflater.from(this).inflate(R.layout.clean_tab_item, null);
            TextView txtTitle = customTabView.findViewById(R.id.txt_tab);
            TextView txtSize = customTabView.findViewById(R.id.txt_tab_size);

            switch (i) {
                case 0:
                    txtTitle.setText(StringDecoder.decode(""));
                    txtSize.setText(Formatter.formatShortFileSize(this, FileUtils.getTotalSize(mediaFiles)).toUpperCase());
                    break;
                case 1:
                    txtTitle.setText(StringDecoder.decode(""));
                    txtSize.setText(Formatter.formatShortFileSize(this, FileUtils.getTotalSize(otherFiles)).toUpperCase());
                    break;
                case 2:
                    txtTitle.setText(StringDecoder.decode(""));
                    break;
                case 3:
                    txtTitle.setText(StringDecoder.decode(""));
                    break;
                default:
                    break;
            }
            tabLayout.addTab(tabLayout.newTab().setCustomView(customTabView));
        }

        // The page count comes from the tab count, so the pager has one page per tab.
        pagerAdapter = new PicturePagerAdapter(getSupportFragmentManager(), tabLayout.getTabCount(), StringDecoder.decode(""));
        viewPager.setAdapter(pagerAdapter);

        // Keeps every page except the visible one alive and never lets the limit fall below 1.
        // With the two tabs built above the limit is 1.
        viewPager.setOffscreenPageLimit(pagerAdapter.getCount() > 1 ? pagerAdapter.getCount() - 1 : 1);

        // Swipes move the tab indicator through this listener, and the tab listener below moves
        // the pager when a tab is tapped.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }
        });


        loadAd();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @Keep
    public void onFileDeleted(ClickGuard event) {
        // For type 4009 the pair holds the tab index and the deleted bytes, and the new label is
        // the list total minus those bytes. For example, a total of 5,000,000 with 2,000,000
        // deleted shows the formatted size of 3,000,000 bytes.
        if (event.getType() == 4009) {
            PageTrackUtils.trackElement(this, PageClickType.APP_CLICK.getEventName(),
                    StringDecoder.decode(""));

            int fileTabIndex;
            Long deletedSize;
            Pair<Integer, Long> pair = event.getData();
            fileTabIndex = pair.first;
            deletedSize = pair.second;

            // getTabAt returns null for a position the layout does not hold, so an out-of-range
            // index leaves the labels unchanged.
            if (tabLayout != null) {
                TabLayout.Tab tab = tabLayout.getTabAt(fileTabIndex);
                if (tab != null) {
                    View tabView = tab.getCustomView();
                    TextView txtTabSize = tabView.findViewById(R.id.txt_tab_size);

                    if (txtTabSize != null) {
                        List<File> targetList;
                        // Only indices 0 and 1 have a backing list, and any other index throws
                        // IllegalArgumentException.
                        switch (fileTabIndex) {
                            case 0:
                                targetList = mediaFiles;
                                break;
                            case 1:
                                targetList = otherFiles;
                                break;
                            default:
                                throw new IllegalArgumentException(MessageFormat.format(StringDecoder.decode(""), fileTabIndex));
                        }
                        // The total is recomputed from the list captured in initView at the moment
                        // the event arrives.
                        long totalSize = FileUtils.getTotalSize(targetList) - deletedSize;
                        txtTabSize.setText(Formatter.formatShortFileSize(this, totalSize).toUpperCase());
                    }
                }
            }
        }

        // For type 4010 only the tab index is read from the pair, and that tab's label is reset to
        // the formatted size of zero bytes.
        if (event.getType() == 4010) {
            int fileTabIndex;
            Pair<Integer, Long> pair = event.getData();
            fileTabIndex = pair.first;

            if (tabLayout != null) {
                TabLayout.Tab tab = tabLayout.getTabAt(fileTabIndex);
                if (tab != null) {
                    View tabView = tab.getCustomView();
                    TextView txtTabSize = tabView.findViewById(R.id.txt_tab_size);

                    txtTabSize.setText(Formatter.formatShortFileSize(this, 0L).toUpperCase());
                }
            }
        }

    }

    @Override
    public void onDestroy() {
        // Unregistering before super stops events from reaching the activity while it is torn
        // down.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Both ad callbacks are empty, so the screen behaves the same whether the ad fails or is
     * closed.
     */
    public final void loadAd() {
        InterstitialAdManager.show(
                this,
                StringDecoder.decode(""),
                new AdCallback() {
                    @Override
                    public void onFailed(String message) {

                    }

                    @Override
                    public void onClosed() {
                    }
                },
                StringDecoder.decode(""));
    }
}
