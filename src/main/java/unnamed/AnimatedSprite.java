/*
 * Sprite that shows a list of images in turn. Each active update moves it on by one frame once the
 * frame delay has passed, then does the normal movement.
 */
package unnamed;

import java.awt.Image;

public class AnimatedSprite extends ImageSprite {
	public Image frames[];
	public int frame;
	public long frameDelay;
	public long elapsed;

	public AnimatedSprite(int type, Image frames[], int tx, int ty, int vx, int vy,
		long delay) {

		// The first frame becomes the starting image, so the array must have at least one element.
		super(type, frames[0], tx, ty, vx, vy);
		this.frames = frames;
		frame = 0;
		frameDelay = delay;
		elapsed = 0;
	}

	public AnimatedSprite(int type, Image i[], int tx, int ty, int vx, int vy) {
		this(type, i, tx, ty, vx, vy, 0);
	}

	public AnimatedSprite(int type, Image i[], int tx, int ty) {
		this(type, i, tx, ty, 0, 0, 0);
	}

	public void update(long tm) {
		if (active) {
			elapsed += tm;
			// At most one frame is advanced per call. Elapsed time is reset to zero, not carried
			// over. With a delay of 0, the frame changes on every update.
			if (elapsed >= frameDelay) {
				frame = (frame + 1) % frames.length;
				// The image field is assigned directly rather than through setImage, so the bounds
				// keep the size of the first frame.
				image = frames[frame];
				elapsed = 0;
			}
		}
		super.update(tm);
	}

	public void setDelay(int m) {
		frameDelay = m;
	}
}
