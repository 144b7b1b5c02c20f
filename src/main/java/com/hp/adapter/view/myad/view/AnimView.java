package com.hp.adapter.view.myad.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.airbnb.lottie.LottieAnimationView;
import com.galrorio.winningclean.R;
import com.part.mock.model.AdsType;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

import app.clean.core.StringDecoder;
import sdk.ads.core.base.util.ScreenUtils;

public final class AnimView extends RelativeLayout {
    public AnimView.ClickListener clickListener;
    public LottieAnimationView lottieView;

    public AnimView(Context context, int adType) {
        super(context);
        Intrinsics.checkNotNullParameter(context, StringDecoder.decode(""));
        this.initView(adType);

    }



    public final void initView(int adType) {

        View root = LayoutInflater.from(this.getContext()).inflate(R.layout.out_activity_anim, this);

        View found = root.findViewById(R.id.anim_container);
        Intrinsics.checkNotNullExpressionValue(found, StringDecoder.decode(""));
        RelativeLayout container = (RelativeLayout) found;
        LayoutParams params = new LayoutParams(container.getLayoutParams());
        params.height = (int) (ScreenUtils.getScreenHeight(this.getContext()) * 0.25d);
        params.width = (int) (ScreenUtils.getScreenWidth(this.getContext()) * 0.68d);
        container.setLayoutParams(params);
        found = root.findViewById(R.id.anim_title);
        Intrinsics.checkNotNullExpressionValue(found, StringDecoder.decode(""));
        TextView titleView = (TextView) found;


        this.lottieView = root.findViewById(R.id.lottiePlay);
        found = root.findViewById(R.id.btn_close);
        Intrinsics.checkNotNullExpressionValue(found, StringDecoder.decode(""));
        ImageView closeButton = (AppCompatImageView) found;

        final Ref.IntRef clickCount = new Ref.IntRef();
        clickCount.element = 0;
        // The close listener only fires on the fourth tap.
        closeButton.setOnClickListener(new OnClickListener() {
            @Override
            public final void onClick(View it) {
                ++clickCount.element;
                if (clickCount.element == 4 && AnimView.this.clickListener != null) {
                    AnimView.ClickListener listener = AnimView.this.clickListener;
                    if (listener != null) {
                        listener.onCloseClicked();
                    }
                }
            }
        });
        AdsType type = AdsType.Companion.fromValue(adType);
        if (type == null) {
            throw new IllegalStateException(StringDecoder.decode("") + adType);
        } else {
            switch (type) {
                case TQY_SPLASH:
                    titleView.setText(StringDecoder.decode(""));
                    if (this.lottieView != null) {
                        this.lottieView.setAnimation(R.raw.common_loading);
                    }
                    break;
                case TQY_INTERSTITIAL:
                    titleView.setText(StringDecoder.decode(""));
                    found = root.findViewById(R.id.anim_subtitle);
                    Intrinsics.checkNotNullExpressionValue(found, StringDecoder.decode(""));
                    ((TextView) found).setText(StringDecoder.decode(""));
                    if (this.lottieView != null) {
                        this.lottieView.setAnimation(R.raw.common_clean);
                    }
                    break;
                case TQY_REWARD:
                    titleView.setText(StringDecoder.decode(""));
                    found = root.findViewById(R.id.anim_subtitle);
                    Intrinsics.checkNotNullExpressionValue(found, StringDecoder.decode(""));
                    ((TextView) found).setText(StringDecoder.decode(""));
                    if (this.lottieView != null) {
                        this.lottieView.setAnimation(R.raw.common_booster);
                    }
                    break;
                default:
                    throw new IllegalStateException(StringDecoder.decode("") + adType);
            }

        }
    }



    public final void cancelAnimation() {
        if (this.lottieView != null && this.lottieView.isAnimating()) {
            LottieAnimationView lottie = this.lottieView;
            Intrinsics.checkNotNull(lottie);
            lottie.cancelAnimation();
        }

    }

    public final void setClickListener(AnimView.ClickListener clickListener) {
        Intrinsics.checkNotNullParameter(clickListener, StringDecoder.decode(""));
        this.clickListener = clickListener;
    }

    public interface ClickListener {
        void onCloseClicked();
    }
}
