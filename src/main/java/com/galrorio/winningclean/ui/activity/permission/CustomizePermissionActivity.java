/*
 * Guide screen shown by the permission library with a Lottie animation. initView reads a request
 * code from the launching intent, defaulting to -1, and for codes 6 and 7 it sets both the
 * animation and its image assets folder. For any other code it leaves the view unchanged, and then
 * it hands over to the base class's initView. OverlayActivity registers this class as its guide
 * with request code 6.
 */
package com.galrorio.winningclean.ui.activity.permission;

import com.airbnb.lottie.LottieAnimationView;
import com.galrorio.winningclean.R;
import com.custom.permission.ui.BasePermissionGuideActivity;

import app.clean.core.StringDecoder;

/**
 *  Permission guide screen whose animation is picked by the request code.
 *
 */
public class CustomizePermissionActivity extends BasePermissionGuideActivity{
    @Override
    public void initData() {
        // do nothing
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_customize_permission;
    }

    @Override
    public LottieAnimationView getAnimationView() {
        // Looks up the animation view in the layout returned by getLayoutId.
        return findViewById(R.id.lottie_animation_view);
    }

    @Override
    public void initView() {
        mRequestCode = getIntent().getIntExtra(StringDecoder.decode(""),
                -1);
        // With the default of -1, or any code other than 6 or 7, neither the animation nor the
        // assets folder is set.
        switch (mRequestCode) {
            case 6:
                mAnimationView.setAnimation(
                        StringDecoder.decode(""));
                mAnimationView.setImageAssetsFolder(StringDecoder.decode(""));
                break;
            case 7:
                mAnimationView.setAnimation(
                        StringDecoder.decode(""));
                mAnimationView.setImageAssetsFolder(StringDecoder.decode(""));
                break;
            default:
                break;
        }
        // Called last, so the base initialization sees the animation already chosen above.
        super.initView();
    }
}
