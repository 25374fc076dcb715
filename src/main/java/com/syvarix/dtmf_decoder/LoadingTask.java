package com.syvarix.dtmf_decoder;

import android.os.AsyncTask;
import android.util.Log;

public class LoadingTask extends AsyncTask<String, Integer, Integer> {

    private final LoadingTaskFinishedListener finishedListener;

    public LoadingTask(LoadingTaskFinishedListener finishedListener) {
        this.finishedListener = finishedListener;
    }

    @Override
    protected Integer doInBackground(String... args) {

        // At least one argument is required, or args[0] throws ArrayIndexOutOfBoundsException.
        Log.i("Tutorial", "Starting task with url: " + args[0]);

        if (resourcesDontAlreadyExist()) {
            // Download the resources.
            downloadResources();
        }

        return 1234;
    }

    private void downloadResources() {
        for (int i = 0; i < 5; i++) {
            // Publishes 0, 20, 40, 60 and 80 percent. Because i stays below 5, 100 is never
            // published.
            publishProgress((int) ((i / (float) 5) * 100));
            // Do some long loading things
            try { Thread.sleep(1000); } catch (InterruptedException ignore) {}
        }
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        super.onProgressUpdate(values);
    }

    /** The system calls this to perform work in the UI thread and delivers
     * the result from doInBackground() */
    @Override
    protected void onPostExecute(Integer result) {
        // Runs on the UI thread only if the task was not cancelled, so a cancelled task never
        // notifies the listener. finishedListener must not be null.
        super.onPostExecute(result);
        // This is called when doInBackground() is finished
        finishedListener.onTaskFinished();
    }

    // Returns true if the resources don't already exist, and therefore need to
    // be downloaded.
    private boolean resourcesDontAlreadyExist() {
        return true;
    }

    public interface LoadingTaskFinishedListener {
        void onTaskFinished();
    }
}
