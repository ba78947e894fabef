/*
 * Each test builds its own Play (a Halloween applet inside the AppletHost window), drives it with
 * start(), the start button, hand-made key events and single ticks, and then reads the game's and
 * title screen's fields. Play.tick() moves lastTime back 100 ms before each tick, so every tick
 * sees the same step, and started() sets frameDelay to Integer.MAX_VALUE so only the tests advance
 * the game. Tests share nothing but Sprite's static debug flag, which the Ctrl+F5 test switches
 * back off before it ends.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.*;
import static unnamed.Play.*;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Image;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.awt.image.PixelGrabber;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Random;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** One test for each job in JOBS.md, in its order. */
class JobsTest {
	/**
	 * Set by every test, so close() can dispose of that test's window.
	 */
	Play p;

	@AfterEach
	void close() {
		// Each test opens a new host frame, and disposing of it here keeps windows from piling up
		// across the run.
		p.host.dispose();
	}

	@Test
	void titleScreenBouncesGhostsWhileLoading() {
		p = new Play();
		assertEquals("Loading, please wait...", p.screen.startButton.getLabel());
		assertFalse(p.screen.startButton.isEnabled());
		assertEquals(5, p.screen.sprites.length);
		p.applet.start();
		Ghost ghost = p.screen.sprites[0];
		// The floor is the height of the screen's first child less the ghost's height. The ghost
		// starts one pixel above it, moving down 5 per step.
		int floor = p.screen.getComponent(0).getHeight() - ghost.getHeight();
		ghost.setY(floor - 1);
		ghost.setDy(5);
		// The title screen animates on its own, so the test waits 300 ms instead of ticking.
		sleep(300);
		assertTrue(ghost.getY() < floor && ghost.getY() > floor - 20, "bounced off the floor");
	}

	@Test
	void loadingFillsTheBarAndEnablesTheButton() {
		p = new Play();
		p.applet.start();
		// A maximum and a value that are both 31 mean the bar is full once start() returns.
		assertEquals(31, p.screen.progressBar.maxValue);
		assertEquals(31, p.screen.progressBar.value);
		assertEquals("Ready! ", p.screen.progressBar.label);
		assertEquals("Click Here to Play", p.screen.startButton.getLabel());
		assertTrue(p.screen.startButton.isEnabled());
		assertEquals(64, p.game.player.getWidth());
		assertEquals(24, p.game.enemyFrames[0].getWidth(null));
	}

	@Test
	void homepageLinkHoversAndAsksTheHost() {
		p = new Play();
		// The screen's second child is a container whose first child is the link.
		LinkLabel link = (LinkLabel) ((Container) p.screen.getComponent(1)).getComponent(0);
		link.dispatchEvent(new MouseEvent(link, MouseEvent.MOUSE_ENTERED, 0, 0, 5, 5, 0, false));
		assertTrue(paints(link, Color.magenta));
		link.dispatchEvent(new MouseEvent(link, MouseEvent.MOUSE_EXITED, 0, 0, 5, 5, 0, false));
		assertTrue(paints(link, Color.blue));
		PrintStream out = System.out;
		ByteArrayOutputStream shown = new ByteArrayOutputStream();
		// AppletHost.showDocument only prints, so System.out is swapped to capture the request.
		// The finally block puts it back even if the dispatch throws.
		System.setOut(new PrintStream(shown));
		try {
			link.dispatchEvent(new MouseEvent(link, MouseEvent.MOUSE_CLICKED, 0, 0, 5, 5, 1, false));
		}
		finally {
			System.setOut(out);
		}
		assertTrue(shown.toString().contains("http://www.nightfallgames.example in WorldTree"));
	}

	@Test
	void startButtonShowsReadyThenRuns() {
		p = started();
		assertTrue(p.game.isVisible());
		assertTrue(p.screen.started);
		// started() waits for stateStart to be set, so the game is still in READY with its
		// starting texts.
		assertEquals(READY, p.game.state);
		assertEquals("Score: 0", p.game.scoreText);
		assertEquals("100%", p.game.healthText);
		assertEquals("x2", p.game.multiplierText);
		p.running();
		assertEquals(RUNNING, p.game.state);
		// The host's status line holds whatever the game last passed to showStatus.
		assertTrue(p.host.status.getText().startsWith("fps="));
	}

