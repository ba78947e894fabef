package unnamed;

import java.awt.Image;

/**
 * The main game player.
 * The Player is just like any other Paddle with the addition of its own
 * health indication.
 */
public class Player extends Paddle {

	public int health;

	/**
	 * Constructor.
	 */
	public Player(int spriteType, Image[] imgs, int x, int y) {
		super(spriteType, imgs, x, y);
		setDelay(120);
		health = 100;
		// The hitbox is 44 px narrower and 10 px shorter than the image.
		bounds.width = getWidth() - 44;
		bounds.height = getHeight() - 10;
	}

	public void setHealth(int h) {
		// Health is capped only at 100. damage() can take it below zero.
		health = h;
		if(health > 100) {
			health = 100;
		}
	}

	public int getHealth() {
		return health;
	}
	/**
	 * Inflict some damage on the player within the current round.
	 */
	public void damage(int i) {
		health -= i;
	}
	public void syncBounds() {
	   // The hitbox offset shifts with facing: 24 px when facing left, 20 px when facing right.
	   bounds.x = position.x + (facing == LEFT ? 24 : 20);
		bounds.y = position.y + 5;
	}
}
