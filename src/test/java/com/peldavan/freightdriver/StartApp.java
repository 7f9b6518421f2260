/*
 * Starts a local backend from a data file, runs the app's launcher activity under Robolectric
 * against it, and prints the visible text of the screen as an indented tree. main passes the
 * backend address and a Robolectric option through system properties before JUnitCore runs launch
 * in the same JVM. After the run it stops the server and exits with a status that reflects whether
 * the run passed.
 */
package com.peldavan.freightdriver;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stub.server.FreightServer;

/**
 * Example, not a test: starts the backend replacement with stubs/server/data.json, then the
 * app as Android starts it (the application, then the manifest's launcher activity) under
 * Robolectric, and prints what the screen shows. Run: mvn -q test-compile exec:java@app
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    private static final int PORT = 18766;

    public static void main(String[] args) throws Exception {
        FreightServer server = FreightServer.start(PORT, "stubs/server/data.json");
        // Set before the JUnit run so it is already in place when the app starts under Robolectric
        // in this JVM.
        System.setProperty("freight.host", "http://127.0.0.1:" + PORT + "/");
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        Result result = new JUnitCore().run(StartApp.class);
        result.getFailures().forEach(f -> System.out.println(f.getTrace()));
        server.stop();
        // Exit status 0 only if launch passed, and 1 otherwise.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void launch() throws Exception {
        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        // The launch intent names the activity that the manifest marks as the launcher, so the
        // screen shown is whichever one that is.
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(pkg);
        // asSubclass throws ClassCastException if the named class is not an Activity.
        Class<? extends Activity> launcher = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, intent).setup().get();
        System.out.println("Screen: " + launcher.getSimpleName());
        print(activity.getWindow().getDecorView(), "");
    }

    private static void print(View view, String indent) {
        // Views that are INVISIBLE or GONE are skipped along with everything under them.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView tv = (TextView) view;
            String text = tv.getText().toString();
            // Only an EditText's hint is shown. For example, an empty EditText with hint "Phone"
            // prints "EditText:  (Phone)", with two spaces because the text is empty.
            String hint = tv instanceof EditText && tv.getHint() != null ? " (" + tv.getHint() + ")" : "";
            if (!text.isEmpty() || !hint.isEmpty()) {
                System.out.println(indent + view.getClass().getSimpleName() + ": " + text + hint);
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                // Each level of nesting adds two spaces of indent.
                print(group.getChildAt(i), indent + "  ");
            }
        }
    }
}
