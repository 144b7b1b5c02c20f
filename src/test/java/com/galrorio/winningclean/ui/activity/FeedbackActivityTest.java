/*
 * Robolectric tests of FeedbackActivity. They cover the toolbar title, the five category buttons
 * acting as a single choice, the 500-character limit on the content field, the android id shown
 * after repeated taps on the other category, and submitting through an email chooser, or a toast
 * when no mail app exists. setUp stores a known ANDROID_ID before the activity starts, so the
 * shown text can be compared.
 */
package com.galrorio.winningclean.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.galrorio.winningclean.AppDriver;
import com.galrorio.winningclean.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class FeedbackActivityTest {
    /**
     * The category button ids; after each click exactly one of them must be styled as selected.
     */
    private static final int[] SORTS = {R.id.sort_clean, R.id.sort_delete, R.id.sort_other, R.id.sort_stuck,
            R.id.sort_suggest};

    private final Application app = RuntimeEnvironment.getApplication();
    private FeedbackActivity feedback;

    @Before
    public void setUp() {
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3");
        feedback = (FeedbackActivity) AppDriver.start(new Intent(app, FeedbackActivity.class));
    }

    private void click(int id) {
        feedback.findViewById(id).performClick();
        AppDriver.idle(100);
    }

    @Test
    public void marksTheChosenCategoryAndSubmitsThroughTheMailChooser() {
        assertEquals(feedback.getString(R.string.opinion_feedback),
                ((TextView) feedback.findViewById(R.id.toolbar_title)).getText().toString());
        // After each click every button is checked. Only the clicked one has white text and the
        // selected background. Backgrounds are compared by ConstantState because each getDrawable
        // call returns a new Drawable object.
        for (int sort : SORTS) {
            click(sort);
            for (int other : SORTS) {
                Button button = feedback.findViewById(other);
                boolean selected = other == sort;
                assertEquals(ContextCompat.getColor(app, selected ? R.color.white : R.color.black),
                        button.getCurrentTextColor());
                assertSame(ContextCompat.getDrawable(app, selected ? R.drawable.bg_feedback_selected
                        : R.drawable.bg_feedback_unselected).getConstantState(),
                        button.getBackground().getConstantState());
            }
        }
        ((EditText) feedback.findViewById(R.id.feed_content)).setText("slow after cleaning");

        click(R.id.button);
        // Only the chooser's action and its title string are checked, not the intent it wraps.
        Intent chooser = shadowOf(feedback).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(feedback.getString(R.string.email_chooser), chooser.getStringExtra(Intent.EXTRA_TITLE));
    }

    @Test
    public void contentStopsAtFiveHundredCharacters() {
        char[] text = new char[600];
        Arrays.fill(text, 'a');
        EditText content = feedback.findViewById(R.id.feed_content);
        content.setText(new String(text));
        // Text set in code is also cut to 500 characters, so the limit applies to more than
        // typing.
        assertEquals(500, content.getText().length());
    }

    @Test
    public void fiveTapsOnOtherShowTheAndroidId() {
        TextView androidId = feedback.findViewById(R.id.android_id);
        // Four taps must leave the id hidden, and the fifth tap must show the stored value.
        for (int i = 0; i < 4; i++) {
            click(R.id.sort_other);
        }
        assertEquals(View.GONE, androidId.getVisibility());
        click(R.id.sort_other);
        assertEquals(View.VISIBLE, androidId.getVisibility());
        assertEquals("a1b2c3", androidId.getText().toString());
    }

    @Test
    public void submitWithoutAMailAppShowsAToast() {
        // With checkActivities(true), startActivity throws when no activity resolves the intent,
        // which is how a device without a mail app looks here.
        shadowOf(app).checkActivities(true);
        click(R.id.button);
        assertEquals(feedback.getString(R.string.email_not_found), ShadowToast.getTextOfLatestToast());
    }
}
