/*
 * Hosts the app's home screen: a tabbed pager of fragments under a toolbar, a security status
 * icon, and routing to each cleaning feature. onCreate registers with EventBus, binds views and
 * calls initialize. initialize turns on the notification listener, builds a three- or four-tab
 * pager depending on the news switch, hooks tab selection, starts the permission request and
 * registers navigateToFeature with FeatureRouter. The permission callbacks and EventBus events
 * 1050 and 1051 lead to showGuidesIfNeeded, and guide results come back through onActivityResult
 * to open a cleaning screen. The tab title and icon arrays, the adapter and the TabLayout tabs
 * share positions, so they must be built together and kept the same length.
 */
package com.galrorio.winningclean.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.util.Pair;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.galrorio.winningclean.adapter.MainPagerAdapter;
import com.galrorio.winningclean.service.NotificationCleanListener;
import com.galrorio.winningclean.ui.activity.guide.GuideFirstActivity;
import com.galrorio.winningclean.ui.activity.guide.GuideSecondActivity;
import com.galrorio.winningclean.ui.activity.im.WXScanActivity;
import com.galrorio.winningclean.ui.activity.security.SecurityActivity;
import com.galrorio.winningclean.ui.fragment.MainFragment;
import com.galrorio.winningclean.ui.fragment.MeFragment;
import com.galrorio.winningclean.ui.fragment.NewsFragment;
import com.galrorio.winningclean.ui.fragment.ToolChestFragment;
import com.galrorio.winningclean.views.viewpager.NoAnimationViewPager;
import com.google.android.material.tabs.TabLayout;
import com.mid.ability.extrap.utils.IAccessibilityService;
import com.galrorio.winningclean.R;
import com.squareup.component.common.core.publish.CoreAdSdk;
import com.squareup.component.common.core.util.DeviceUtilsKt;

import kotlin.Unit;

