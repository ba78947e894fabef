/*
 * One started game is shared by the whole class and is reset and run again before each test. Most
 * tests then call onCollision directly with a hand-built SpriteEvent and check the score, health,
 * lives or sprite state that results. The rest build the world, out-code checker, image splitter,
 * filters, flicker and progress bar on their own, away from the running game.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Panel;
import java.awt.image.BufferedImage;
import java.util.TooManyListenersException;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** The rules the jobs rest on. */
class RulesTest {
	static Play p;
	Game game;

	@BeforeAll
	static void open() {
		p = Play.started();
	}

	@AfterAll
	static void close() {
		p.host.dispose();
	}

	@BeforeEach
	void newGame() {
		game = p.game;
		// reset() clears the last test's score and sprites, and running() moves the new game past
		// READY.
		game.reset();
		p.running();
	}

	MovingSprite sprite(int type, int x, int y) {
		// A still sprite of the given type at (x, y), using image 8.
		return new ImageSprite(type, game.images[8], x, y, 0, 0);
	}

	@Test
	void shotsScoreByTypeAndLeaveWhatTheyLeave() {
		Sprite bullet = sprite(2, 0, 0);
		game.onCollision(new SpriteEvent(new PingPongBanner(5, game.ghostFrames, 0, 0, -5), bullet));
		// A type 5 hit by a shot scores 30 and leaves one type 6 sprite behind. A type 4 adds 10,
		// and types 8 and 6 add nothing.
		assertEquals(30, game.score);
		assertEquals(1, p.count(6));
		game.onCollision(new SpriteEvent(sprite(4, 0, 0), bullet));
		assertEquals(40, game.score);
		game.onCollision(new SpriteEvent(sprite(8, 0, 0), bullet));
		game.onCollision(new SpriteEvent(sprite(6, 0, 0), bullet));
		assertEquals(40, game.score);
		assertEquals("Score: 40", game.scoreText);
	}

	@Test
	void aBulletAtTheBottomCostsTen() {
		Sprite bullet = sprite(2, 0, 290);
		// An edge event with flag 2 takes 10 off the score and kills the shot.
		game.onCollision(new SpriteEvent(bullet, 2));
		assertEquals(-10, game.score);
		assertTrue(bullet.isDead());
	}

	@Test
	void aHeadHurtsAndAPotionHealsUpToAHundred() {
		// A type 8 touch halves health to 50, and a type 9 adds 20. From 90 it stops at 100, and
		// no life is lost.
		game.onCollision(new SpriteEvent(sprite(8, 0, 0), game.player));
		assertEquals("50%", game.healthText);
		game.onCollision(new SpriteEvent(sprite(9, 0, 0), game.player));
		assertEquals(70, game.player.getHealth());
		game.player.setHealth(90);
		game.onCollision(new SpriteEvent(sprite(9, 0, 0), game.player));
		assertEquals(100, game.player.getHealth());
		assertEquals(3, game.remaining);
	}

	@Test
	void headsBounceGhostsRiseAwayEnemiesLeaveOnlyWhenPast() {
		MovingSprite head = new Ghost(8, game.headFrames, 0, 290, -5, 22);
		game.onCollision(new SpriteEvent(head, 2));
		// A head at y 290 falling at 22 is turned to dy -15 and set to y = 296 - 16 = 280.
		assertEquals(-15, head.getDy());
		assertEquals(296 - 16, head.getY());
		MovingSprite ghostUp = sprite(6, 0, -30);
		game.onCollision(new SpriteEvent(ghostUp, 1));
		// A sprite with flag 1 survives at y -30 but is killed at -41. The sprite with flag 8
		// works the same way at x -31 and x -33.
		assertFalse(ghostUp.isDead());
		ghostUp.setY(-41);
		game.onCollision(new SpriteEvent(ghostUp, 1));
		assertTrue(ghostUp.isDead());
		MovingSprite enemy = sprite(4, -31, 205);
		game.onCollision(new SpriteEvent(enemy, 8));
		assertFalse(enemy.isDead());
		enemy.setX(-33);
		game.onCollision(new SpriteEvent(enemy, 8));
		assertTrue(enemy.isDead());
	}