	@Test
	void keysMoveTheWitchAndTheEdgesHoldHer() {
		p = started().running();
		Player witch = p.game.player;
		p.press(KeyEvent.VK_LEFT);
		// Pressing Left sets dx to -9. Releasing it sets dx back to 0 while facing stays LEFT.
		assertEquals(-9, witch.getDx());
		assertEquals(Paddle.LEFT, witch.facing);
		p.release(KeyEvent.VK_LEFT);
		assertEquals(0, witch.getDx());
		assertEquals(Paddle.LEFT, witch.facing);
		p.press(KeyEvent.VK_X);
		assertEquals(9, witch.getDy());
		p.release(KeyEvent.VK_X);
		assertEquals(0, witch.getDy());
		witch.setPosition(500, 400);
		p.tick();
		// One tick clamps a witch placed past the corner to x = 432 - 64 = 368 and y = 296 - 40 =
		// 256.
		assertEquals(432 - 64, witch.getX());
		assertEquals(296 - 40, witch.getY());
		witch.setPosition(-100, -100);
		p.tick();
		assertEquals(0, witch.getX());
		assertEquals(0, witch.getY());
	}

	@Test
	void spaceDropsOneBulletPerPressAndAHitScores() {
		p = started().running();
		p.press(KeyEvent.VK_SPACE);
		p.press(KeyEvent.VK_SPACE);
		// Two presses with no release in between leave only one live sprite of type 2.
		assertEquals(1, p.count(2));
		// A still type 3 enemy at (89, 80) is expected to meet the new shot on the next tick. That
		// scores 20, removes the shot and leaves one type 8 sprite.
		p.game.world.add(new AnimatedSprite(3, p.game.enemyFrames, 89, 80, 0, 0));
		p.tick();
		assertEquals(20, p.game.score);
		assertEquals(0, p.count(2));
		assertEquals(1, p.count(8));
		ExpiringAnimation blast = new ExpiringAnimation(-1, p.game.explosionFrames, 1, 0, 0, 0, 4);
		blast.update(5);
		assertFalse(blast.isDead());
		// Releasing Space re-arms it. The count is 1 again because the first shot is already dead.
		p.release(KeyEvent.VK_SPACE);
		p.press(KeyEvent.VK_SPACE);
		assertEquals(1, p.count(2));
	}

	@Test
	void enemiesComeFromTheRightAndKillOnTouch() {
		p = started().running();
		MovingSprite spawned = null;
		// Polls for up to 100 ticks (10 s of game time) for a sprite of a type above 2 other than
		// 7. If none appears, spawned stays null and getX() throws.
		for (int i = 0; i < 100 && spawned == null; i++) {
			p.tick();
			for (int j = 0; j < p.game.world.objects.size(); j++) {
				MovingSprite s = (MovingSprite) p.game.world.objects.elementAt(j);
				if (s.getType() > 2 && s.getType() != 7) {
					spawned = s;
				}
			}
		}
		assertEquals(432, spawned.getX());
		assertEquals(-5, spawned.getDx());
		Player witch = p.game.player;
		// A type 4 sprite laid over the witch costs a life on the next tick, so the multiplier
		// text drops from x2 to x1.
		p.game.world.add(new ImageSprite(4, p.game.images[8], witch.getX() + 20, witch.getY() + 5, 0, 0));
		p.tick();
		assertEquals("x1", p.game.multiplierText);
	}

	@Test
	void theBatFollowsAndDrainsHealth() {
		p = started().running();
		Chaser bat = p.game.chaser;
		int x = bat.getX(), y = bat.getY();
		p.tick();
		// In one tick the bat moves one pixel left and one down from wherever it started.
		assertEquals(x - 1, bat.getX());
		assertEquals(y + 1, bat.getY());
		bat.setPosition(p.game.player.getX() + 20, p.game.player.getY() + 10);
		p.tick();
		// Overlapping the witch for one tick takes 2 health, from 100 to 98.
		assertEquals(98, p.game.player.getHealth());
		assertEquals("98%", p.game.healthText);
	}

	@Test
	void threeLivesThenGameOverAndEnterPlaysAgain() {
		p = started().running();
		Sprite reaper = new ImageSprite(4, p.game.images[8], 0, 0, 0, 0);
		p.game.onCollision(new SpriteEvent(reaper, p.game.player));
		assertEquals("x1", p.game.multiplierText);
		assertEquals("100%", p.game.healthText);
		p.game.onCollision(new SpriteEvent(reaper, p.game.player));
		// The second hit leaves x0 and goes back to READY. The third ends the game.
		assertEquals("x0", p.game.multiplierText);
		assertEquals(READY, p.game.state);
		p.game.onCollision(new SpriteEvent(reaper, p.game.player));
		assertEquals(GAMEOVER, p.game.state);
		p.press(KeyEvent.VK_SPACE);
		// Space is ignored in GAMEOVER; only Enter restarts, with 3 lives and x2.
		assertEquals(GAMEOVER, p.game.state);
		p.press(KeyEvent.VK_ENTER);
		assertEquals(READY, p.game.state);
		assertEquals(3, p.game.remaining);
		assertEquals("x2", p.game.multiplierText);
	}

