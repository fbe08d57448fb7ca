/*
 * Drives the settings, about, help and feedback screens in Robolectric by following each click to
 * the screen it starts. nextStarted takes the intent that a click queued on the application
 * shadow, and that intent is passed to the next buildActivity, so each screen is built with the
 * extras its caller supplied. The feedback path waits for the send to finish before it reads the
 * thanks dialog. A blank entry must be refused with a toast, with no dialog, and the screen must
 * stay open.
 */
package com.minonix.huiju.activity.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.minonix.huiju.R;
import com.minonix.huiju.ServerTestBase;
import com.minonix.huiju.activity.main.HomeActivity;
import com.minonix.huiju.activity.main.WebViewActivity;
import com.minonix.huiju.config.HttpUrl;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class AboutFeedbackTest extends ServerTestBase {

    /** The next screen the app started of this class, skipping others (e.g. the address chooser). */
    private static Intent nextStarted(Class<?> screen) {
        // getNextStartedActivity removes each intent from the queue, so every intent skipped here
        // is consumed, and a later call sees only intents started after the one returned. An empty
        // queue gives null, which ends the loop in the AssertionError.
        for (Intent next; (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            if (screen.getName().equals(next.getComponent().getClassName())) {
                return next;
            }
        }
        throw new AssertionError(screen.getSimpleName() + " not started");
    }

    /**
     * The title bar's right slot holds the action button as its first child, so clicking child 0
     * works for any screen that places a view there. If the slot is empty, getChildAt gives null
     * and the click throws.
     */
    private static void tapTitleButton(Activity activity) {
        ((ViewGroup) activity.findViewById(R.id.view_title_right_id)).getChildAt(0).performClick();
    }

    @Test
    public void aboutShowsTheVersionAndOpensTheUserAgreement() {
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        setting.findViewById(R.id.about_us).performClick();
        // The about screen is built from the intent that the settings click queued, not from a
        // fresh one, so any extras sent by settings reach it.
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class, nextStarted(AboutActivity.class)).setup().get();
        assertEquals("V1.0.0.0001", ((TextView) about.findViewById(R.id.version_name)).getText().toString());
        about.findViewById(R.id.user_deal).performClick();
        Intent page = nextStarted(WebViewActivity.class);
        assertEquals(HttpUrl.usersAgreementUrl, page.getStringExtra("intent_extra_url"));
    }

    @Test
    public void feedbackFromTheHelpPageIsSent() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.tab4).performClick();
        // Idling the main looper runs the work posted by the tab switch before the feedback view
        // is looked up.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        home.findViewById(R.id.feedback).performClick();
        Intent help = nextStarted(WebViewActivity.class);
        assertEquals(HttpUrl.appHelpUrl, help.getStringExtra("intent_extra_url"));
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, help).setup().get();
        // The help page's title button leads on to the feedback screen, and the next line picks
        // that screen up.
        tapTitleButton(web);

        FeedBackActivity feedback = Robolectric.buildActivity(FeedBackActivity.class, nextStarted(FeedBackActivity.class)).setup().get();
        ((EditText) feedback.findViewById(R.id.feedback_edit)).setText("配送很快，希望多些水果");
        tapTitleButton(feedback);
        // The one-slot array lets the lambda keep the dialog it finds, because a lambda can only
        // capture effectively final locals. The condition also requires the viewtxt_type view, so
        // it waits for the thanks dialog and not for just any latest dialog.
        Dialog[] thanks = new Dialog[1];
        waitFor(() -> (thanks[0] = ShadowDialog.getLatestDialog()) != null && thanks[0].findViewById(R.id.viewtxt_type) != null);
        assertEquals("您的反馈已经收到，非常感谢！", ((TextView) thanks[0].findViewById(R.id.viewtxt_type)).getText().toString());
        // Closing the thanks dialog with its left button is expected to finish the feedback
        // screen.
        thanks[0].findViewById(R.id.btn_choose_left).performClick();
        assertTrue(feedback.isFinishing());
    }

    @Test
    public void blankFeedbackIsRefused() {
        FeedBackActivity feedback = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
        ((EditText) feedback.findViewById(R.id.feedback_edit)).setText("   ");
        tapTitleButton(feedback);
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());
        // No dialog at all means the thanks step was never reached.
        assertNull(ShadowDialog.getLatestDialog());
        assertFalse(feedback.isFinishing());
    }
}
