package unnamed;

import java.awt.Graphics;
import java.util.TooManyListenersException;
import java.util.Vector;

/**
 * A bounded world containing Sprites.
 * The GameWorld contains a collection of Sprite implementations, and manages
 * queries and changes to these objects.
 * In order to take part in the game, Sprites must be added to the GameWorld
 * instance by calling the add() method.
 */
public class GameWorld {

	public OutCodeProvider boundsChecker;
	public Vector objects;
	public CollisionListener collisionListener;

	/**
	 * Parameterised constructor.
	 * @param initialSize The initial size of the GameWorld in terms of number
	  * of sprites. This can change over the lifetime of the world as sprites
	  * are removed and added.
	 */
	public GameWorld(int initialSize, int increment, OutCodeProvider provider) {
		boundsChecker = provider;
		objects = new Vector(initialSize, increment);
	}
	/**
	  * Add a Sprite to the GameWorld.
	 */
	public void add(Sprite s) {
		// Sprites added during an update are not updated or bound-checked until the next update,
		// because n was read first.
		objects.addElement(s);
	}
	/**
	  * Remove a Sprite from play. This method simply sets the dead flag to
	  * true in the Sprite class. The removal actually occurs on the next
	 * update.
	 */
	public void remove(Sprite s) {
		// Dead sprites stay in the list, and are still drawn and collision-checked, until the next
		// update removes them.
		s.setDead(true);
	}
	/**
	 * Add a single CollisionListener to the GameWorld, which will be notified
	 * of all collision events.
	 */
	public void setCollisionListener(CollisionListener l)
			  throws TooManyListenersException {
		// Only one listener is allowed, and a second call throws.
		if(collisionListener != null) {
			throw new TooManyListenersException("Only one collision listener" +
			  " allowed");
		}
		collisionListener = l;
	}
	/**
	 * Update the world over the given delta time. Each individual Sprite is
	 * updated, then the world scans all objects for outbounds and collisions.
	 */
	public void update(long deltaTime) {
		// Update each sprite
		int n = objects.size();
		for(int i = 0; i < n; ++i) {
			Sprite s = (Sprite) objects.elementAt(i);
			// Test for deadness
			if(s.isDead()) {
				// Removing an element shifts the later ones down, so i and n both step back.
				objects.removeElementAt(i);
				--n;
				--i;
			}
			else {
				s.update(deltaTime);
				// Scan bounds
				checkBounds(s);
			}
		}
		// Collisions
		checkCollisions();
	}
	/**
	 * Render all Sprites to the given Graphics context.
	 */
	public void draw(Graphics g) {
		for(int i = 0; i < objects.size(); ++i) {
			Sprite s = (Sprite) objects.elementAt(i);
			s.draw(g);
		}
	}
	/**
	  * Detect Sprites leaving the bounds.
	 */
	public void checkBounds(Sprite s) {
		if (collisionListener != null) {
			int outCode = boundsChecker.getOutCode(s);
			int flags = s.getLayer();
			// The layer doubles as a mask of reportable edges. For example, a sprite without bit 2
			// never gets bottom events.
			outCode &= flags;
			if (outCode != 0) {
				notifyBounds(s, outCode);
			}
		}
	}
	/**
	  * Check all sprites for collisions. As soon as a collision is detected,
	 * the appropriate listener/s are notified.
	 */
	public void checkCollisions() {
		if (collisionListener == null) {
			return;
		}
		int n = objects.size();
		int p1, p2;

		// Each unordered pair is tested once.
		for (p1 = 0; p1 < n - 1; ++p1) {
			Sprite s1 = (Sprite) objects.elementAt(p1);
			for (p2 = (p1 + 1); p2 < n; ++p2) {
				Sprite s2 = (Sprite) objects.elementAt(p2);
				if (s1.collidesWith(s2)) {
					notifyCollision(s1, s2);
				}
			}
		}
	}
	/**
	  * Notify collision.
	  * This is the point where the CollisionListener is notified of
	  * a Sprite collision event.
	 * @param s1 The first Sprite in the collision
	 * @param s2 The second Sprite.
	 */
	public void notifyCollision(Sprite s1, Sprite s2) {
		// Every sprite whose layer has bit 0x10 gets its own event as source, so both sprites may
		// be notified.
		if ((s1.getLayer() & 0x10) != 0) {
			collisionListener.onCollision(new SpriteEvent(s1, s2));
		}
		if ((s2.getLayer() & 0x10) != 0) {
			collisionListener.onCollision(new SpriteEvent(s2, s1));
		}
	}
	/**
	  * Send a notification for out-bound sprites to the CollisionListener.
	 */
	public void notifyBounds(Sprite s, int outCode) {
		collisionListener.onCollision(new SpriteEvent(s, outCode));
	}
}
