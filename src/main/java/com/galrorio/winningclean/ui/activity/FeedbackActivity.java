package com.galrorio.winningclean.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.RequiresApi;
import androidx.appcompat.widget.AppCompatButton;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.galrorio.winningclean.base.BaseActivity;
import com.galrorio.winningclean.R;
import com.squareup.component.common.core.publish.CoreCacheManagerKt;

import app.clean.core.StringDecoder;
import support.device.info.DeviceInfo;

import java.text.MessageFormat;

public class FeedbackActivity extends BaseActivity {
    @BindView(2131296345)
    public TextView androidId;
    @BindView(2131296623)
    public AppCompatButton button;
    @BindView(2131296791)
    public TextView contentCount;
    @BindView(2131296790)
    public EditText feedContent;
    @BindView(2131296792)
    public EditText feedLink;

    @BindView(2131297870)
    public Button sortClean;

    @BindView(2131297871)
    public Button sortDelete;

    @BindView(2131297872)
    public Button sortOther;

    @BindView(2131297873)
    public Button sortStuck;

    @BindView(2131297874)
    public Button sortSuggest;
    @BindView(2131297919)
    public TextView subChannel;
    public String selectedSort;
    public int clickCount = 0;

    private void onSubmitClick(View view2) {
        sendFeedback();
    }

