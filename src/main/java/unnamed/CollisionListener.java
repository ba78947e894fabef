package unnamed;

import java.util.EventListener;

/**
 * Any class implementing this interface will be notified if any collision
 * occurs between the Sprite instances in the GameWorld.
 */
public interface CollisionListener extends EventListener {

	/**
	 * This method is called whenever a collision or an out-of-bounds
	 * event occurs.
	 */
	public void onCollision(SpriteEvent evt);
}
