/*
 * Command-line entry point that runs one JUnit class, named in full as the first argument or
 * StartApp by default. It prints each failure's header and trace, reports where the screens folder
 * is, and exits with 0 when the run succeeds and 1 otherwise.
 */
package com.dordatec.gulfstream;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/**
 * The README's start command: runs the app under Robolectric (its host here) through StartApp,
 * which starts it from its launcher and saves a PNG of each screen under target/screens.
 */
public final class AppMain {

    public static void main(String[] args) throws ClassNotFoundException {
        Class<?> run = args.length > 0 ? Class.forName(args[0]) : StartApp.class;
        Result result = new JUnitCore().run(run);
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTestHeader() + ": " + failure.getTrace());
        }
        System.out.println("Screens written to " + AppLauncher.SCREENS.getAbsolutePath());
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
