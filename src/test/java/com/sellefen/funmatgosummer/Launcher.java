/*
 * A command-line driver runs the app under Robolectric. main runs the class's single test through
 * JUnit and prints any failure traces. The test copies saved storage into the app's data
 * directory, then creates the device. A daemon thread queues lines from standard input. The main
 * loop idles the device, prints its events, holds back commands during a wait, then runs one
 * queued command. On quit, or once the activity finishes, the data directory is copied back so the
 * next start resumes from it.
 */
package com.sellefen.funmatgosummer;

import android.app.PendingIntent;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * The start command: runs MainActivity in its host, Robolectric, as a device would, and takes
 * one command a line from standard input (see the README).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w720dp-h1280dp-mdpi", shadows = DeviceSurface.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launcher
{
	public static void main(String[] args)
	{
		// Running through JUnit lets the Robolectric runner named on the class build the Android
		// environment the test needs.
		Result result = JUnitCore.runClasses(Launcher.class);
		for(Failure failure : result.getFailures())
			System.out.println(failure.getTrace());
		// The exit code is 0 only when the run had no failures.
		System.exit(result.wasSuccessful() ? 0 : 1);
	}

	/**
	 * Copies recursively and replaces existing files. A path that is neither a file nor a
	 * directory, such as a missing storage folder on a first start, copies nothing.
	 */
	private static void copy(File from, File to) throws IOException
	{
		if(from.isDirectory())
		{
			to.mkdirs();
			for(File file : from.listFiles())
				copy(file, new File(to, file.getName()));
		}
		else if(from.isFile())
			Files.copy(from.toPath(), to.toPath(), StandardCopyOption.REPLACE_EXISTING);
	}

	@Test
	public void run() throws Exception
	{
		BlockingQueue<String> commands = new LinkedBlockingQueue<>();
		// Reading blocks, so it runs off the main loop, which has to keep idling the device. At
		// end of input, or on a read error, a "quit" is queued so the state is still saved.
		Thread reader = new Thread(() -> {
			try
			{
				BufferedReader in = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
				String line;
				while((line = in.readLine()) != null)
					commands.add(line);
			}
			catch(Exception e)
			{
			}
			commands.add("quit");
		});
		// A daemon thread blocked in a read does not keep the JVM alive.
		reader.setDaemon(true);
		reader.start();

		// The app's storage stays on this machine between starts, as on a device.
		File storage = new File("target/device");
		File dataDir = RuntimeEnvironment.getApplication().getDataDir();
		// Done before the Device is created, so the app sees the earlier storage when it starts.
		copy(storage, dataDir);
		Device device = new Device(true);
		System.out.println("started; commands: tap X Y, press X Y, release X Y, drag X1 Y1 X2 Y2, back, wait MS, shot FILE, result ok|cancel, push TITLE BODY, open, token, quit");
		// Time in milliseconds before which no command is read. Zero means no wait.
		long waitUntil = 0;
		while(true)
		{
			// Runs on every pass, even during a wait, so the app keeps running and its events
			// still print.
			device.idle();
			for(String event : device.events)
				System.out.println(event);
			device.events.clear();
			if(device.activity.isFinishing())
				System.out.println("app finished");
			else if(System.currentTimeMillis() < waitUntil)
			{
				// During a wait the loop only sleeps and idles; commands stay queued.
				Thread.sleep(10);
				continue;
			}
			// A finished app turns the next pass into a quit. The 20 ms poll keeps the loop idling
			// when no input comes.
			String line = device.activity.isFinishing() ? "quit" : commands.poll(20, TimeUnit.MILLISECONDS);
			if(line == null || line.trim().isEmpty())
				continue;
			System.out.println("> " + line);
			// A push's body may hold spaces.
			String[] word = line.trim().split("\\s+", line.trim().startsWith("push ") ? 3 : 0);
			try
			{
				switch(word[0])
				{
					case "tap":
						device.touch(MotionEvent.ACTION_DOWN, Float.parseFloat(word[1]), Float.parseFloat(word[2]));
						// Down, 100 ms, up, then 100 ms in which no new command is read.
						Thread.sleep(100);
						device.touch(MotionEvent.ACTION_UP, Float.parseFloat(word[1]), Float.parseFloat(word[2]));
						waitUntil = System.currentTimeMillis() + 100;
						break;
					case "press":
						device.touch(MotionEvent.ACTION_DOWN, Float.parseFloat(word[1]), Float.parseFloat(word[2]));
						break;
					case "release":
						device.touch(MotionEvent.ACTION_UP, Float.parseFloat(word[1]), Float.parseFloat(word[2]));
						break;
					case "drag":
						device.drag(Float.parseFloat(word[1]), Float.parseFloat(word[2]), Float.parseFloat(word[3]), Float.parseFloat(word[4]));
						waitUntil = System.currentTimeMillis() + 100;
						break;
					case "back":
						device.back();
						break;
					case "wait":
						waitUntil = System.currentTimeMillis() + Long.parseLong(word[1]);
						break;
					case "shot":
						device.shot(word[1]);
						System.out.println("saved " + word[1]);
						break;
					case "result":
						// Any word other than "ok" answers as a cancel.
						device.result(word[1].equals("ok"));
						break;
					case "push":
						// A push with only a title gets an empty body.
						device.push(word[1], word.length > 2 ? word[2] : "");
						break;
					case "open":
						device.openNotification();
						break;
					case "token":
						System.out.println("new token: " + device.newToken());
						break;
					case "quit":
						Thread.sleep(500);
						// Copies the app's data back, so the next start loads it.
						copy(dataDir, storage);
						return;
					default:
						System.out.println("unknown command: " + word[0]);
				}
			}
			catch(PendingIntent.CanceledException | RuntimeException e)
			{
				System.out.println("bad command: " + line + " (" + e + ")");
			}
		}
	}
}
