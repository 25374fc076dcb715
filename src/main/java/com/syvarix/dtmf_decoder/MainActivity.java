/*
 * Shows a searchable grid of 36 PDF pages, opens a tapped page in a PDF viewer screen when a
 * connection is present, and shows banner and interstitial ads. onCreate builds the full list and
 * hands it to RecyclerViewAdapter, with the activity as click listener. The search box filters
 * that full list on each keystroke and passes the matches to the adapter. Each opened page goes
 * through displayAds, which counts opens and shows the interstitial on every third one if it has
 * loaded. The options menu offers sharing, an email contact and a privacy page.
 */
package com.syvarix.dtmf_decoder;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.ArrayList;

public class MainActivity extends AppCompatActivity implements RecyclerViewAdapter.ItemListener {

    RecyclerViewAdapter adapter;
    RecyclerView recyclerView;
    /**
     * The full, unfiltered list; filter always searches this one, so both narrowing and widening a
     * query work from the complete set.
     */
    ArrayList<DataModel> arrayList;
    private InterstitialAd mInterstitialAd;
    /**
     * Counts page opens since the last interstitial attempt; it runs from 1 to 3 and displayAds
     * resets it to 1.
     */
    int counter = 1;
    private AdView mAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // The completion callback is empty, so the ad loads below are requested without waiting
        // for initialization to finish.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        // The first interstitial request; displayAds requests the next one after each show.
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        mInterstitialAd.loadAd(new AdRequest.Builder().build());

        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        // The banner is requested once here and is not reloaded elsewhere in this class.
        mAdView.loadAd(adRequest);

        recyclerView = findViewById(R.id.recyclerView);
        arrayList = new ArrayList<>();

        // Every entry shares the same icon and color and differs only in its title and PDF file
        // name; onItemClick appends the file name to a base URL.
        arrayList.add(new DataModel("Page-1", R.drawable.file_format_pdf, "#09A9FF", "page-1.pdf"));
        arrayList.add(new DataModel("Page-2", R.drawable.file_format_pdf, "#09A9FF", "page-2.pdf"));
        arrayList.add(new DataModel("Page-3", R.drawable.file_format_pdf, "#09A9FF", "page-3.pdf"));
        arrayList.add(new DataModel("Page-4", R.drawable.file_format_pdf, "#09A9FF", "page-4.pdf"));
        arrayList.add(new DataModel("Page-5", R.drawable.file_format_pdf, "#09A9FF", "page-5.pdf"));
        arrayList.add(new DataModel("Page-6", R.drawable.file_format_pdf, "#09A9FF", "page-6.pdf"));
        arrayList.add(new DataModel("Page-7", R.drawable.file_format_pdf, "#09A9FF", "page-7.pdf"));
        arrayList.add(new DataModel("Page-8", R.drawable.file_format_pdf, "#09A9FF", "page-8.pdf"));
        arrayList.add(new DataModel("Page-9", R.drawable.file_format_pdf, "#09A9FF", "page-9.pdf"));
        arrayList.add(new DataModel("Page-10", R.drawable.file_format_pdf, "#09A9FF", "page-10.pdf"));
        arrayList.add(new DataModel("Page-11", R.drawable.file_format_pdf, "#09A9FF", "page-11.pdf"));
        arrayList.add(new DataModel("Page-12", R.drawable.file_format_pdf, "#09A9FF", "page-12.pdf"));
        arrayList.add(new DataModel("Page-13", R.drawable.file_format_pdf, "#09A9FF", "page-13.pdf"));
        arrayList.add(new DataModel("Page-14", R.drawable.file_format_pdf, "#09A9FF", "page-14.pdf"));
        arrayList.add(new DataModel("Page-15", R.drawable.file_format_pdf, "#09A9FF", "page-15.pdf"));
        arrayList.add(new DataModel("Page-16", R.drawable.file_format_pdf, "#09A9FF", "page-16.pdf"));
        arrayList.add(new DataModel("Page-17", R.drawable.file_format_pdf, "#09A9FF", "page-17.pdf"));
        arrayList.add(new DataModel("Page-18", R.drawable.file_format_pdf, "#09A9FF", "page-18.pdf"));
        arrayList.add(new DataModel("Page-19", R.drawable.file_format_pdf, "#09A9FF", "page-19.pdf"));
        arrayList.add(new DataModel("Page-20", R.drawable.file_format_pdf, "#09A9FF", "page-20.pdf"));
        arrayList.add(new DataModel("Page-21", R.drawable.file_format_pdf, "#09A9FF", "page-21.pdf"));
        arrayList.add(new DataModel("Page-22", R.drawable.file_format_pdf, "#09A9FF", "page-22.pdf"));
        arrayList.add(new DataModel("Page-23", R.drawable.file_format_pdf, "#09A9FF", "page-23.pdf"));
        arrayList.add(new DataModel("Page-24", R.drawable.file_format_pdf, "#09A9FF", "page-24.pdf"));
        arrayList.add(new DataModel("Page-25", R.drawable.file_format_pdf, "#09A9FF", "page-25.pdf"));
        arrayList.add(new DataModel("Page-26", R.drawable.file_format_pdf, "#09A9FF", "page-26.pdf"));
        arrayList.add(new DataModel("Page-27", R.drawable.file_format_pdf, "#09A9FF", "page-27.pdf"));
        arrayList.add(new DataModel("Page-28", R.drawable.file_format_pdf, "#09A9FF", "page-28.pdf"));
        arrayList.add(new DataModel("Page-29", R.drawable.file_format_pdf, "#09A9FF", "page-29.pdf"));
        arrayList.add(new DataModel("Page-30", R.drawable.file_format_pdf, "#09A9FF", "page-30.pdf"));
        arrayList.add(new DataModel("Page-31", R.drawable.file_format_pdf, "#09A9FF", "page-31.pdf"));
        arrayList.add(new DataModel("Page-32", R.drawable.file_format_pdf, "#09A9FF", "page-32.pdf"));
        arrayList.add(new DataModel("Page-33", R.drawable.file_format_pdf, "#09A9FF", "page-33.pdf"));
        arrayList.add(new DataModel("Page-34", R.drawable.file_format_pdf, "#09A9FF", "page-34.pdf"));
        arrayList.add(new DataModel("Page-35", R.drawable.file_format_pdf, "#09A9FF", "page-35.pdf"));
        arrayList.add(new DataModel("Page-36", R.drawable.file_format_pdf, "#09A9FF", "page-36.pdf"));

