/*
 * Runs AsyncTask subclasses on one static single-thread executor shared by every TaskRunner, so
 * background work runs one task at a time in submission order. Subclasses supply runInBackground
 * and may override onSuccess, which runs after it on the main thread.
 */
package app.ui.anim;

import android.annotation.TargetApi;
import android.os.AsyncTask;
import android.os.Build;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class TaskRunner {

    public final static ExecutorService executor;

    static {
        executor = Executors.newSingleThreadExecutor();
    }

    /**
     * Null tasks are ignored. As with any AsyncTask, a task instance can be executed only once.
     */
    public void execute(BackgroundTask task) {
        if (task == null) {
            return;
        }
        task.executeOnExecutor(executor);
    }

    public void cancel(BackgroundTask task) {
        if (task == null) {
            return;
        }
        // Passing true allows the worker thread to be interrupted. AsyncTask then delivers
        // onCancelled instead of onPostExecute, so onSuccess is not called.
        task.cancel(true);
    }

    public abstract static class BackgroundTask extends AsyncTask<Void, Void, Void> {

        public abstract void runInBackground();

        @Override
        public final Void doInBackground(Void... params) {
            runInBackground();
            return null;
        }

        @Override
        public final void onPostExecute(Void result) {
            super.onPostExecute(result);
            onSuccess();
        }

        public void onSuccess() {

        }

        @Override
        public void onCancelled() {

        }

        /**
         * This final override passes through to AsyncTask, which calls the no-argument onCancelled
         * that subclasses may override.
         */
        @TargetApi(Build.VERSION_CODES.HONEYCOMB)
        @Override
        public final void onCancelled(Void aVoid) {
            super.onCancelled(aVoid);
        }
    }
}
