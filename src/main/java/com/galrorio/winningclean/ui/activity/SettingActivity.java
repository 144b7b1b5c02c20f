/*
 * Shows the settings screen. Three text rows open web pages through WebViewActivity, the update
 * row records a click event, and a version line is formatted at start. A page-browse analytics
 * event is sent from both initData and onNewIntent, so each new intent that brings the screen back
 * counts as another browse. Clicks arrive from the generated binding class, which sends every
 * clickable view to the single onClick.
 */
package com.galrorio.winningclean.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galrorio.winningclean.R;
import com.galrorio.winningclean.base.BaseActivity;
import com.galrorio.winningclean.bi.track.EventType;
import com.galrorio.winningclean.bi.track.model.PageBrowseEventModel;
import com.galrorio.winningclean.bi.track.page.PageClickType;
import com.galrorio.winningclean.bi.track.page.PageTrackUtils;
import com.library.bi.Bi;
import com.library.bi.BiEventModel;

import app.clean.core.StringDecoder;

public class SettingActivity extends BaseActivity {
    @BindView(R.id.agreement)
    public TextView agreement;
    @BindView(R.id.privacy)
    public TextView privacy;
    @BindView(R.id.rights)
    public TextView rights;
    @BindView(R.id.update_layout)
    public RelativeLayout updateLayout;
    @BindView(R.id.tv_update)
    public TextView update;
    @BindView(R.id.tv_version)
    public TextView version;


    @Override
    public int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    public void initData() {
        initStatusBar();
        setTitleText(getString(R.string.option_setting));
        version.setText(String.format(StringDecoder.decode(""), StringDecoder.decode("")));
        trackPageBrowse();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        trackPageBrowse();
    }

    @OnClick
    public void onClick(View v) {
        // Chooses by the clicked view's id. These four ids are the only views the binding gives a
        // listener, and any other id does nothing.
        switch(v.getId()) {
            case R.id.agreement:
                WebViewActivity.open(this, StringDecoder.decode(""), StringDecoder.decode(""));
                break;
            case R.id.privacy:
                WebViewActivity.open(this, StringDecoder.decode(""), StringDecoder.decode(""));
                break;
            case R.id.rights:
                WebViewActivity.open(this, StringDecoder.decode(""), StringDecoder.decode(""));
                break;
            case R.id.update_layout:
                trackAppClick();
                break;
        }
    }

    /**
     * Builds a page-browse event that carries this class's full name as the page name, and hands
     * it to Bi.track.
     */
    public final void trackPageBrowse() {
        BiEventModel biEventModel = new BiEventModel();
        PageBrowseEventModel model = new PageBrowseEventModel();
        model.setPageBrowseName(SettingActivity.class.getName());
        biEventModel.setEventName(EventType.PAGE_BROWSE.getEventName());
        biEventModel.setPropertiesObject(model);
        Bi.track(biEventModel);
    }

    /**
     * Records an app-click element event for this screen through PageTrackUtils.
     */
    public final void trackAppClick() {
        PageTrackUtils.trackElement(this, PageClickType.APP_CLICK.getEventName(), StringDecoder.decode(""));
    }
}