        // The activity passes itself as the adapter's ItemListener, so taps arrive in onItemClick.
        adapter = new RecyclerViewAdapter(MainActivity.this, arrayList, this);
        recyclerView.setAdapter(adapter);

        // On a vertical grid 1080 px wide with no padding, this gives 1080 / 500 = 2 columns.
        AutoFitGridLayoutManager layoutManager = new AutoFitGridLayoutManager(this, 500 /* The minimum column width in pixels. */);
        recyclerView.setLayoutManager(layoutManager);
    }

    @Override
    public void onItemClick(DataModel item) {
        // The viewer opens only when InternetConnection reports a connection, because it is given
        // a remote URL. Otherwise the custom toast is shown and the ad counter is left unchanged.
        if (InternetConnection.checkConnection(MainActivity.this)) {
            Intent intent = new Intent(MainActivity.this, PDFActivity.class);
            // For the item Page-7, the extras become the base URL plus page-7.pdf and the title
            // Page-7.
            intent.putExtra("url", "http://docs.example/eppdf/dtfm-decoder/"+item.getPdfFile());
            intent.putExtra("title", item.getText());
            startActivity(intent);
            // Only successful opens count toward the next interstitial.
            displayAds();
        } else {
            CustomToast.showToast(MainActivity.this, "Please check your Internet connection", R.drawable.network_check);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu, menu);
        // The search item's action view must be a SearchView in the menu resource, or this cast
        // throws.
        SearchView searchView = (SearchView) menu.findItem(R.id.search).getActionView();
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false leaves submit to the SearchView's default handling; filtering
                // has already happened as the text changed.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Filters on every change, including when the query is cleared. An empty query is
                // contained in every title, so the full list comes back.
                filter(newText);
                return true;
            }
        });
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case R.id.share:
                // Any exception from building or launching the share chooser is caught and
                // ignored, and the method still returns true.
                try {
                    Intent i = new Intent(Intent.ACTION_SEND);
                    i.setType("text/plain");
                    String app_url = "https://play.google.com/store/apps/details?id=" + "com.syvarix.dtmf_decoder";
                    i.putExtra(Intent.EXTRA_SUBJECT, "My application name");
                    i.putExtra(Intent.EXTRA_TEXT, "\nLet me recommend you this application\n\n" + app_url + "\n\n");
                    startActivity(Intent.createChooser(i, "choose one"));
                } catch (Exception e) {
                }
                break;

            case R.id.contact:
                Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
                // Pairing ACTION_SENDTO with a mailto: URI limits the chooser to email apps; the
                // recipient and subject come from the extras.
                emailIntent.setData(Uri.parse("mailto:"));
                emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[] { "contact@mail.example" });
                emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Your Query !!!");
                startActivity(Intent.createChooser(emailIntent, "Email via..."));
                break;

            // As the last case, this branch needs no break.
            case R.id.privacy:
                Intent intent = new Intent(MainActivity.this, WebViewActivity.class);
                intent.putExtra("url", "http://docs.example/Privacy_policy.html");
                intent.putExtra("title", "Privacy Policy");
                startActivity(intent);
        }
        // Returns true for every item, including ids not handled above, so each selection is
        // reported as consumed.
        return true;
    }

    /**
     * Does a case-insensitive substring match against each title in the full list. For the query
     * "page-1" it matches Page-1 and Page-10 through Page-19, 11 items. A fresh list is built each
     * time, so arrayList itself is never changed.
     */
    void filter(String text) {
        ArrayList<DataModel> temp = new ArrayList<>();
        for (DataModel d : arrayList) {
            if (d.getText().toLowerCase().contains(text.toLowerCase())) {
                temp.add(d);
            }
        }
        //update recyclerview
        adapter.updateList(temp);
    }

    /**
     * Trace from counter 1: the first open makes it 2 and the second makes it 3. The third finds
     * 3, shows the ad if it has loaded and resets to 1, so an ad appears at most every third open.
     */
    public void displayAds() {
        if (counter == 3) {
            if (mInterstitialAd.isLoaded()) {
                mInterstitialAd.show();
                // A shown interstitial is used up, so the next one is requested right away for the
                // next third open.
                mInterstitialAd.loadAd(new AdRequest.Builder().build());
                counter = 1;
            } else {
                // The counter resets even when no ad was ready, so this chance is skipped and the
                // next attempt comes three opens later.
                Log.d("TAG", "The interstitial wasn't loaded yet.");
                counter = 1;
            }

        } else {
            counter++;
        }
    }
}