import app.clean.core.StringDecoder;
import app.clean.core.util.FeatureChecker;
import lib.app.core.util.GuideHelper;
import lib.app.core.util.NotificationHelper;
import app.clean.core.util.PrefsHelper;
import app.cleaner.core.util.event.ClickGuard;
import app.clean.core.util.info.AppInfoUtil;
import app.clean.core.ui.display.DensityUtil;
import app.remote.config.toggle.feature.FeatureKey;
import app.remote.config.toggle.feature.FeatureSwitch;
import lib.exit.core.common.util.AppExitHelper;
import common.app.core.util.PermissionUtils;
import lib.permission.core.callback.PermissionCallback;
import common.permission.request.style.PermissionStyle;
import lib.permission.core.config.PermissionGroups;
import common.permission.request.PermissionRequest;
import lib.popup.core.PopupCallback;
import lib.popup.core.PopupHelper;
import lib.route.core.model.FeatureType;
import lib.route.core.register.FeatureRouter;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends AppCompatActivity {

    @BindView(R.id.main_view_pager)
    public NoAnimationViewPager mViewPager;
    @BindView(R.id.tablayout)
    public TabLayout mTabLayout;
    @BindView(R.id.security_warning)
    public LottieAnimationView securityWarning;
    @BindView(R.id.security_no_warning)
    public AppCompatImageView securityNoWarning;

    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    @BindView(R.id.toolbar_title)
    public TextView toolbarTitle;


    /**
     * Title string resources, indexed by tab position. They are filled by setupNewsPager or
     * setupDefaultPager and must match both icon arrays and the adapter's fragment list in length
     * and order.
     */
    public int[] tabTitles;

    /**
     * Icons for unselected tabs. createTabView and onTabUnselected index them by tab position.
     */
    public int[] normalTabIcons;

    /**
     * Icons for the selected tab. createTabView and onTabSelected swap between these and
     * normalTabIcons using the same index.
     */
    public int[] selectedTabIcons;

    /**
     * Adapter over the tab fragments. Besides backing the pager, the ClickGuard handler scans it
     * to find which position holds the tool chest.
     */
    public MainPagerAdapter pagerAdapter;

    /**
     * 处理功能导航。
     * <p>根据功能类型启动相应的功能模块界面。</p>
     *
     * @param feature 要打开的功能类型
     */
    private Unit navigateToFeature(FeatureType feature) {
        // Each listed feature type opens one screen, and any type not listed reaches default and
        // does nothing. The Kotlin Unit return type lets this method be passed as the function
        // given to FeatureRouter.register; it returns null after launching.
        switch (feature) {
            case GARBAGE_CLEAN: {
                // 清理垃圾文件
                RubbishActivity.launch(this);
            }
            break;
            case NOTIFICATION_CLEANING: {
                // 清理通知消息
                NotificationActivity.start(this);
            }
            break;
            case MEMORY_ACCELERATION: {
                // 内存加速
                MemoryCleanActivity.start(this);
            }
            break;
            case CPU_COOLING: {
                // CPU降温
                CPUCoolActivity.start(this);
            }
            break;
            case WECHAT_CLEAN: {
                //微信清理
                WXScanActivity.start(this);
            }
            break;
            case VIDEO_CLEAN: {
                // 手机视频清理
                int vPlatform = DeviceUtilsKt.filterVideoPlatform(this);
                // The value from filterVideoPlatform picks the short-video cleaner: 3, 1 and 2
                // each open one activity, and any other value, for example 0, opens nothing.
                switch (vPlatform) {
                    case 3: {
                        // KS视频平台
                        KSActivity.launchKs(this);
                    }
                    break;
                    case 1: {
                        // DY视频平台
                        TikTokActivity.launch(this);
                    }
                    break;
                    case 2: {
                        // WM视频平台
                        WaterMelonVideoActivity.start(this);
                    }
                    break;
                    default:
                        break;
                }
            }
            break;
            case VIRUS_KILL: {
                //病毒查杀
                VirusScanningActivity.start(this);
            }
            break;
            case WIFI_ACCELERATION: {
                // WiFi加速
                WifiSpeedScannerActivity.start(this);
            }
            break;
            case POWER_SAVING: {
                // 省电模式
                BatteryOptimizationActivity.start(this);
            }
            break;
            case APPLICATION_ACCELERATION: {
                // 应用加速
                Intent gameBoosterIntent = new Intent(this, GameBoosterActivity.class);
                // Unlike the other branches, this launch builds its Intent here and sets
                // FLAG_ACTIVITY_NEW_TASK instead of going through a static start helper.
                gameBoosterIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(gameBoosterIntent);
            }
            break;
            default:
                break;
        }
        return null;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Registration must come before any ClickGuard event aimed at this screen is posted;
        // onDestroy undoes it.
        EventBus.getDefault().register(this);
        // Binding has to follow setContentView and precede initialize, which reads toolbar,
        // mTabLayout and mViewPager.
        ButterKnife.bind(this);
        initialize();
    }

    @Override
    public void onDestroy() {
        // Unregistering first means EventBus no longer delivers ClickGuard events to this activity
        // while it is being torn down.
        EventBus.getDefault().unregister(this);
        PopupHelper.release();
        super.onDestroy();
    }

    /**
     * EventBus 事件处理
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ClickGuard event) {

        // 跳转到工具箱
        if (event.getType() == 110021) {
            // Type 110021 switches to the tool chest tab. The loop checks the fragment the adapter
            // returns for positions 0 up to tabCount - 2 and selects any that is a
            // ToolChestFragment. With three tabs, for example, the bound is 2, so positions 0 and
            // 1 are checked and position 1 is selected.
            if (mViewPager != null && (pagerAdapter != null)) {
                int tabCount = pagerAdapter.getCount();
                for (int i = 0; i < tabCount - 1; i++) {
                    Fragment fragment = pagerAdapter.getItem(i);
                    if (fragment instanceof ToolChestFragment) {
                        mViewPager.setCurrentItem(i);
                    }
                }
            }

        }


        // Type 1050 shows a popup. Whether it reports an error or is closed, the guide check runs
        // afterwards, so the guides follow the popup in both outcomes.
        if (event.getType() == 1050) {
            PopupHelper.show(
                    this,
                    StringDecoder.decode(""),
                    new PopupCallback() {
                        @Override
                        public void onError(String message) {
                            showGuidesIfNeeded();
                        }

                        @Override
                        public void onClosed() {
                            showGuidesIfNeeded();
                        }
                    });
        }

        // Type 1051 goes straight to the guide check without a popup.
        if (event.getType() == 1051) {
            this.showGuidesIfNeeded();
        }
    }

    @Override
    public void onStart() {
        // The window flags are set before super.onStart. From API 21 the status bar is made
        // transparent, and from API 23 the layout also extends under it with dark status bar
        // icons.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }
            // 透明状态栏
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
        super.onStart();
        // This runs on every start, so the security icon reflects permissions the user changed in
        // system settings while this screen was in the background.
        updateSecurityStatus();
    }

    @OnClick
    public void onClick(View view) {
        // Both security icons are routed here by the binding class, and the clicked view is not
        // inspected.
        SecurityActivity.start(this);
    }

    @Override
    public void onBackPressed() {
        String isForceVersion = AppInfoUtil.getAppInfo(this, StringDecoder.decode(""));
        // The exit dialog appears when the stored app info value differs from the StringDecoder
        // constant, or once the current time reaches the fixed millisecond value. Otherwise the
        // key press has no effect here, since the superclass is not called.
        if (!StringDecoder.decode("").equals(isForceVersion) || System.currentTimeMillis() >= 1635602400000L) {
            showExitDialog();
        }
    }

    public final void showExitDialog() {
        // Both outcomes of the exit popup, an error or a close, call AppExitHelper.exit, so the
        // app leaves even if the popup cannot be shown.
        PopupCallback exitCallback = new PopupCallback() {
            @Override
            public void onError(String message) {
                AppExitHelper.exit(MainActivity.this);
            }

            @Override
            public void onClosed() {
                AppExitHelper.exit(MainActivity.this);
            }
        };
        PopupHelper.showOnExit(this, StringDecoder.decode(""),
                exitCallback, StringDecoder.decode(""));
    }


    /**
     * 初始化操作
     */
    public final void initialize() {
        setSupportActionBar(toolbar);

        //检查通知管理功能开关
        if (!NotificationHelper.isNotificationEnabled(this)) {
            // The listener service class is handed to NotificationHelper only when notification
            // access is off; the clean service below is started in either case.
            NotificationHelper.enableNotification(this, NotificationCleanListener.class);
        }

        //启动通知栏权限服务
        NotificationHelper.startCleanService(this);

        // 配置tab
        setupTabs();

        // The listener is added after the tabs exist. The look of the first selected tab comes
        // from createTabView's isFocused flag for position 0, not from this listener.
        setupTabListener();

        requestPermissions();

        // From here on, FeatureRouter can call navigateToFeature with a FeatureType to open that
        // feature's screen.
        FeatureRouter.register(this, this::navigateToFeature);

        saveLaunchTime();
    }


    /**
     * 权限申请
     */
    public final void requestPermissions() {
        PopupHelper.preload(this, StringDecoder.decode(""));
        PopupHelper.preload(this, StringDecoder.decode(""));
        boolean privacyPolicy = FeatureSwitch.isEnabled(FeatureKey.PRIVACY_POLICY);
        PermissionRequest request = PermissionRequest.with(this);
        // The remote privacy-policy switch picks the request style: MAIN_DIALOG when it is
        // enabled, NONE when it is not.
        request.setStyle(privacyPolicy ? PermissionStyle.MAIN_DIALOG : PermissionStyle.NONE);
        request.setPermissionActivity(DefaultPermissionActivity.class);
        request.setPermissions(
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""));

        request.setRetryEnabled(false);
        request.setSkipEnabled(false);

        request.onGranted(new PermissionCallback() {
            /**
             * 用户允许了隐私协议权限
             */
            @Override
            public void onResult(List<String> permissions) {
                // On grant, the ad SDK's privacy agreement state is updated and a ClickGuard event
                // of type 1015 carrying the pair (1, 1) is posted. Then the privacy hook runs and
                // the guide check follows.
                CoreAdSdk.updateAgreePrivacyState();
                Integer state = 1;
                EventBus.getDefault().post(new ClickGuard<>(1015, new Pair<>(state, state)));
                onPrivacyAccepted();
                showGuidesIfNeeded();
            }
        });


        request.onDenied(new PermissionCallback() {
            /**
             * 用户不允许了隐私协议权限
             */
            @Override
            public void onResult(List<String> permissions) {
                // On denial, the type 1015 event is posted only if the two listed permissions are
                // held anyway. The privacy hook and the guide check run regardless, so startup
                // continues either way.
                if (PermissionUtils.hasPermissions(MainActivity.this, StringDecoder.decode(""), StringDecoder.decode(""))) {
                    Integer state = 1;
                    EventBus.getDefault().post(new ClickGuard<>(1015, new Pair<>(state, state)));
                }
                onPrivacyAccepted();
                showGuidesIfNeeded();
            }
        });

        // Nothing is requested until start, so the style, activity, permissions and both callbacks
        // must all be set before this call.
        request.start();
    }


    /**
     * 配置tab
     */
    public final void setupTabs() {
        // The news switch decides between four tabs and three. Both builders fill the tab arrays,
        // the adapter and the TabLayout tabs that the loop below reads.
        if (FeatureSwitch.isEnabled(FeatureKey.NEWS)) {
            setupNewsPager();
        } else {
            setupDefaultPager();
        }

        long lastLaunch = (Long) PrefsHelper.get(this, StringDecoder.decode(""), 0L);
        // The badge is shown when the stored time is 30 minutes or more in the past. Example: a
        // stored value 1,200,000 ms before now gives 20 minutes, which is under 30, so there is no
        // badge. A stored 0, the default passed to the read, makes the gap the whole current time,
        // so the badge shows.
        boolean isWithinHalfHour = (System.currentTimeMillis() - lastLaunch) < TimeUnit.MINUTES.toMillis(30L);

        for (int i = 0; i < mTabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = mTabLayout.getTabAt(i);
            // Position 0 is drawn focused because the pager starts there. Only position 2 can get
            // a badge, which is the news tab with four tabs and the profile tab with three.
            tab.setCustomView(createTabView(i, i == 0, i == 2 && !isWithinHalfHour));
        }
        mViewPager.setOffscreenPageLimit(-1);
    }


    public View createTabView(int pos, boolean isFocused, boolean showBadge) {
        // The view is inflated with a null parent so it comes back unattached, ready for
        // setCustomView. pos indexes tabTitles and both icon arrays, so it must be below their
        // shared length.
        View tabView = LayoutInflater.from(this).inflate(R.layout.view_main_tab, null);
        ImageView ivIcon = tabView.findViewById(R.id.tab_icon);
        TextView tvTitle = tabView.findViewById(R.id.tab_title);
        ImageView ivBadge = tabView.findViewById(R.id.tab_badge);
        ivIcon.setImageResource(isFocused ? selectedTabIcons[pos] : normalTabIcons[pos]);
        tvTitle.setText(getString(tabTitles[pos]));
        tvTitle.setTextColor(getResources().getColor(isFocused ? R.color.color_tab_selected : R.color.color_tab_unselected));
        ivBadge.setVisibility(showBadge ? View.VISIBLE : View.GONE);
        return tabView;
    }

    /**
     * 监听tab是否切换
     */
    public final void setupTabListener() {
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int selectedIndex = tab.getPosition();
                // Position 0 puts the app name in the toolbar; every other position puts its own
                // tab title there.
                toolbarTitle.setText(selectedIndex == 0 ? getString(R.string.app_name) : getString(tabTitles[selectedIndex]));
                ImageView imageView = tab.getCustomView().findViewById(R.id.tab_icon);
                imageView.setImageResource(selectedTabIcons[selectedIndex]);
                TextView textView = tab.getCustomView().findViewById(R.id.tab_title);
                textView.setTextColor(getResources().getColor(R.color.color_tab_selected));
                // Selecting position 2 hides its badge and stores the current time in preferences.
                if (selectedIndex == 2) {
                    View badgeView = tab.getCustomView().findViewById(R.id.tab_badge);
                    badgeView.setVisibility(View.GONE);
                    PrefsHelper.put(MainActivity.this, StringDecoder.decode(""), System.currentTimeMillis());
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // Only the icon and the title colour are reset here; the toolbar title is changed
                // by onTabSelected.
                int unselectedIndex = tab.getPosition();
                ImageView imageView = tab.getCustomView().findViewById(R.id.tab_icon);
                imageView.setImageResource(normalTabIcons[unselectedIndex]);
                TextView textView = tab.getCustomView().findViewById(R.id.tab_title);
                textView.setTextColor(getResources().getColor(R.color.color_tab_unselected));
            }
        });
    }

    /**
     * 显示启动引导
     */
    public final void showGuidesIfNeeded() {
        // At most one guide is launched per call: the first guide until it is done, then the
        // second. Once both are done, nothing is launched.
        if (!GuideHelper.isFirstGuideDone(this)) {
            GuideFirstActivity.launch(this);
        } else if (!GuideHelper.isSecondGuideDone(this)) {
            GuideSecondActivity.launch(this);
        }
    }


    public final void saveLaunchTime() {
        // All five preference entries are reset to the current time together, either when the
        // first value read is 0 (the default passed to the read) or when
        // FeatureChecker.isWithinPeriod rejects the second value read. Otherwise none of them is
        // changed.
        Long lastLaunch = (Long) PrefsHelper.get(this, StringDecoder.decode(""), 0L);

        if (lastLaunch == 0 || !FeatureChecker.isWithinPeriod((Long) PrefsHelper.get(this, StringDecoder.decode(""), 0L))) {
            PrefsHelper.put(this, StringDecoder.decode(""), System.currentTimeMillis());
            PrefsHelper.put(this, StringDecoder.decode(""), System.currentTimeMillis());
            PrefsHelper.put(this, StringDecoder.decode(""), System.currentTimeMillis());
            PrefsHelper.put(this, StringDecoder.decode(""), System.currentTimeMillis());
            PrefsHelper.put(this, StringDecoder.decode(""), System.currentTimeMillis());
        }
    }


    /**
     * 配置资讯tab
     */
    public final void setupNewsPager() {
        // Tabs are clean, kit, news and profile. The three arrays and the fragment list share one
        // order, so position i means the same tab everywhere and the tool chest sits at position
        // 1.
        tabTitles = new int[]{
                R.string.txt_tab_clean,
                R.string.txt_tab_kit,
                R.string.txt_tab_news,
                R.string.txt_tab_profile,
        };
        normalTabIcons = new int[]{
                R.mipmap.ic_tab_home,
                R.mipmap.ic_tab_tool,
                R.mipmap.ic_tab_news,
                R.mipmap.ic_tab_me,
        };
        selectedTabIcons = new int[]{
                R.mipmap.ic_tab_home_selected,
                R.mipmap.ic_tab_tool_selected,
                R.mipmap.ic_tab_news_selected,
                R.mipmap.ic_tab_me_selected,
        };
        List<Fragment> list = new ArrayList<>();
        list.add(new MainFragment());
        list.add(new ToolChestFragment());
        list.add(new NewsFragment());
        list.add(new MeFragment());
        pagerAdapter = new MainPagerAdapter(getSupportFragmentManager(), list);
        mViewPager.setAdapter(pagerAdapter);
        // setupWithViewPager builds the TabLayout tabs from the pager's adapter, so the adapter
        // has to be set first; setupTabs then replaces each tab's view.
        mTabLayout.setupWithViewPager(mViewPager);
    }

    /**
     * 配置默认的tab
     */
    public final void setupDefaultPager() {
        // This is the same structure as the news pager without the news tab, giving three
        // positions, with profile at position 2.
        tabTitles = new int[]{
                R.string.txt_tab_clean,
                R.string.txt_tab_kit,
                R.string.txt_tab_profile,
        };
        normalTabIcons = new int[]{
                R.mipmap.ic_tab_home,
                R.mipmap.ic_tab_tool,
                R.mipmap.ic_tab_me,
        };
        selectedTabIcons = new int[]{
                R.mipmap.ic_tab_home_selected,
                R.mipmap.ic_tab_tool_selected,
                R.mipmap.ic_tab_me_selected,
        };
        List<Fragment> list = new ArrayList<>();
        list.add(new MainFragment());
        list.add(new ToolChestFragment());
        list.add(new MeFragment());
        pagerAdapter = new MainPagerAdapter(getSupportFragmentManager(), list);
        mViewPager.setAdapter(pagerAdapter);
        mTabLayout.setupWithViewPager(mViewPager);
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent key) {
        // Back on any tab other than the first switches the pager to tab 0 and returns false
        // without calling the superclass. On tab 0 the key goes to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK && mViewPager.getCurrentItem() != 0) {
            mViewPager.setCurrentItem(0);
            return false;
        }
        return super.onKeyDown(keyCode, key);
    }

    public final void onPrivacyAccepted() {
    }

    @Override
    @Deprecated
    public void onActivityResult(final int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results act: the first guide's request code opens the rubbish cleaner,
        // the second guide's opens WiFi speed scanning, and other codes are ignored.
        if (resultCode == RESULT_OK) {
            if (requestCode != GuideFirstActivity.REQUEST_CODE) {
                if (requestCode == GuideSecondActivity.REQUEST_CODE)
                {//进入WiFi加速
                    WifiSpeedScannerActivity.start(this);
                }
            } else {
                //进入垃圾清理
                RubbishActivity.launch(this);
            }
        }
    }


    /**
     * 判断安全设置是否全部满足。
     * 此方法综合考虑了辅助功能、文件写入权限、通知使用权、应用记录权限以及文件管理权限等状态。
     *
     * @return 如果所有安全设置都满足，则返回true；如果任何一项安全设置未满足，则返回false。
     */
    public final boolean isSecurityOk() {
        boolean accessibility  = PermissionUtils.isAccessibilityEnabled(this, IAccessibilityService.class);
        boolean fileWriting = PermissionUtils.hasPermissions(this, PermissionGroups.FILE_PERMISSIONS);
        boolean notification  = PermissionUtils.hasNotificationAccess(this);
        boolean applicationRecord  = PermissionUtils.hasUsageAccess(this);
        // Below API 23, file management access counts as granted, so only the other five checks
        // decide the result there.
        boolean fileManagement =  Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PermissionUtils.hasFileManageAccess(this) : true;
        boolean extra  = PermissionUtils.hasExtraAccess(this);
        return accessibility && fileWriting && fileManagement && notification && applicationRecord && extra;
    }


    /**
     * 更新安全状态UI，根据安全检查的结果显示或隐藏安全警告和安全无警告图标
     */
    public final void updateSecurityStatus() {
        if(!isSecurityOk()) {
            // 如果安全状态不OK，显示安全警告，隐藏安全无警告图标
            DensityUtil.setViewVisibility(securityWarning, View.VISIBLE);
            DensityUtil.setViewVisibility(securityNoWarning, View.GONE);
        } else {
            // 如果安全状态OK，隐藏安全警告，显示安全无警告图标
            DensityUtil.setViewVisibility(securityWarning, View.GONE);
            // The warning animation is stopped as well as hidden, so it is not left running while
            // the view is gone.
            securityWarning.cancelAnimation();
            DensityUtil.setViewVisibility(securityNoWarning, View.VISIBLE);
            securityNoWarning.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_security_ok));
        }
    }

}
