/*
 * Robolectric tests of MainActivity on a 411x891dp xxhdpi screen. Each test starts from a freshly
 * set-up activity with its looper idled. It then drives the activity through cell taps, menu
 * clicks and the search field, and checks the started intents, the toasts and the "Ads" log lines
 * that the ad stubs write.
 */
package com.syvarix.dtmf_decoder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class MainActivityTest {

    private MainActivity activity;

    @Before
    public void setUp() {
        activity = Robolectric.setupActivity(MainActivity.class);
        // Runs posted work so the grid has laid out its cells before a test taps them.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void tap(int position) {
        // Only positions with a cell on screen return a holder; any other returns null and the
        // click throws.
        activity.recyclerView.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    private int interstitialsShown() {
        int shown = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Ads")) {
            // Matches by prefix because the stub's show() appends the ad unit id to the message.
            if (item.msg.startsWith("Interstitial ad shown")) shown++;
        }
        return shown;
    }

    private <T extends WebViewActivity> T startFrom(Intent started, Class<T> type) {
        // A wrong intent fails here with both class names, before setup is attempted.
        assertEquals(type.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(type, started).setup().get();
    }

    private Intent chosenFromMenu(int itemId) {
        shadowOf(activity).clickMenuItem(itemId);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the real intent in EXTRA_INTENT, and callers check that inner intent.
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    @Test
    public void gridShowsThe36PagesInAsManyColumnsAs500PxFit() {
        RecyclerView grid = activity.recyclerView;
        assertEquals(36, grid.getAdapter().getItemCount());
        // Expected columns are the grid's pixel width divided by 500, rounded down: a grid 1233 px
        // wide (411dp at 3x) gives 2.
        assertEquals(grid.getWidth() / 500, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        // Child 1 is the second cell, and labels count from 1.
        assertEquals("Page-2", ((TextView) grid.getChildAt(1).findViewById(R.id.textView)).getText().toString());
    }

    @Test
    @Config(qualifiers = "w160dp-h600dp-mdpi")
    public void gridNarrowerThan500PxKeepsOneColumn() {
        // 160dp at mdpi is 160 px and 160 / 500 is 0, so the expected count of one means the
        // column count never drops to zero.
        assertEquals(1, ((GridLayoutManager) activity.recyclerView.getLayoutManager()).getSpanCount());
    }

    @Test
    public void tappingAPageOnlineOpensItsPdf() {
        tap(4);
        Intent started = shadowOf(activity).getNextStartedActivity();
        // Position 4 is the fifth page, so the tap opens page-5.pdf.
        assertEquals("http://docs.example/eppdf/dtfm-decoder/page-5.pdf", started.getStringExtra("url"));
        PDFActivity pdf = startFrom(started, PDFActivity.class);
        assertEquals("Page-5", pdf.getSupportActionBar().getTitle().toString());
        assertEquals("https://docs.google.com/gview?embedded=true&url=http%3A%2F%2Fdocs.example%2Feppdf%2Fdtfm-decoder%2Fpage-5.pdf",
                shadowOf(pdf.webView).getLastLoadedUrl());
        assertTrue(pdf.webView.getSettings().getJavaScriptEnabled());
    }

    @Test
    public void tappingAPageOfflineShowsAToastAndOpensNothing() {
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes InternetConnection.checkConnection return false.
        shadowOf(cm).setActiveNetworkInfo(null);
        tap(0);
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(ShadowToast.showedToast("Please check your Internet connection"));
        TextView text = ShadowToast.getLatestToast().getView().findViewById(R.id.text);
        assertEquals("Please check your Internet connection", text.getText().toString());
        // The counter still rises on an offline tap, so a tap counts even when it opens nothing.
        assertEquals(1, activity.counter);
    }

    @Test
    public void bannerLoadsAndTheInterstitialComesOnEveryThirdOpenedPage() {
        assertTrue(ShadowLog.getLogsForTag("Ads").stream().anyMatch(l -> l.msg.equals("Banner ad requested")));
        // The third and sixth opened pages each show one interstitial.
        List<Integer> shownAfterEachOpen = Arrays.asList(0, 0, 1, 1, 1, 2);
        for (int open = 0; open < 6; open++) {
            tap(open);
            assertEquals(shownAfterEachOpen.get(open).intValue(), interstitialsShown());
        }
    }

    @Test
    public void typingInTheSearchFieldFiltersTheGrid() {
        activity.findViewById(androidx.appcompat.R.id.search_button).performClick();
        TextView field = activity.findViewById(androidx.appcompat.R.id.search_src_text);
        field.setText("page-1");
        // "page-1" matches Page-1 and Page-10 to Page-19, which is 11 of the 36, so the filter
        // ignores case.
        assertEquals(11, activity.recyclerView.getAdapter().getItemCount());
        field.setText("");
        assertEquals(36, activity.recyclerView.getAdapter().getItemCount());
    }

    @Test
    public void shareOffersTheStoreLink() {
        Intent send = chosenFromMenu(R.id.share);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT)
                .contains("https://play.google.com/store/apps/details?id=com.syvarix.dtmf_decoder"));
    }

    @Test
    public void contactWritesAMailToTheContactAddress() {
        Intent mail = chosenFromMenu(R.id.contact);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        // The data holds only the mailto: scheme, and the address travels in EXTRA_EMAIL.
        assertEquals("mailto:", mail.getDataString());
        assertEquals("contact@mail.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
    }

    @Test
    public void privacyOpensThePolicyPage() {
        shadowOf(activity).clickMenuItem(R.id.privacy);
        WebViewActivity page = startFrom(shadowOf(activity).getNextStartedActivity(), WebViewActivity.class);
        assertEquals("Privacy Policy", page.getSupportActionBar().getTitle().toString());
        assertEquals("http://docs.example/Privacy_policy.html", shadowOf(page.webView).getLastLoadedUrl());
    }
}
