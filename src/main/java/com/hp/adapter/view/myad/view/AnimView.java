package com.hp.adapter.view.myad.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.airbnb.lottie.LottieAnimationView;
import com.hp.adapter.view.R;
import com.part.mock.model.AdsType;

import l.w.d.o_2;

import sdk.ads.core.base.StringDecoder;
import sdk.ads.core.base.util.ScreenUtils;

public final class AnimView extends RelativeLayout {
    public AnimView.ClickListener clickListener;
    public LottieAnimationView lottieView;

    public AnimView(Context context, int adType) {
        super(context);
        l.w.d.l_2.e(context, StringDecoder.decode(""));
        this.initView(adType);

    }



    public final void initView(int adType) {

        View root = LayoutInflater.from(this.getContext()).inflate(R.layout.out_activity_anim, this);

        View found = root.findViewById(R.id.anim_container);
        l.w.d.l_2.d(found, StringDecoder.decode(""));
        RelativeLayout container = (RelativeLayout) found;
        LayoutParams params = new LayoutParams(container.getLayoutParams());
        params.height = (int) (ScreenUtils.getScreenHeight(this.getContext()) * 0.25d);
        params.width = (int) (ScreenUtils.getScreenWidth(this.getContext()) * 0.68d);
        container.setLayoutParams(params);
        found = root.findViewById(R.id.anim_title);
        l.w.d.l_2.d(found, StringDecoder.decode(""));
        TextView titleView = (TextView) found;


        this.lottieView = (LottieAnimationView) root.findViewById(R.id.lottiePlay);
        found = root.findViewById(R.id.btn_close);
        l.w.d.l_2.d(found, StringDecoder.decode(""));
        ImageView closeButton = (AppCompatImageView) found;

        final o_2 clickCount = new o_2();
        clickCount.q = 0;
        // The close listener only fires on the fourth tap.
        closeButton.setOnClickListener(new OnClickListener() {
            @Override
            public final void onClick(View it) {
                ++clickCount.q;
                if (clickCount.q == 4 && AnimView.this.clickListener != null) {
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
            LottieAnimationView lottie;
            switch (type) {
                case TQY_SPLASH:
                    titleView.setText(StringDecoder.decode(""));
                    if (this.lottieView != null) {
                        lottie = this.lottieView;
                        lottie.setAnimation(R.raw.common_loading);
                    }
                    break;
                case TQY_INTERSTITIAL:
                    titleView.setText(StringDecoder.decode(""));
                    found = root.findViewById(R.id.anim_subtitle);
                    l.w.d.l_2.d(found, StringDecoder.decode(""));
                    ((TextView) found).setText(StringDecoder.decode(""));
                    if (this.lottieView != null) {
                        lottie = this.lottieView;
                        lottie.setAnimation(R.raw.common_clean);
                    }
                    break;
                case TQY_REWARD:
                    titleView.setText(StringDecoder.decode(""));
                    found = root.findViewById(R.id.anim_subtitle);
                    l.w.d.l_2.d(found, StringDecoder.decode(""));
                    ((TextView) found).setText(StringDecoder.decode(""));
                    if (this.lottieView != null) {
                        lottie = this.lottieView;
                        lottie.setAnimation(R.raw.common_booster);
                    }
                    break;
                default:
                    throw new IllegalStateException(StringDecoder.decode("") + adType);
            }

        }
    }



    public final void cancelAnimation() {
        if (this.lottieView != null && this.lottieView.p()) {
            LottieAnimationView lottie = this.lottieView;
            l.w.d.l_2.c(lottie);
            lottie.h();
        }

    }

    public final void setClickListener(AnimView.ClickListener clickListener) {
        l.w.d.l_2.e(clickListener, StringDecoder.decode(""));
        this.clickListener = clickListener;
    }

    public interface ClickListener {
        void onCloseClicked();
    }
}
