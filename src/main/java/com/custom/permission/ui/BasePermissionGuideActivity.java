/*
 * A base screen for permission guides. onCreate sets the subclass layout, takes the subclass's
 * animation view, starts it looping, and makes a tap anywhere on the content finish the activity.
 * initData runs last, after the animation has started.
 */
package com.custom.permission.ui;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;

/** Guide shown over a Settings page: plays its animation; a tap or back closes it. */
public abstract class BasePermissionGuideActivity extends AppCompatActivity {
    protected int mRequestCode;
    protected LottieAnimationView mAnimationView;

    public abstract void initData();

    public abstract int getLayoutId();

    public abstract LottieAnimationView getAnimationView();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        // The view must be fetched after setContentView, because it is normally looked up in that
        // layout. It may be null, and then no animation plays.
        mAnimationView = getAnimationView();
        initView();
        initData();
    }

    public void initView() {
        if (mAnimationView != null) {
            mAnimationView.setRepeatCount(LottieDrawable.INFINITE);
            mAnimationView.playAnimation();
        }
        // android.R.id.content covers the whole layout, so a tap anywhere that no child consumes
        // closes the guide.
        findViewById(android.R.id.content).setOnClickListener(v -> finish());
    }
}
