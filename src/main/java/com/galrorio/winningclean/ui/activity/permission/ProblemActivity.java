/*
 * Help screen that loads a page into a WebView and can ask for usage access from there. launch
 * starts it with FLAG_ACTIVITY_NEW_TASK so any Context can open it. The allow button runs the same
 * dialog-style PermissionRequest as ConductActivity, using PermissionUtils.hasUsageAccess as the
 * granted check. A grant closes the screen, and a denial shows a PerEnsureDialog whose callback
 * closes it.
 */
package com.galrorio.winningclean.ui.activity.permission;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galrorio.winningclean.R;
import com.galrorio.winningclean.base.BaseActivity;
import com.galrorio.winningclean.bi.track.page.PageClickType;
import com.galrorio.winningclean.bi.track.page.PageTrackUtils;
import com.galrorio.winningclean.dialog.PerEnsureDialog;

import app.clean.core.StringDecoder;
import common.app.core.util.PermissionUtils;
import common.permission.request.PermissionRequest;
import common.permission.request.style.PermissionStyle;

import java.util.List;

public class ProblemActivity extends BaseActivity {

    @BindView(R.id.web_view)
    public WebView webView;

    public static void launch(Context context) {
        Intent intent = new Intent(context, ProblemActivity.class);
        // Starting an activity from a Context that is not an Activity requires
        // FLAG_ACTIVITY_NEW_TASK, which is why the flag is always added.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public void initView() {
        initToolbar();
        // The toolbar title is left empty, so only the web page carries the content.
        setTitleText("");

        webView.loadUrl(StringDecoder.decode(""));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_problem;
    }

    public final void requestPermission() {
        PermissionRequest builder = PermissionRequest.with(this);
        builder.setStyle(PermissionStyle.DIALOG);
        builder.setMessage(StringDecoder.decode(""));
        builder.setCancelable(false);
        // Both cancel options are off, so the dialog ends only through the granted or denied
        // callbacks below.
        builder.setCanceledOnTouchOutside(false);
        builder.onGranted(permissions -> {
            closeOnPermissionResult(permissions);
        });
        builder.onDenied(permissions
                -> showEnsureDialog(permissions));
        // This check decides whether onGranted or onDenied runs after the request, based on the
        // current usage-access state.
        builder.setGrantedCheck(this::isPermissionGranted);
        builder.start();
    }

    private boolean isPermissionGranted() {
        return PermissionUtils.hasUsageAccess(this);
    }

    private void closeOnPermissionResult(List<String> permissions) {
        onBackPressed();
    }

    @OnClick
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.button_back:
                PageTrackUtils.trackElement(this,
                        PageClickType.APP_CLICK.getEventName(),
                        StringDecoder.decode(""));
                onBackPressed();
                break;
            case R.id.allow_btn:
                PageTrackUtils.trackElement(this,
                        PageClickType.APP_CLICK.getEventName(),
                        StringDecoder.decode(""));
                requestPermission();
                break;
            default:
                break;
        }
    }

    private void showEnsureDialog(List<String> permissions) {
        // When the dialog's callback fires, this screen closes through onBackPressed.
        PerEnsureDialog perEnsureDialog = new PerEnsureDialog(this::onBackPressed);
        perEnsureDialog.show(this.getSupportFragmentManager(),
                PerEnsureDialog.class.getSimpleName());
    }
}
