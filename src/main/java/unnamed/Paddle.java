package unnamed;

import java.awt.Image;

/**
 * A paddle is a rather primitive sprite which paddles its way across the
 * screen.
 * It facilitates the swapping of sprite image arrays to represent its facing
 * direction.
 */
public class Paddle extends AnimatedSprite {

	public static int LEFT = -1, RIGHT = 1;

	public Image leftFrames[], rightFrames[];
	public int facing;

	public Paddle(int spriteType, Image[] imgs, int x, int y) {
		super(spriteType, imgs, x, y);
		// Extract left and right
		int len = imgs.length / 2;
		leftFrames = new Image[len];
		rightFrames = new Image[len];
		int c = 0;
		for(int i = 0; i < len; ++i) {
			leftFrames[i] = imgs[c++];
		}
		for(int i = 0; i < len; ++i) {
			rightFrames[i] = imgs[c++];
		}
		setDirection(RIGHT);
	}

	public void setDx(int dx) {
		// A dx of 0 keeps the current facing, so stopping does not turn the sprite.
		if(this.dx != dx && dx != 0) {
			setDirection(dx);
		}
		this.dx = dx;
	}

	public void setDirection(int dx) {
		facing = dx < 0 ? LEFT : RIGHT;
		// Switching direction always restarts at the first frame of the new set.
		frames = (dx < 0 ? leftFrames : rightFrames);
		image = frames[0];
	}
}
