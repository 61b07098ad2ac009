package it.bratetro.winetplus;

import org.junit.runner.Description;
import org.junit.runner.notification.RunListener;

/**
 * Set in surefire before any test: Crashlytics, which the app sets up, ends the JVM on an uncaught
 * background exception when no default handler came before it, and Firebase Sessions throws one
 * under Robolectric (its service binds to nothing there). The exception is reported instead.
 */
public class BackgroundExceptions extends RunListener {

    @Override
    public void testRunStarted(Description description) {
        // Installed when the run starts, so it is already the default handler when the app sets up
        // crash reporting. Each uncaught exception is printed and the run goes on.
        Thread.setDefaultUncaughtExceptionHandler(
                (thread, e) -> System.err.println("Uncaught in " + thread.getName() + ": " + e));
    }
}
