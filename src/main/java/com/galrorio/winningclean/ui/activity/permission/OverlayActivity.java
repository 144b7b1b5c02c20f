/*
 * Full-screen prompt for the draw-over-other-apps permission, built on the same layout as
 * ConductActivity but with its own title, button text and three rows. The static
 * ensureOverlayPermission opens it for a result only on API 23 and above when the permission is
 * missing. The confirm button starts a dialog-style PermissionRequest with
 * CustomizePermissionActivity as guide and request code 6. Its granted check is
 * hasOverlayPermission, and it carries an intent to the system overlay settings. A grant and a
 * denial both close the screen through onBackPressed, which always returns RESULT_OK.
 */
package com.galrorio.winningclean.ui.activity.permission;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galrorio.winningclean.R;
import com.galrorio.winningclean.bi.track.page.PageClickType;
import com.galrorio.winningclean.bi.track.page.PageTrackUtils;

import common.app.core.adapter.PermissionAdapter;
import app.clean.core.StringDecoder;
import androidx.recyclerview.widget.DividerItemDecoration;
import common.permission.request.PermissionRequest;
import common.app.core.util.PermissionUtils;
import common.permission.request.style.PermissionStyle;

import java.util.ArrayList;
import java.util.List;

public class OverlayActivity extends AppCompatActivity {

    @BindView(R.id.recycler)
    public RecyclerView recycler;

    @BindView(R.id.conduct_btn)
    public AppCompatButton conductBtn;

    @BindView(R.id.title)
    public AppCompatTextView title;

    /**
     * Created in setupRecycler, so it is null until onCreate has called that method.
     */
    public PermissionAdapter adapter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Remove notification bar and title bar.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // Shares the activity_conduct layout, so the ids bound here are the same ones
        // ConductActivity uses; populateContent swaps in different texts.
        setContentView(R.layout.activity_conduct);
        ButterKnife.bind(this);
        setupRecycler();
        // Must follow setupRecycler, because populateContent calls setItems on the adapter created
        // there.
        populateContent();
    }

    /**
     * @param activity target activity
     * @return true if permission level is sufficient
     */
    public static boolean ensureOverlayPermission(Activity activity) {
        // Before API 23 the overlay permission is granted at install time, so the method returns
        // true without checking or opening anything.
        if (Build.VERSION.SDK_INT
                >= Build.VERSION_CODES.M) {
            if (PermissionUtils.hasOverlayPermission(activity)) {
                return true;
            }
            activity.startActivityForResult(new Intent(activity,
                            OverlayActivity.class),
                    3002);
            // False means the screen was just opened and the caller must wait for onActivityResult
            // with code 3002, not that the permission was refused.
            return false;
        }
        return true;
    }

    @Override
    public void onStart() {
        super.onStart();
        overridePendingTransition(2130772021, 2130772022);
    }

    public final void setupRecycler() {
        adapter = new PermissionAdapter();
        recycler.setItemAnimator(new DefaultItemAnimator());
        recycler.addItemDecoration(new DividerItemDecoration(this,
                DividerItemDecoration.VERTICAL));
        recycler.setHasFixedSize(true);
        recycler.setAdapter(adapter);
    }

    public final void populateContent() {

        title.setText(getResources().getText(R.string.surplus_clean));
        conductBtn.setText(getResources().getText(R.string.start_authorize));

        List<String> items =
                new ArrayList<String>(3);
        items.add(StringDecoder.decode(""));
        items.add(StringDecoder.decode(""));
        items.add(StringDecoder.decode(""));

        adapter.setItems(items);
    }

    public final void requestPermission() {
        PermissionRequest builder = PermissionRequest.with(this);
        builder.setStyle(PermissionStyle.DIALOG);
        builder.setMessage(StringDecoder.decode(""));
        builder.setCancelable(false);
        builder.setCanceledOnTouchOutside(false);
        // The library opens CustomizePermissionActivity as its guide, and request code 6 is the
        // value that class maps to one of its two animations.
        builder.setGuideActivity(CustomizePermissionActivity.class);
        builder.setRequestCode(6);
        // The settings intent uses a package URI, "package:" plus this app's package name, so the
        // system opens the overlay toggle for this app; the lambda is then used to test whether
        // the permission was granted.
        builder.setGrantedCheck(() -> PermissionUtils.hasOverlayPermission(this), new Intent(
                Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + getPackageName())));
        builder.onGranted(permissions -> closeOnPermissionResult(permissions));
        // Unlike ConductActivity, a denial shows no confirmation dialog and closes the screen
        // straight away.
        builder.onDenied(permissions -> closeOnPermissionDenied(permissions));
        builder.start();
    }

    private void closeOnPermissionDenied(List<String> permissions) {
        onBackPressed();
    }

    private void closeOnPermissionResult(List<String> permissions) {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // RESULT_OK is returned even after a denial, so the caller must call hasOverlayPermission
        // again to know the outcome.
        setResult(RESULT_OK);
        super.onBackPressed();
    }

    @OnClick
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cancel_btn:
                // The cancel path sends no tracking event, whereas the confirm path does.
                onBackPressed();
                break;
            case R.id.conduct_btn:
                PageTrackUtils.trackElement(this,
                        PageClickType.APP_CLICK.getEventName(),
                        StringDecoder.decode(""));
                requestPermission();
                break;
            default:
                break;
        }
    }

}