	@Test
	void pauseDoesNothingAfterGameOver() {
		game.setGameOver(true);
		game.togglePause();
		assertEquals(Play.GAMEOVER, game.state);
	}

	@Test
	void theWorldDropsTheDeadMasksOutCodesAndTakesOneListener() throws Exception {
		GameWorld world = new GameWorld(2, 2, new OutCodeChecker(new Dimension(432, 296)));
		final int[] flags = new int[1];
		world.setCollisionListener(new CollisionListener() {
			public void onCollision(SpriteEvent evt) {
				flags[0] |= evt.getFlags();
			}
		});
		// A second listener is refused with TooManyListenersException.
		assertThrows(TooManyListenersException.class, () -> world.setCollisionListener(game));
		MovingSprite cloud = new StaticSprite(game.images[3], 300, 290, 0);
		MovingSprite dead = sprite(4, 100, 100);
		world.add(cloud);
		world.add(dead);
		world.remove(dead);
		// remove() only marks the sprite dead. The list keeps both until update() drops the dead
		// one.
		assertEquals(2, world.objects.size());
		world.update(100);
		assertEquals(1, world.objects.size());
		assertEquals(0, flags[0], "a layer-8 sprite gets no bottom or right events");
	}

	@Test
	void outCodesFlagEachEdge() {
		OutCodeChecker checker = new OutCodeChecker(new Dimension(432, 296));
		assertEquals(0, checker.getOutCode(sprite(4, 0, 0)));
		assertEquals(4 | 2, checker.getOutCode(sprite(4, 420, 290)));
		assertEquals(8 | 1, checker.getOutCode(sprite(4, -1, -1)));
	}

	@Test
	void theSplitterCutsCellsRowByRow() throws Exception {
		BufferedImage sheet = new BufferedImage(6, 4, BufferedImage.TYPE_INT_ARGB);
		sheet.setRGB(2, 2, 0xff123456);
		// A 6 x 4 sheet cut into 2 rows of 3 gives 2 x 2 cells. Pixel (2, 2) is row 1, column 1,
		// so it lands in cell 1 * 3 + 1 = 4 at its top-left corner.
		Image[] cells = ImageSplitter.splitAndLoad(sheet, 2, 3, new Panel(), null);
		assertEquals(6, cells.length);
		assertEquals(0xff123456, JobsTest.pixel(cells[4]));
	}

	@Test
	void alphaLeavesClearPixelsClear() {
		AlphaFilter filter = new AlphaFilter(0.5);
		// Alpha 0 stays 0, and 0xff * 0.5 = 127.5 becomes 0x7f, with the color bits untouched
		// either way.
		assertEquals(0x00123456, filter.filterRGB(0, 0, 0x00123456));
		assertEquals(0x7f123456, filter.filterRGB(0, 0, 0xff123456));
	}

	@Test
	void lightningFlickersTwiceThenGoesDark() {
		Flicker flicker = new Flicker(game.images[4]);
		assertFalse(flicker.isLit());
		flicker.setPosition(10, 50);
		Graphics g = new BufferedImage(432, 296, BufferedImage.TYPE_INT_RGB).getGraphics();
		// setPosition lights the flicker. It stays lit through one draw and goes dark after the
		// second.
		assertTrue(flicker.isLit());
		flicker.draw(g);
		assertTrue(flicker.isLit());
		flicker.draw(g);
		assertFalse(flicker.isLit());
	}

	@Test
	void theProgressBarStopsAtItsMaximum() {
		ProgressBar bar = new ProgressBar(game.images[14], 31);
		bar.setValue(40);
		// A value past the maximum of 31 is held at 31.
		assertEquals(31, bar.value);
	}
}
