/*
 * Walks the app screen by screen. start() builds each activity from the intent the last one fired,
 * print() lists its visible texts depth first, and answers() names the views to tap when a screen
 * fires nothing on its own. The main looper is the only clock, so each wait is an idleFor() that
 * lets posted timers and click handlers run. After each step, the next screen is taken from the
 * activity shadow's queue of started intents.
 */
package com.brivatro.clause.christmas.prankcall.fakecall;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import app.language.LanguageAdapter;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the program: launches the manifest's launcher activity with the real Application under
 * Robolectric, runs the main looper, follows each screen the app starts, and prints each screen's
 * class and visible texts. Where a screen waits for the user, it answers as a new user would, so the
 * walk goes from the splash to the home screen; it fails where a screen other than home opens no next
 * screen. Not a test that surefire runs by default: mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
  @Test
  public void start() throws Exception {
    Context app = RuntimeEnvironment.getApplication();
    // Null when the manifest declares no launcher activity, and the loop body then never runs.
    Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    // At most eight screens are built, even if each one keeps starting another.
    for (int screen = 0; intent != null && screen < 8; screen++) {
      @SuppressWarnings("unchecked")
      Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
      Activity a = Robolectric.buildActivity(cls, intent).setup().get();
      // timers such as the splash delay run as the looper's clock moves on
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
      System.out.println("Screen " + cls.getName());
      print(a.getWindow().getDecorView(), "  ");
      // Takes the oldest intent this activity started off the shadow's queue, or null if there is
      // none; any later intents are not followed.
      intent = shadowOf(a).getNextStartedActivity();
      // A screen that waits for the user gets the new user's answer: the first language, then Next
      // through the intro, then Continue past the permissions.
      for (String id : answers(cls.getSimpleName())) {
        // Once a tap has opened the next screen, the remaining answers are not tapped; for
        // example, an intro that moves on after its third Next never gets the fourth.
        if (intent != null) break;
        View v = a.findViewById(a.getResources().getIdentifier(id, "id", a.getPackageName()));
        if (v instanceof RecyclerView) {
          // Row views exist only after a layout pass. Measuring with unspecified specs and laying
          // out at 1080 by 1920 binds row 0, so its holder can be fetched.
          v.measure(0, 0);
          v.layout(0, 0, 1080, 1920);
          v = ((RecyclerView) v).findViewHolderForAdapterPosition(0).itemView;
        }
        System.out.println("  (tap " + id + ")");
        v.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // A tapped language arrives as a new list, diffed on a background thread: wait until it is chosen
        RecyclerView.Adapter<?> list = v.getParent() instanceof RecyclerView ? ((RecyclerView) v.getParent()).getAdapter() : null;
        // Sleeps in real time because the diff runs off the looper, then idles to deliver its
        // result. 200 tries of 25 ms give up after about 5 seconds.
        for (int tries = 0; list instanceof LanguageAdapter && ((LanguageAdapter) list).getSelectedLanguage() == null && tries < 200; tries++) {
          Thread.sleep(25);
          shadowOf(Looper.getMainLooper()).idle();
        }
        intent = shadowOf(a).getNextStartedActivity();
      }
      // Only MainActivity may end the walk without a next screen.
      if (intent == null && cls != MainActivity.class) {
        throw new AssertionError("The start stopped on " + cls.getSimpleName() + ": no next screen");
      }
    }
  }

  private static String[] answers(String screen) {
    switch (screen) {
      case "LanguageActivity": return new String[] {"rvLanguage", "btnDone"};
      case "IntroActivity": return new String[] {"btnNext", "btnNext", "btnNext", "btnNext"};
      case "PermissionActivity": return new String[] {"tvContinue"};
      // Other screens get no taps, so they must move on by themselves within the 5 seconds of
      // looper time.
      default: return new String[0];
    }
  }

  private static void print(View v, String indent) {
    // An INVISIBLE or GONE view hides its whole subtree from the printout.
    if (v.getVisibility() != View.VISIBLE) return;
    if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
      System.out.println(indent + v.getClass().getSimpleName() + ": " + ((TextView) v).getText());
    }
    if (v instanceof ViewGroup) {
      ViewGroup g = (ViewGroup) v;
      // The indent never grows, so the output is flat, in depth-first order.
      for (int i = 0; i < g.getChildCount(); i++) print(g.getChildAt(i), indent);
    }
  }

  /** The same as a plain program, with the test class path. */
  public static void main(String[] args) {
    Result r = JUnitCore.runClasses(StartApp.class);
    r.getFailures().forEach(f -> System.err.println(f.getTrace()));
    // The exit status is 0 only when the test passed.
    System.exit(r.wasSuccessful() ? 0 : 1);
  }
}
