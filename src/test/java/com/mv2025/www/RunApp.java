package com.mv2025.www;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/** Starts the app under Robolectric from a plain main method (see FirstScreen). */
public final class RunApp {
    public static void main(String[] args) {
        // Runs only FirstScreen and prints each failure's trace to standard error.
        Result result = JUnitCore.runClasses(FirstScreen.class);
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        // The exit code is 0 on success and 1 otherwise, so a script can check the run.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
