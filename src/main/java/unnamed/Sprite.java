/*
 * Abstract base for all sprites. It holds a type code, visible and active flags, a dead flag and a
 * layer, plus one static debug switch.
 */
package unnamed;

import java.awt.Graphics;

public abstract class Sprite {
  /**
   * Shared by every sprite; ImageSprite reads it to draw outlines.
   */
  public static boolean debug = false;

	public int type;
	/**
	 * In these subclasses, visible gates drawing and active gates movement and frame changes.
	 */
	public boolean visible, active;
  public boolean dead;
	public int layer;

  public Sprite(int type, boolean v, boolean a, int z) {
		this.type = type;
		visible = v;
		active = a;
		layer = z;
    dead = false;
	}

	public Sprite(int type, boolean v, boolean a) {
	   // 31 is the layer when none is given.
	   this(type, v, a, 0x1f);
	}

	public Sprite(int type) {
		this(type, true, true);
	}

	public Sprite() {
		// Type -1 is also used by StaticSprite.
		this(-1, true, true);
	}

	public abstract void draw(Graphics g);
	public abstract void update(long elapsed);
	public abstract boolean collidesWith(Sprite other);

  public int getType() {
    return type;
  }

	public void setVisible(boolean v) {
		visible = v;
	}

	public void setActive(boolean a) {
		active = a;
	}

  public void setDead(boolean d) {
    dead = d;
  }

  public boolean isDead() {
    return dead;
  }

	public void setLayer(int z) {
		layer = z;
	}

	public int getLayer() {
		return layer;
	}

  public static void setDebug(boolean b) {
    Sprite.debug = b;
  }

  public static boolean isDebug() {
    return debug;
  }
}
