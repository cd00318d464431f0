package com.app.intervaltraining;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The drawer's small dialogs: each button starts what it names. */
@RunWith(RobolectricTestRunner.class)
public class DialogsTest {
    private Activity activity;
    private FrameLayout parent;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        parent = new FrameLayout(activity);
    }

    private Intent click(int id) {
        ShadowDialog.getLatestDialog().findViewById(id).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void rateButtonOpensTheStoreAndTurnsAdsOff() {
        new RateDialog().show(activity, parent);
        Intent store = click(R.id.buttonUrl);
        assertEquals(activity.getString(R.string.httpGooglePlay), store.getDataString());
        assertTrue(activity.getSharedPreferences("ImpostazioniRipit", 0).getBoolean("pubblicita", false));
    }

    private void installShareTarget(String pkg, String name) {
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = pkg;
        info.activityInfo.name = name;
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_SEND).setType("text/plain"), info);
    }

    @Test
    public void shareButtonsMailOrOpenOneChooserPerAppOrTellItIsMissing() {
        installShareTarget("com.facebook.katana", "Feed");
        installShareTarget("com.facebook.katana", "Story");
        new ShareDialog().show(activity, parent);

        Intent mail = click(R.id.buttonEmail).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("message/rfc822", mail.getType());
        assertEquals(activity.getString(R.string.mail), mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);

        Intent chooser = click(R.id.buttonFacebook);
        Intent feed = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Feed", feed.getComponent().getClassName());
        assertTrue(feed.getStringExtra(Intent.EXTRA_TEXT).endsWith(activity.getString(R.string.httpPaginaFacebook)));
        assertEquals(1, chooser.getParcelableArrayExtra(Intent.EXTRA_INITIAL_INTENTS).length);
        assertNull(shadowOf(activity).getNextStartedActivity());

        assertNull(click(R.id.buttonTwitter));
        TextView toast = (TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.textTitolo);
        assertEquals(activity.getString(R.string.appNonPresente), toast.getText().toString());
    }

    @Test
    public void otherAppsButtonsOpenTheirStorePagesAndCloseCloses() {
        new ShareAppsDialog().show2(activity, parent);
        assertEquals("market://details?id=" + activity.getString(R.string.FunnyGooglePlay),
                click(R.id.buttonApp1).getDataString());
        assertEquals("market://details?id=" + activity.getString(R.string.easyStopGooglePlay),
                click(R.id.buttonApp2).getDataString());
        Dialog dialog = ShadowDialog.getLatestDialog();
        click(R.id.buttonClose);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void translationButtonOpensThePage() {
        new TranslationDialog().show(activity, parent);
        Intent page = click(R.id.buttonUrl);
        assertEquals(activity.getString(R.string.url), page.getDataString());
        assertTrue(page.hasCategory(Intent.CATEGORY_BROWSABLE));
    }

    @Test
    public void contactsButtonWritesFeedbackWithTheVersion() {
        new ContactsDialog().show(activity, parent);
        Intent mail = click(R.id.buttonEmail).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(activity.getString(R.string.mail), mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        assertEquals("Feedback on 'Interval Training' v1.0", mail.getStringExtra(Intent.EXTRA_SUBJECT));
    }
}
