package unnamed;

import java.awt.Image;

/**
 * Animated sprite that falls with growing speed.
 */
public class Ghost extends AnimatedSprite {

	public Ghost(int type, Image frames[], int tx, int ty, int vx, int vy) {
		super(type, frames, tx, ty, vx, vy);
	}

	public void update(long elapsed) {
		super.update(elapsed);
		// Applied after the move, so each tick uses the old speed and then speeds up the fall by
		// one.
		dy++;											  
	}
}
