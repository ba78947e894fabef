package unnamed;

import java.util.EventObject;

/**
 * Event that either carries another sprite (flags fixed at 16) or carries only a flag value with
 * no sprite.
 */
public class SpriteEvent extends EventObject {
	public Sprite sprite;
	public int flags;

	public SpriteEvent(Sprite source, Sprite s) {
		super(source);
		sprite = s;
		flags = 16;
	}

	/**
	 * With this constructor getSprite returns null and only the given bits are set.
	 */
	public SpriteEvent(Sprite source, int type) {
		super(source);
		flags = type;
		sprite = null;
	}

	public Sprite getSprite() {
		return sprite;
	}

	public int getFlags() {
		return flags;
	}

	public boolean hasFlag1() {
		return (flags & 1) != 0;
	}

	public boolean hasFlag2() {
		return (flags & 2) != 0;
	}

	public boolean hasFlag8() {
		return (flags & 8) != 0;
	}

	public boolean hasFlag4() {
		return (flags & 4) != 0;
	}

	public boolean hasFlag16() {
		return (flags & 16) != 0;
	}
}
