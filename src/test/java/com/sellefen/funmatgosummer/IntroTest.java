/*
 * Two tests start the app with no game server and drive its intro. The first waits for the intro
 * screen, then checks its first image and the sound and mode values it starts with. The second
 * walks the sign-in prompt, the exit prompt and the exit. The state helper reads the intro's
 * private state field by reflection.
 */
package com.sellefen.funmatgosummer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w720dp-h1280dp-mdpi", shadows = DeviceSurface.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class IntroTest
{
	@Test
	public void theAppStartsAtTheIntroWithItsImagesAndSaves() throws Exception
	{
		Device device = new Device(false);
		assertTrue(device.until(() -> device.screen() instanceof PlayState_INTRO, 500));
		Bitmap[] introImg = (Bitmap[]) Device.field(device.screen(), "introImg");
		assertNotNull(introImg[0]);
		// Start values after a first start: volume 5 and mode 99.
		assertEquals(5, GameInfo.volume);
		assertEquals(99, GameInfo.game_mode);
	}

	@Test
	public void backThenYesExitsFromTheIntro() throws Exception
	{
		Device device = new Device(false);
		// Without a game server the start ends at the sign-in prompt; "no" leads to the intro.
		assertTrue(device.until(() -> state(device) == 12, 500));
		// Tapping the left button on the prompt (state 12) gives the intro's main screen, state 9.
		device.tap(240, 795);
		assertEquals(9, state(device));
		device.back();
		// The exit prompt (11) shows only after a step follows the back press.
		device.step();
		assertEquals(11, state(device));
		// Tapping the right button on the exit prompt finishes the activity.
		device.tap(480, 725);
		assertTrue(device.activity.isFinishing());
	}

	static int state(Device device)
	{
		Object screen = device.screen();
		// Any screen other than the intro gives -1, so waits for an intro state keep polling until
		// the intro appears.
		return screen instanceof PlayState_INTRO ? (Integer) Device.field(screen, "state") : -1;
	}
}
