/*
 * Runs a timed scan screen: a Timer fires every 50 or 60 ms, and each tick posts ScanRunnable to
 * the UI thread. Each run raises the progress bar and text by one until the bar reaches 100. At
 * 100 the runnable cancels the timer and opens VirusKillingActivity if CleanPrefs reports a risk,
 * or the complete screen otherwise. The virus list loads through RxJava at the same time, but
 * progress advances on the timer alone. While progress is under 100, back shows an exit dialog.
 */
package com.galrorio.winningclean.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.airbnb.lottie.LottieAnimationView;
import com.galrorio.winningclean.R;
import com.galrorio.winningclean.base.BaseActivity;

import app.clean.core.StringDecoder;
import lib.app.core.data.virus.source.VirusListSource;
import h.e.a.m.FeatureStatusUtils;
import lib.app.core.util.store.prefs.CleanPrefs;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;
import java.text.MessageFormat;
import java.util.List;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

public class VirusScanningActivity extends BaseActivity {
    @BindView(R.id.virus_progress)
    public ProgressBar virusProgress;
    @BindView(R.id.virus_animation_view)
    public LottieAnimationView virusAnimationView;
    @BindView(R.id.virus_text)
    public TextView virusText;

    public ScanRunnable progressTask;

    public Timer progressTimer;
    public Disposable disposable;

    public static void start(Context context) {
        // When FeatureStatusUtils reports the scan done, the complete screen opens instead of a
        // new scan.
        if (FeatureStatusUtils.isVirusScanDone(context)) {
            CompleteActivity.startWithType(context, StringDecoder.decode(""));
        } else {
            Intent intent = new Intent(context, VirusScanningActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_virus_scanning_layout;
    }

    @Override
    public void onBackPressed() {
        // Progress below 100 means the timer is still ticking, so leaving asks for confirmation.
        if (virusProgress.getProgress() < 100) {
            showExitDialog();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onToolbarBack() {
        if (virusProgress.getProgress() < 100) {
            showExitDialog();
        } else {
            super.onToolbarBack();
        }
    }

    @Override
    public void onDestroy() {
        // Timer, dialogs and subscription are all stopped here; each is null-checked because
        // initView or the subscription may not have set it.
        if (progressTimer != null) progressTimer.cancel();
        dismissAllDialogs();
        if (disposable != null && !disposable.isDisposed()) disposable.dispose();

        super.onDestroy();
    }

    @Override
    public void initView() {
        initToolbar();

        setTitleText(getString(R.string.stepone));

        loadVirusList(this);

        progressTimer = new Timer();
        progressTask = new ScanRunnable(this);
        ScanTask scanTask = new ScanTask(this);
        // Delay 0 starts ticking at once. The period is (0 or 1 + 5) × 10, so 50 or 60 ms; 101
        // ticks to finish take about 5 to 6 seconds.
        progressTimer.schedule(scanTask, 0, (new Random().nextInt(2) + 5) * 10);
    }

    public final void loadVirusList(Context context) {
        // Observable.just takes an already computed value, so VirusListSource.load runs on the
        // calling thread. subscribeOn moves only the emission, and observeOn delivers onNext on
        // the main thread.
        Observable.just(VirusListSource.load(context))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<List<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // The disposable is kept so onDestroy can dispose the subscription.
                        disposable = d;
                    }

                    @Override
                    public void onNext(List<String> value) {
                        disposable.isDisposed();
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    // Ticks on the timer thread and hands each progress step to the UI thread.
    public class ScanTask extends TimerTask {

        /**
         * The weak reference keeps the timer thread from holding the activity alive; get returns
         * null once the activity is collected.
         */
        public final WeakReference<Activity> activityRef;

        public ScanTask(Activity activity) {
            activityRef = new WeakReference<>(activity);
        }

        public final Activity getActivity() {
            return activityRef.get();
        }

        @Override
        public void run() {
            // Each tick posts the same shared progressTask rather than a new runnable.
            getActivity().runOnUiThread(progressTask);
        }
    }

    public class ScanRunnable implements Runnable {
        public final WeakReference<VirusScanningActivity> activityRef;

        public ScanRunnable(VirusScanningActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        public final VirusScanningActivity getActivity() {
            return activityRef.get();
        }

        public final void finishScan() {
            if (progressTimer == null) {
                return; // a step queued before the timer stopped: the scan has finished already
            }
            // Cancelling and nulling before navigating makes any step still queued return at the
            // check above.
            progressTimer.cancel();
            progressTimer = null;
            virusAnimationView.cancelAnimation();
            virusAnimationView.clearAnimation();
            // A risk opens the killing screen through openActivity; otherwise launchAndFinish
            // opens the complete screen.
            boolean hasVirus = CleanPrefs.hasRisk(getActivity().getApplicationContext());
            if (hasVirus) {
                getActivity().openActivity(VirusKillingActivity.class);
            } else {
                CompleteActivity.launchAndFinish(VirusScanningActivity.this, StringDecoder.decode(""));
            }
        }

        @Override
        public void run() {
            // Each run adds one. For example, at 99 it writes 100 to the text and bar, and the
            // next run sees 100 and finishes.
            if (virusProgress.getProgress() >= 100) {
                finishScan();
            } else {
                // The text is formatted with the new value before the bar itself is advanced.
                virusText.setText(MessageFormat.format(StringDecoder.decode(""), virusProgress.getProgress() + 1));
                virusProgress.setProgress(virusProgress.getProgress() + 1);
            }
        }
    }
}
