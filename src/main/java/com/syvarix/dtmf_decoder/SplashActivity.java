/*
 * Starts LoadingTask in onCreate with the base document address and passes itself as the listener.
 * The task then calls onTaskFinished, which opens MainActivity.
 */
package com.syvarix.dtmf_decoder;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The app's start: runs LoadingTask and, once it has finished, opens the grid.
 */
public class SplashActivity extends AppCompatActivity implements LoadingTask.LoadingTaskFinishedListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new LoadingTask(this).execute("http://docs.example/eppdf/dtfm-decoder/");
    }

    @Override
    public void onTaskFinished() {
        startActivity(new Intent(SplashActivity.this, MainActivity.class));
        // Finishing removes the splash, so Back from the grid does not return to it.
        finish();
    }
}