	@Test
	void pauseStopsTheGameClock() {
		p = started().running();
		long origin = p.game.clockStart;
		p.press(KeyEvent.VK_P);
		assertEquals(PAUSED, p.game.state);
		long time = p.game.gameTime;
		// Moving both stateStart and lastTime back 5000 ms stands for five seconds spent paused.
		// gameTime must not move during that tick.
		p.game.stateStart -= 5000;
		p.game.lastTime -= 5000;
		p.tick();
		assertEquals(time, p.game.gameTime);
		p.press(KeyEvent.VK_P);
		assertEquals(RUNNING, p.game.state);
		// Unpausing pushes clockStart forward by at least the paused time, so the pause does not
		// count toward game time.
		assertTrue(p.game.clockStart >= origin + 5000);
		p.tick();
		assertNotEquals("fps=0", p.host.status.getText());
	}

	@Test
	void escapeOrQEndsTheGame() {
		p = started().running();
		p.press(KeyEvent.VK_ESCAPE);
		assertEquals(GAMEOVER, p.game.state);
		p.press(KeyEvent.VK_ENTER);
		// Enter starts a new game, and Q ends it again.
		p.press(KeyEvent.VK_Q);
		assertEquals(GAMEOVER, p.game.state);
	}

	@Test
	void ctrlF5OutlinesTheCollisionBounds() {
		p = started().running();
		p.press(KeyEvent.VK_F5, KeyEvent.CTRL_MASK);
		try {
			BufferedImage img = new BufferedImage(432, 296, BufferedImage.TYPE_INT_RGB);
			p.game.player.draw(img.getGraphics());
			assertEquals(0xffffff, img.getRGB(p.game.player.getBounds().x, p.game.player.getBounds().y) & 0xffffff);
		}
		finally {
			// Runs even if an assertion fails. Debug is static on Sprite and would otherwise stay
			// on for later tests.
			p.press(KeyEvent.VK_F5, KeyEvent.CTRL_MASK);
		}
		assertFalse(Sprite.isDebug());
	}

	@Test
	void lightningAndDriftingClouds() {
		p = started().running();
		// A Random whose nextDouble() is always 0.99 makes the lightning light on the next tick.
		p.game.random = new Random() {
			public double nextDouble() {
				return 0.99;
			}
		};
		StaticSprite cloud = p.game.topBanner;
		// A cloud just past the left edge wraps to x = 432 in one tick.
		cloud.setX(-cloud.getWidth());
		p.tick();
		assertTrue(p.game.lightning.isLit());
		assertEquals(432, cloud.getX());
	}

	@Test
	void everyThirtySecondsSpawnsComeFaster() {
		p = started().running();
		// Just over 30 s of game time moves speedStep from -5 to -6. Starting from -9, the next 30
		// s is expected to give -5 and a bat speed of 3.
		p.game.clockStart -= 30001;
		p.tick();
		assertEquals(-6, p.game.speedStep);
		p.game.speedStep = -9;
		p.game.clockStart -= 30000;
		p.tick();
		assertEquals(-5, p.game.speedStep);
		assertEquals(3, p.game.chaser.speed);
	}

	@Test
	void filtersMakePickupsHalfTransparentAndScaleBrightness() throws Exception {
		p = new Play();
		p.applet.start();
		// The top-left pixel of the first ghost frame has alpha 127; >>> 24 reads the alpha byte
		// unsigned.
		assertEquals(127, pixel(p.game.ghostFrames[0]) >>> 24);
		// Red 0xc8 = 200 becomes 300 and is capped at 0xff, green 0x64 = 100 becomes 150 = 0x96,
		// blue stays 0 and alpha 0x80 is kept.
		assertEquals(0x80ff9600, new BrightnessFilter(1.5).filterRGB(0, 0, 0x80c86400));
	}

	/**
	 * Paints the component into an opaque image and scans every pixel for an exact match.
	 * TYPE_INT_RGB reads back with alpha 0xff, so only opaque colors can match.
	 */
	static boolean paints(Component c, Color color) {
		BufferedImage img = new BufferedImage(c.getWidth(), c.getHeight(), BufferedImage.TYPE_INT_RGB);
		c.paint(img.getGraphics());
		for (int x = 0; x < img.getWidth(); x++) {
			for (int y = 0; y < img.getHeight(); y++) {
				if (img.getRGB(x, y) == color.getRGB()) {
					return true;
				}
			}
		}
		return false;
	}

	static int pixel(Image image) throws InterruptedException {
		int[] rgb = new int[1];
		// Grabs the single top-left pixel as a default ARGB int. grabPixels() blocks until the
		// image has produced it.
		new PixelGrabber(image, 0, 0, 1, 1, rgb, 0, 1).grabPixels();
		return rgb[0];
	}
}
