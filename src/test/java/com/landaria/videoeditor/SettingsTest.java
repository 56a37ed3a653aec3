/*
 * Checks each row of the settings screen by the Intent it starts, read back from Robolectric's
 * record of started activities, and checks the version dialog. openSettings runs before every
 * test, so each begins on SettingsFragment. tapRow takes the next recorded intent, so it must
 * directly follow the tap that started it.
 */
package com.landaria.videoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import best.nature.wallpapers.flowers.R;

import com.landaria.videoeditor.fragments.SettingsFragment;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class SettingsTest extends UserSteps {

    @Before
    public final void openSettings() {
        tap(R.id.iv_add_music);
    }

    private Intent tapRow(int id) {
        tap(id);
        // getNextStartedActivity returns and removes the oldest recorded intent, or null when none
        // was started.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void versionLabelShowsTheVersionName() {
        assertEquals(activity.getString(R.string.app_name) + " :v1.0.1", ((TextView) activity.findViewById(R.id.current_version)).getText());
    }

    @Test
    public void feedbackStartsAMailChooser() {
        // Feedback wraps its mail intent in a chooser, so the real intent is read from
        // EXTRA_INTENT.
        Intent mail = tapRow(R.id.feedback).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals(Uri.fromParts("mailto", SettingsFragment.SUPPORT_EMAIL, null), mail.getData());
    }

    @Test
    public void shareAppStartsATextChooser() {
        Intent share = tapRow(R.id.share_app).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // Only the end of the share text is fixed; any words may come before the id parameter.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("id=best.nature.wallpapers.flowers"));
    }

    @Test
    public void rateOpensTheMarket() {
        assertEquals(Uri.parse("market://details?id=best.nature.wallpapers.flowers"), tapRow(R.id.rate_app).getData());
    }

    @Test
    public void rateFallsBackToTheWebWithoutAMarket() {
        // With checkActivities(true), startActivity throws ActivityNotFoundException for an intent
        // no activity resolves, so the market intent fails and the rate row must fall back.
        shadowOf(activity.getApplication()).checkActivities(true);
        // The DEFAULT category is required because implicit startActivity intents carry it; this
        // filter lets only http VIEW intents resolve, to the browser component added below.
        IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
        web.addCategory(Intent.CATEGORY_DEFAULT);
        web.addDataScheme("http");
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(new ComponentName("browser", "Browser"));
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(new ComponentName("browser", "Browser"), web);
        assertEquals("http", tapRow(R.id.rate_app).getData().getScheme());
    }

    @Test
    public void versionShowsADialogThatItsButtonCloses() {
        tap(R.id.version);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(((TextView) dialog.findViewById(android.R.id.message)).getText().toString().endsWith("v1.0.1"));
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling lets the dismissal run before isShowing is read.
        idle();
        assertFalse(dialog.isShowing());
    }
}
