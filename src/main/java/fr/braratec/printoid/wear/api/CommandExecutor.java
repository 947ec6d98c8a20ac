/*
 * Runs a Runnable on a background thread: each call to execute creates and starts a new thread, so
 * calls are neither queued nor run in order.
 */
package fr.braratec.printoid.wear.api;

import android.support.annotation.NonNull;

public class CommandExecutor extends Thread {

    private final Runnable mRunnable;

    private CommandExecutor(@NonNull Runnable runnable) {

        mRunnable = runnable;

    }

    @Override
    public void run() {

        super.run();
        mRunnable.run();

    }

    public static void execute(@NonNull Runnable runnable) {

        new CommandExecutor(runnable).start();

    }

}
