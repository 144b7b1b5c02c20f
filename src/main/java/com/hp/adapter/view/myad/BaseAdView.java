package com.hp.adapter.view.myad;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.part.mock.model.AdsType;
import com.squareup.component.common.core.publish.CoreConstant;
import com.squareup.component.common.core.util.LogUtils;

import kotlin.jvm.internal.Intrinsics;

import app.clean.core.StringDecoder;
import sdk.ads.core.base.load.AdListener;
import sdk.ads.core.base.load.AdLoader;
import sdk.ads.core.base.load.ContainerEventListener;

public abstract class BaseAdView extends RelativeLayout {

    public Context mContext;
    public AdListener mListener;
    public ContainerEventListener mOnContainerEventListener;
    public boolean mShowClose;
    public AdListener adReserveListener;

    public BaseAdView(Context context, int layoutId) {
        super(context);
        Intrinsics.checkNotNullParameter(context, StringDecoder.decode(""));
        this.mContext = context;
        this.initLayout(layoutId);

    }

    public BaseAdView(Context context, int layoutId, boolean showClose) {
        super(context);
        Intrinsics.checkNotNullParameter(context, StringDecoder.decode(""));
        this.mContext = context;
        this.mShowClose = showClose;
        this.initLayout(layoutId);
    }

    public abstract void initLayout(int layoutId);

    public abstract void onClose();

    public abstract RelativeLayout getAdContainer();


    public final void attachTo(ViewGroup container) {
        Intrinsics.checkNotNullParameter(container, StringDecoder.decode(""));
        LogUtils.e(CoreConstant.TAG, StringDecoder.decode("") + container.getChildCount());
        if (container.getChildCount() != 0) {
            LogUtils.e(CoreConstant.TAG, StringDecoder.decode(""));
            container.removeAllViews();
        }

        container.addView(this, 0, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public final synchronized void show(String source) {
        this.dispatchShow(source);
    }

    public void loadAd(String adId, AdsType adsType, RelativeLayout container, int position) {
        Intrinsics.checkNotNullParameter(adId, StringDecoder.decode(""));
        Intrinsics.checkNotNullParameter(adsType, StringDecoder.decode(""));
        Intrinsics.checkNotNullParameter(container, StringDecoder.decode(""));
        LogUtils.e(CoreConstant.TAG, StringDecoder.decode(""));
        AdLoader loader = new AdLoader();
        Context context = this.mContext;
        Intrinsics.checkNotNull(context);
        loader.load(context, adId, adsType, container, this.adReserveListener, position);
    }

    public final void loadAdWithListener(boolean flag, String adId, AdsType adsType, RelativeLayout container, int position) {
        Intrinsics.checkNotNullParameter(adId, StringDecoder.decode(""));
        Intrinsics.checkNotNullParameter(adsType, StringDecoder.decode(""));
        Intrinsics.checkNotNullParameter(container, StringDecoder.decode(""));
        LogUtils.e(CoreConstant.TAG, StringDecoder.decode("") + adId + StringDecoder.decode("") + adsType.getFormat().name() + " ");
        LogUtils.e(CoreConstant.TAG, StringDecoder.decode(flag ? "" : ""));
        AdLoader loader = new AdLoader();
        Context context = this.mContext;
        Intrinsics.checkNotNull(context);
        loader.load(context, adId, adsType, container, this.mListener, position);
    }

    public final void notifyAdListener() {
        if (this.mListener != null) {
            AdListener listener = this.mListener;
            Intrinsics.checkNotNull(listener);
            listener.onAdEvent();
        }

    }

    public final void dispatchShow(String source) {
        onShow();
    }

    public abstract void onShow();

    public final Context getMContext() {
        return this.mContext;
    }

    public final void setMContext(Context context) {
        this.mContext = context;
    }

    public final AdListener getMListener() {
        return this.mListener;
    }

    public final void setMListener(AdListener listener) {
        this.mListener = listener;
    }


    public final ContainerEventListener getMOnContainerEventListener() {
        return this.mOnContainerEventListener;
    }

    public final void setMOnContainerEventListener(ContainerEventListener listener) {
        this.mOnContainerEventListener = listener;
    }

    public final boolean getMShowClose() {
        return this.mShowClose;
    }

    public final void setMShowClose(boolean showClose) {
        this.mShowClose = showClose;
    }


    public final void setAdListener(AdListener listener) {
        this.mListener = listener;
    }

    public final void setAdReserveListener(AdListener listener) {
        this.adReserveListener = listener;
    }

    public final void setContainerEventListener(ContainerEventListener listener) {
        this.mOnContainerEventListener = listener;
    }


}
