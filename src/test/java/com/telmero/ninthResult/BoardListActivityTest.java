/*
 * Checks BoardListActivity under Robolectric by building it fresh before each test and then
 * driving its board list, back key and permission callback from outside. Row views come from the
 * RecyclerView's view holders, so tests that touch rows further down scroll first and run the main
 * looper until layout has bound them. Started activities, toasts, requested permissions and the
 * snackbar are read back through Robolectric shadows or the view tree, and one test also builds
 * WebView_Activity from the captured intent to see which URL its WebView loads.
 */
package com.telmero.ninthResult;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.provider.Settings;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BoardListActivityTest {

    /**
     * The one permission passed to the result callback, and also the array the rationale test
     * expects to be requested again.
     */
    private static final String[] STORAGE = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
    private BoardListActivity activity;
    private RecyclerView list;

    @Before
    public void setUp() {
        // setup() takes the activity through create, start, resume and visible, so the list is
        // laid out before any test reads a row.
        activity = Robolectric.buildActivity(BoardListActivity.class).setup().get();
        list = (RecyclerView) activity.findViewById(R.id.recyView_subjects);
    }

    private View row(int position) {
        // findViewHolderForAdapterPosition returns null for a position with no bound view holder,
        // so calling this for a row not yet laid out throws NullPointerException.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private void idle() {
        // Runs the tasks queued on the main looper, such as the layout pass after a scroll or the
        // work posted by a click.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void startShowsTheBoards() {
        assertEquals("BOARDS", ((Toolbar) activity.findViewById(R.id.toolbar)).getTitle());
        // Nine boards are expected; rows 6 and 8 are reached in a later test only after scrolling
        // to them.
        assertEquals(9, list.getAdapter().getItemCount());
        assertEquals("Lahore Board", ((TextView) row(0).findViewById(R.id.tv_subjectName)).getText());
        assertTrue(row(0).findViewById(R.id.img_sub) instanceof CircleImageView);
    }

    @Test
    public void tapOpensTheBoardsResultPage() {
        row(1).performClick();

        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebView_Activity.class.getName(), intent.getComponent().getClassName());
        String url = "http://results.resultsapp.example/bise-multan-board-9th-class-result.html";
        assertEquals(url, intent.getStringExtra("url"));
        // Builds the page from the very intent the click started, so the test checks that the
        // extra arrives at WebView_Activity and is the URL its WebView loads.
        WebView_Activity page = Robolectric.buildActivity(WebView_Activity.class, intent).setup().get();
        WebView webView = (WebView) page.findViewById(R.id.webView);
        assertEquals(url, shadowOf(webView).getLastLoadedUrl());
        assertTrue(webView.getSettings().getJavaScriptEnabled());
    }

    @Test
    public void eachBoardOpensItsOwnResultPage() {
        assertEquals("http://results.resultsapp.example/bise-dg-khan-board-9th-class-result.html", urlOfTappedRow(6));
        assertEquals("http://results.resultsapp.example/bise-sahiwal-board-9th-class-result.html", urlOfTappedRow(8));
    }

    private String urlOfTappedRow(int position) {
        // Scrolling only requests a layout; idle() lets it run so that row(position) finds a bound
        // holder.
        list.scrollToPosition(position);
        idle();
        row(position).performClick();
        return shadowOf(activity).getNextStartedActivity().getStringExtra("url");
    }

    @Test
    public void backTwiceWithinThreeSecondsExits() {
        activity.onBackPressed();
        assertEquals("Press Back again to Exit.", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        // Advancing the clock by exactly three seconds lets the exit window lapse, so the next
        // press only counts as a first press again and the third, immediate press is the one that
        // finishes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    private int background(int position) {
        // The cast assumes each row background is a plain ColorDrawable; any other drawable type
        // would throw ClassCastException.
        return ((ColorDrawable) row(position).getBackground()).getColor();
    }

    @Test
    public void tappedRowIsHighlighted() {
        // Colours are read from resources, so the test follows whatever the colour files define.
        int blue = activity.getResources().getColor(R.color.md_blue_100);
        int white = activity.getResources().getColor(R.color.md_white_1000);
        row(0).performClick();
        idle();
        assertEquals(blue, background(0));
        assertEquals(white, background(1));
        // Clicking row 1 must also return row 0 to white, so at most one row is highlighted at a
        // time.
        row(1).performClick();
        idle();
        assertEquals(white, background(0));
        assertEquals(blue, background(1));
    }

    private void deny() {
        // The grant results hold a denial first and a grant after it; the activity is expected to
        // react to the denial whatever follows it.
        activity.onRequestPermissionsResult(BoardListActivity.PERMISSIONS_REQUEST_CODE, STORAGE,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_GRANTED});
        idle();
    }

    @Test
    public void aDenialShowsTheSnackbarEvenIfALaterOneIsGranted() {
        deny();
        assertEquals("Please Grant All Permission to Continue",
                ((TextView) activity.findViewById(R.id.snackbar_text)).getText().toString());
    }

    @Test
    public void grantWithoutRationaleOpensTheAppSettings() {
        deny();
        activity.findViewById(R.id.snackbar_action).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, intent.getAction());
        // The settings screen is addressed by a package: URI built from the app's package name.
        assertEquals("package:com.telmero.ninthResult", intent.getDataString());
    }

    @Test
    public void grantWithRationaleAsksAgain() {
        // Makes the rationale check true for the storage permission, so the snackbar action is
        // expected to request the permission again instead of opening settings.
        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(STORAGE[0], true);
        deny();
        activity.findViewById(R.id.snackbar_action).performClick();
        assertArrayEquals(STORAGE, shadowOf(activity).getLastRequestedPermission().requestedPermissions);
    }

    @Test
    public void aGrantOrACancelledRequestShowsNoSnackbar() {
        activity.onRequestPermissionsResult(BoardListActivity.PERMISSIONS_REQUEST_CODE, STORAGE,
                new int[]{PackageManager.PERMISSION_GRANTED});
        // An empty results array, as delivered when the request is cancelled, must not show the
        // snackbar either.
        activity.onRequestPermissionsResult(BoardListActivity.PERMISSIONS_REQUEST_CODE, STORAGE, new int[0]);
        idle();
        // The snackbar text view exists only while a Snackbar is shown, so null means neither
        // callback showed one.
        assertNull(activity.findViewById(R.id.snackbar_text));
    }
}
