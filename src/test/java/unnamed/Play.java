package unnamed;

import halloween.Halloween;
import host.AppletHost;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.function.BooleanSupplier;

/**
 * The game as the README starts it: a Halloween applet in the host stand-in. The tests tick it
 * themselves, so the game's own loop is left asleep.
 */
class Play {
	static final int RUNNING = 0, READY = 1, PAUSED = 2, GAMEOVER = 3;

	final AppletHost host = new AppletHost(new Halloween());
	final Halloween applet = (Halloween) host.applet;
	final HalloweenScreen screen = applet.screen;
	final Game game = applet.game;

	/** Loads everything, presses the start button and waits for the game's first reset. */
	static Play started() {
		Play p = new Play();
		p.applet.start();
		p.game.frameDelay = Integer.MAX_VALUE;
		p.screen.startButton.dispatchEvent(
			new ActionEvent(p.screen.startButton, ActionEvent.ACTION_PERFORMED, ""));
		// startRound() sets stateStart last but for the repaint and the sound.
		await(() -> p.game.stateStart != 0);
		return p;
	}

	/** Ends READY as 2 s would, and ticks once. */
	Play running() {
		game.stateStart -= 2001;
		tick();
		return this;
	}

	/** One tick, 100 ms after the last. */
	void tick() {
		game.lastTime -= 100;
		game.tick();
	}

	/** Sends a key to the listeners on the applet, where the game gets its keys. */
	void press(int code, int modifiers) {
		send(KeyEvent.KEY_PRESSED, code, modifiers);
	}

	void press(int code) {
		press(code, 0);
	}

	void release(int code) {
		send(KeyEvent.KEY_RELEASED, code, 0);
	}

	private void send(int id, int code, int modifiers) {
		KeyListener[] listeners = applet.getKeyListeners();
		for (int i = 0; i < listeners.length; i++) {
			KeyEvent e = new KeyEvent(applet, id, 0, modifiers, code, KeyEvent.CHAR_UNDEFINED);
			if (id == KeyEvent.KEY_PRESSED) {
				listeners[i].keyPressed(e);
			}
			else {
				listeners[i].keyReleased(e);
			}
		}
	}

	/** How many sprites of the type the world holds, the dead ones left out. */
	int count(int type) {
		int n = 0;
		for (int i = 0; i < game.world.objects.size(); i++) {
			Sprite s = (Sprite) game.world.objects.elementAt(i);
			if (s.getType() == type && !s.isDead()) {
				n++;
			}
		}
		return n;
	}

	static void await(BooleanSupplier done) {
		for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
			sleep(50);
		}
	}

	static void sleep(long ms) {
		try {
			Thread.sleep(ms);
		}
		catch (InterruptedException e) {
		}
	}
}
