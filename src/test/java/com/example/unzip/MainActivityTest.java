/*
 * Launches MainActivity under Robolectric and checks that the first launch unpacks data.zip, sets
 * the isUnzip preference and then hands over to Unity's player activity. A set flag skips the
 * unpack, and a failed unpack leaves the flag false. Each test waits for the activity to finish,
 * then runs pending main-looper work before asserting.
 */
package com.example.unzip;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;
import java.io.File;
import java.nio.file.Files;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	private final Context context = RuntimeEnvironment.getApplication();
	private final SharedPreferences sp = context.getSharedPreferences("sp_demo", Context.MODE_PRIVATE);
	/**
	 * The folder every test expects the assets to be unpacked into.
	 */
	private final File out = new File(Environment.getExternalStorageDirectory(), "Android/data/com.daltebex.simonscatrunner");
	private final File file = new File(out, "data/readme.txt");
	private static final String DATA = "Placeholder for the game data.\n";

	private void launchOpensPlayer() throws Exception
	{
		Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		// Waits up to 500 × 10 ms, about 5 seconds, and stops early once finish has been called.
		for (int i = 0; i < 500 && !activity.isFinishing(); i++)
			Thread.sleep(10);
		shadowOf(getMainLooper()).idle();
		assertTrue(activity.isFinishing());
		assertEquals("com.unity3d.player.UnityPlayerActivity", shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void firstLaunchUnpacks() throws Exception
	{
		launchOpensPlayer();
		// A dialog was shown during the unpack and dismissed afterwards.
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		assertEquals(DATA, Files.readString(file.toPath()));
		assertTrue(sp.getBoolean("isUnzip", false));
	}

	@Test
	public void laterLaunchSkipsUnpack() throws Exception
	{
		sp.edit().putBoolean("isUnzip", true).commit();
		launchOpensPlayer();
		// Null means no dialog was shown at all.
		assertNull(ShadowDialog.getLatestDialog());
		assertFalse(out.exists());
	}

	@Test
	public void failedUnpackLeavesFlagFalse() throws Exception
	{
		// A plain file at the target path blocks making the folder, so unpacking fails.
		out.getParentFile().mkdirs();
		out.createNewFile();
		launchOpensPlayer();
		assertFalse(sp.getBoolean("isUnzip", false));
	}

	@Test
	public void unZipKeepsOrOverwrites() throws Exception
	{
		file.getParentFile().mkdirs();
		Files.writeString(file.toPath(), "old");
		// Passing false keeps the existing "old" text, and passing true replaces it.
		UnzipAssets.unZip(context, "data.zip", out.getPath(), false);
		assertEquals("old", Files.readString(file.toPath()));
		UnzipAssets.unZip(context, "data.zip", out.getPath(), true);
		assertEquals(DATA, Files.readString(file.toPath()));
	}
}
