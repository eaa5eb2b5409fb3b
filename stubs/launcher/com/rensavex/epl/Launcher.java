/*
 * Starts the app in Robolectric as a phone would: a new process, the launcher intent of the
 * package, the splash, and after its delay the activity it opens.
 */
package com.rensavex.epl;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.rensavex.epl.activities.MainActivity;
import com.rensavex.epl.activities.SplashActivity;
import com.rensavex.epl.configs.GlobalValue;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;

public class Launcher {

	private static PausedExecutorService sBackground;

	/**
	 * The app's static state as a new process has it; background tasks wait for waitFor, so that
	 * none outlives its test.
	 */
	public static void newProcess() {
		sBackground = new PausedExecutorService();
		ShadowPausedAsyncTask.overrideExecutor(sBackground);
		GlobalValue.prefs = null;
		GlobalValue.arrRankClubs = null;
		GlobalValue.arrSchedule = null;
	}

	/** Google Play services, as a phone with them has the package. */
	public static void installPlayServices() {
		PackageInfo playServices = new PackageInfo();
		playServices.packageName = "com.google.android.gms";
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(playServices);
	}

	public static SplashActivity startSplash() {
		newProcess();
		Context context = RuntimeEnvironment.getApplication();
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		return Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
	}

	/** The splash, then the activity it has started after 1.5 s. */
	public static ActivityController<MainActivity> launch() {
		SplashActivity splash = startSplash();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
		Intent next = shadowOf(splash).getNextStartedActivity();
		return Robolectric.buildActivity(MainActivity.class, next).setup();
	}

	/** Runs background tasks and the main looper until the condition holds, for at most ten seconds. */
	public static void waitFor(BooleanSupplier condition) {
		long deadline = System.currentTimeMillis() + 10000;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > deadline) {
				throw new AssertionError("timed out");
			}
			sBackground.runAll();
			shadowOf(Looper.getMainLooper()).idle();
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}

	/** The texts a view shows, in order, each followed by a space. */
	public static String texts(View view) {
		if (view instanceof TextView) {
			return ((TextView) view).getText() + " ";
		}
		StringBuilder texts = new StringBuilder();
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				texts.append(texts(((ViewGroup) view).getChildAt(i)));
			}
		}
		return texts.toString();
	}
}
