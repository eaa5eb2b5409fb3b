/*
 * The start command (README): starts the league server replacement, launches the app from its
 * launcher activity, prints what the main screen shows and saves a picture of it to
 * target/screen.png. Run by `mvn test -Dtest=StartApp`, never by the test command.
 */
package com.rensavex.epl;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v7.app.ActionBar;
import android.view.View;
import android.widget.ListView;

import com.rensavex.epl.activities.MainActivity;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

	@Test
	public void start() throws Exception {
		System.out.println("League server replacement on " + LeagueServer.start());
		Launcher.installPlayServices();

		MainActivity main = Launcher.launch().get();
		ListView table = (ListView) main.findViewById(R.id.lv_list);
		Launcher.waitFor(() -> table.getAdapter() != null && table.getChildCount() > 0);

		ActionBar actionBar = main.getSupportActionBar();
		System.out.println("Title: " + actionBar.getTitle());
		StringBuilder tabs = new StringBuilder("Tabs:");
		for (int i = 0; i < actionBar.getTabCount(); i++) {
			tabs.append(i == actionBar.getSelectedNavigationIndex() ? " [" : " ")
					.append(actionBar.getTabAt(i).getText())
					.append(i == actionBar.getSelectedNavigationIndex() ? "]" : "");
		}
		System.out.println(tabs);
		System.out.println("Table (name, P, W, D, L, GD, PTS):");
		for (int i = 0; i < table.getChildCount(); i++) {
			System.out.println("  " + (i + 1) + ". " + Launcher.texts(table.getChildAt(i)));
		}

		View decor = main.getWindow().getDecorView();
		Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
		decor.draw(new Canvas(bitmap));
		try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Picture of the screen: target/screen.png");
	}
}
