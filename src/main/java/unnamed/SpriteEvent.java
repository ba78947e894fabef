/*
 * Event from a sprite that reports either a hit on another sprite or bit flags for leaving an
 * area.
 */
package unnamed;

import java.util.EventObject;

public class SpriteEvent extends EventObject {
	public Sprite sprite;
	/**
	 * Bits: 1 is top, 2 is bottom, 4 is right, 8 is left and 16 is collision. For example, 9 means
	 * out at top and left.
	 */
	public int flags;

	public SpriteEvent(Sprite source, Sprite s) {
		super(source);
		sprite = s;
		// A collision event always carries flag 16 only.
		flags = 16;
	}

	public SpriteEvent(Sprite source, int outCode) {
		super(source);
		flags = outCode;
		// Out-of-area events carry no second sprite.
		sprite = null;
	}

	public Sprite getSprite() {
		return sprite;
	}

	public int getFlags() {
		return flags;
	}

	public boolean isOutTop() {
		return (flags & 1) != 0;
	}

	public boolean isOutBottom() {
		return (flags & 2) != 0;
	}

	public boolean isOutLeft() {
		return (flags & 8) != 0;
	}

	public boolean isOutRight() {
		return (flags & 4) != 0;
	}

	public boolean isCollision() {
		return (flags & 16) != 0;
	}
}
