package unnamed;

import java.awt.Image;
import java.awt.Point;

/**
 * A special type of Paddle able to track down designated prey, the Player
 * Sprite.
 * The Chaser has its own simple intelligence with its position being consistently
 * adjusted to match the target position.
 * The speed of the Chaser can be increased by calling accelerate().
 */
public class Chaser extends Paddle {

	public MovingSprite target;
	public int speed;

	/**
	 * Constructor
	 */
	public Chaser(int spriteType, Image[] imgs, MovingSprite target) {
		super(spriteType, imgs, 0, 0);
		frameDelay = 50;
		this.target = target;
		speed = 1;
	}

	public void update(long deltaTime) {
		if(active) {
			Point tp = target.getPosition();
			// Each axis moves by speed toward the target. When a coordinate matches, the previous
			// dx or dy is kept.
			if(tp.x > position.x) {
				setDx(speed);
			}
			else if(tp.x < position.x) {
				setDx(-speed);
			}
			if (tp.y > position.y) {
				// dy is set directly because vertical motion never changes facing.
				dy = speed;
			}
			else if (tp.y < position.y) {
				dy = -speed;
			}
			super.update(deltaTime);
		}
	}

	public void accelerate(int speedUpBy) {
		// Speed has no upper limit.
		this.speed += speedUpBy;
	}
}