    @Override
    public void initData() {
        initTitleBar();
        setTitleText(getString(2131821017));
        String subChannel2 = CoreCacheManagerKt.getSubChannel();
        if (!TextUtils.isEmpty(subChannel2)) {
            this.subChannel.setText(subChannel2);
        }
        this.androidId.setText(DeviceInfo.getAndroidId(this));
        this.feedContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                FeedbackActivity.this.contentCount.setText(MessageFormat.format(StringDecoder.decode(""), new Object[]{Integer.valueOf(FeedbackActivity.this.feedContent.getText().length())}));
            }
        });
        this.feedContent.setFilters(new InputFilter[]{new InputFilter.LengthFilter(500)});
        this.button.setOnClickListener(view -> onSubmitClick(view));
    }

    @Override
    public int getLayoutId() {
        return 2131492904;
    }

    @RequiresApi(api = 21)
    @OnClick({2131297870, 2131297871, 2131297872, 2131297873, 2131297874})
    public void onSortItemClick(View view2) {
        TextView textView;
        switch (view2.getId()) {
            case 2131297870:
                this.sortClean.setBackground(ContextCompat.getDrawable(this, 2131231037));
                this.sortDelete.setBackground(ContextCompat.getDrawable(this, 2131231038));
                this.sortStuck.setBackground(ContextCompat.getDrawable(this, 2131231038));
                this.sortOther.setBackground(ContextCompat.getDrawable(this, 2131231038));
                this.sortSuggest.setBackground(ContextCompat.getDrawable(this, 2131231038));
                this.sortClean.setTextColor(getResources().getColor(R.color.white));
                this.sortDelete.setTextColor(getResources().getColor(R.color.black));
                this.sortStuck.setTextColor(getResources().getColor(R.color.black));
                this.sortOther.setTextColor(getResources().getColor(R.color.black));
                this.sortSuggest.setTextColor(getResources().getColor(R.color.black));
                textView = this.sortClean;
                break;
            case 2131297871:
                this.sortDelete.setBackground(ContextCompat.getDrawable(this, 2131231037));
                this.sortClean.setBackground(ContextCompat.getDrawable(this, 2131231038));
                this.sortStuck.setBackground(ContextCompat.getDrawable(this, 2131231038));
                this.sortOther.setBackground(ContextCompat.getDrawable(this, 2131231038));
                this.sortSuggest.setBackground(ContextCompat.getDrawable(this, 2131231038));
                this.sortDelete.setTextColor(getResources().getColor(R.color.white));
                this.sortClean.setTextColor(getResources().getColor(R.color.black));
                this.sortStuck.setTextColor(getResources().getColor(R.color.black));
                this.sortOther.setTextColor(getResources().getColor(R.color.black));
                this.sortSuggest.setTextColor(getResources().getColor(R.color.black));
                textView = this.sortDelete;
                break;
            case 2131297872:
                this.sortOther.setBackground(ContextCompat.getDrawable(this, 2131231037));
                this.sortDelete.setBackground(ContextCompat.getDrawable(this, 2131231038));
                this.sortStuck.setBackground(ContextCompat.getDrawable(this, 2131231038));
                this.sortClean.setBackground(ContextCompat.getDrawable(this, 2131231038));
                this.sortSuggest.setBackground(ContextCompat.getDrawable(this, 2131231038));
                this.sortOther.setTextColor(getResources().getColor(R.color.white));
                this.sortDelete.setTextColor(getResources().getColor(R.color.black));
                this.sortStuck.setTextColor(getResources().getColor(R.color.black));
                this.sortClean.setTextColor(getResources().getColor(R.color.black));
                this.sortSuggest.setTextColor(getResources().getColor(R.color.black));
                this.selectedSort = this.sortOther.getText().toString();
                // Tapping "other" five times reveals the device id
                this.clickCount++;
                if (this.clickCount >= 5) {
                    this.androidId.setVisibility(View.VISIBLE);
                    return;
                }
                return;
            case 2131297873:
                this.sortStuck.setBackground(ContextCompat.getDrawable(this, 2131231037));
                this.sortClean.setBackground(ContextCompat.getDrawable(this, 2131231038));
                this.sortDelete.setBackground(ContextCompat.getDrawable(this, 2131231038));
                this.sortOther.setBackground(ContextCompat.getDrawable(this, 2131231038));
                this.sortSuggest.setBackground(ContextCompat.getDrawable(this, 2131231038));
                this.sortStuck.setTextColor(getResources().getColor(R.color.white));
                this.sortClean.setTextColor(getResources().getColor(R.color.black));
                this.sortDelete.setTextColor(getResources().getColor(R.color.black));
                this.sortOther.setTextColor(getResources().getColor(R.color.black));
                this.sortSuggest.setTextColor(getResources().getColor(R.color.black));
                textView = this.sortStuck;
                break;
            case 2131297874:
                this.sortSuggest.setBackground(ContextCompat.getDrawable(this, 2131231037));
                this.sortClean.setBackground(ContextCompat.getDrawable(this, 2131231038));
                this.sortDelete.setBackground(ContextCompat.getDrawable(this, 2131231038));
                this.sortOther.setBackground(ContextCompat.getDrawable(this, 2131231038));
                this.sortStuck.setBackground(ContextCompat.getDrawable(this, 2131231038));
                this.sortSuggest.setTextColor(getResources().getColor(R.color.white));
                this.sortClean.setTextColor(getResources().getColor(R.color.black));
                this.sortDelete.setTextColor(getResources().getColor(R.color.black));
                this.sortOther.setTextColor(getResources().getColor(R.color.black));
                this.sortStuck.setTextColor(getResources().getColor(R.color.black));
                textView = this.sortSuggest;
                break;
            default:
                return;
        }
        this.selectedSort = textView.getText().toString();
    }

    public final void sendFeedback() {
        if (TextUtils.isEmpty(this.selectedSort)) {
            this.selectedSort = getString(2131821274);
        }
        try {
            Intent intent = new Intent(StringDecoder.decode(""));
            intent.setData(Uri.parse(StringDecoder.decode("")));
            intent.putExtra(StringDecoder.decode(""), new String[]{getString(2131820682)});
            intent.putExtra(StringDecoder.decode(""), this.selectedSort);
            intent.putExtra(StringDecoder.decode(""), MessageFormat.format(StringDecoder.decode(""), new Object[]{this.feedContent.getText().toString(), this.feedLink.getText().toString()}));
            startActivity(Intent.createChooser(intent, getString(2131820686)));
        } catch (Exception e) {
            Toast.makeText(this, 2131820696, 1).show();
        }
    }
}
