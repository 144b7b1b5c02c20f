package com.galrorio.winningclean.base;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

/**
 * Inflates its layout once and keeps the view: the init hooks run once, because they register
 * listeners that only {@code onDestroy} removes.
 */
public abstract class BaseFragment extends Fragment {
    private FrameLayout mRootView;
    private View mLoadingView;

    public abstract int getLayoutId();

    public void initView() {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        if (mRootView == null) {
            // The layout sits in a frame so that the loading view can cover it.
            mRootView = new FrameLayout(inflater.getContext());
            inflater.inflate(getLayoutId(), mRootView, true);
            ButterKnife.bind(this, mRootView);
            initView();
        } else if (mRootView.getParent() != null) {
            ((ViewGroup) mRootView.getParent()).removeView(mRootView);
        }
        return mRootView;
    }

    /** Progress view over the fragment's layout. */
    public void showLoading() {
        if (mLoadingView == null) {
            mLoadingView = BaseActivity.createLoadingView(requireContext());
            mRootView.addView(mLoadingView, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    public void hideLoading() {
        if (mLoadingView != null) {
            mRootView.removeView(mLoadingView);
            mLoadingView = null;
        }
    }

    public void startActivity(Class<?> cls) {
        startActivity(new Intent(requireContext(), cls));
    }
}
