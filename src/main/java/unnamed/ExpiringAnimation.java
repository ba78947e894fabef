/*
 * Animation that plays its frame sequence a set number of times, then hides itself, stops updating
 * and marks itself dead.
 */
package unnamed;

import java.awt.Image;

public class ExpiringAnimation extends AnimatedSprite {
  public int remaining;
	
	public ExpiringAnimation(int type, Image frames[], int count, int x, int y, 
  	int dx, int dy) {
  	super(type, frames, x, y, dx, dy, 10);
  	remaining = count;
	}  	

	public void update(long elapsed) {
		// Checked before super.update, which resets frame and elapsed. It predicts whether this
		// tick moves from the last frame back to frame 0, using the same test as AnimatedSprite.
		boolean wraps = active && frame == frames.length - 1 && this.elapsed + elapsed >= frameDelay;
		super.update(elapsed);
		
		// For example, count 2 ends the sprite at its second wrap. A count of 0 or less ends it at
		// the first wrap.
		if (wraps && --remaining <= 0) {
			setVisible(false);
			setActive(false);
			setDead(true);
		}
	}
}
