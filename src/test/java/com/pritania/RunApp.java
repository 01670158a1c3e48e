package com.pritania;

import android.app.Activity;
import android.app.Dialog;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import backend.Backend;

/**
 * The start, not a test (Surefire's default includes skip its name): launches the app as Android
 * does, against the backend stand-in, acts as a new user, and prints each screen it reaches.
 * Run it with: mvn test -Dtest=RunApp
 */
@RunWith(RobolectricTestRunner.class)
public class RunApp {
    @Rule
    public final AppDriver driver = new AppDriver();

    @Test
    public void run() throws Exception {
        System.out.println("backend stand-in at " + driver.backend.url());
        Activity splash = driver.launch();
        show(splash);
        driver.agree();
        System.out.println("== agreed to the disclaimer; answering the permission prompt: granted");
        driver.answerPermissions(true);
        driver.pass(1);
        show(splash);
        // Counting starts at 2 because one second has already passed since the grant.
        for (int second = 2; second <= 10; second++) {
            driver.pass(1);
            // Only seconds in which a new screen started print anything.
            Activity next = driver.next();
            if (next != null) {
                System.out.println("== after " + second + " s");
                show(next);
            }
        }
        System.out.println("== requests the backend stand-in answered");
        for (Backend.Request request : driver.backend.requests) {
            System.out.println("  " + request.path + " " + request.params);
        }
    }

    private static void show(Activity activity) {
        System.out.println("== " + activity.getClass().getSimpleName() + (activity.isFinishing() ? " (finished)" : ""));
        System.out.print(AppDriver.describe(activity.getWindow().getDecorView()));
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The latest dialog is shared across screens, so its owner is checked to keep an earlier
        // screen's dialog out of this listing.
        if (dialog != null && dialog.isShowing() && dialog.getOwnerActivity() == activity) {
            System.out.println("  dialog:");
            System.out.print(AppDriver.describe(dialog.getWindow().getDecorView()));
        }
    }
}
