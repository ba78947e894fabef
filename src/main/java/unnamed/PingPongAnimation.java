/*
 * Animated sprite that moves one pixel per tick vertically. Its vertical direction flips every
 * sixth update, so it bobs while drifting sideways.
 */
package unnamed;

import java.awt.Image;

public class PingPongAnimation extends AnimatedSprite {
	public int count = 0;

	public PingPongAnimation(int type, Image frames[], int x, int y, int dx) {
		super(type, frames, x, y, dx, 1, 150);
	}

	public void update(long elapsed) {
		// Counts every call, whether or not the sprite is active.
		count++;
		if (count > 5) {
			// The first run moves 5 steps; after that, each flip is followed by 6 steps.
			dy *= -1;
			count = 0;
		}
		super.update(elapsed);
	}
}
