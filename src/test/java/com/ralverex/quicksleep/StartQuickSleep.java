/*
 * Builds the nap screen through its whole start-up and prints its four text views as one console
 * line: minutes, separator, seconds and the button label. It then draws the window's decor view
 * into an ARGB bitmap and saves it as a lossless PNG. Native graphics mode, set on the class, is
 * what lets draw produce real pixels. The qualifiers fix the screen size, so the image has the
 * same dimensions on each run.
 */
package com.ralverex.quicksleep;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The README's start: launches the nap screen, the launcher activity, under Robolectric, prints
 * what it shows and writes it to target/quicknap.png. The plain test run leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartQuickSleep {

	@Test
	public void start() throws Exception {
		QuickNapScreen screen = Robolectric.buildActivity(QuickNapScreen.class).setup().get();
		System.out.println("Quick Sleep: " + text(screen, R.id.minuteText) + text(screen, R.id.sepText)
				+ text(screen, R.id.secondsText) + "  [" + text(screen, R.id.buttonText) + "]");
		View root = screen.getWindow().getDecorView();
		// The width and height come from the layout pass that setup has already run. A zero size
		// would make createBitmap throw.
		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		// The path is relative to the working directory. If the target folder does not exist,
		// FileOutputStream throws.
		File png = new File("target/quicknap.png");
		FileOutputStream out = new FileOutputStream(png);
		// Closing in finally releases the file even if compressing fails.
		try {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		} finally {
			out.close();
		}
		System.out.println("Screen written to " + png.getAbsolutePath());
	}

	private static String text(QuickNapScreen screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}
}
