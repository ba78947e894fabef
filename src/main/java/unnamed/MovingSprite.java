/*
 * Base sprite with an integer position and a speed. Each active update adds dx and dy once,
 * whatever the elapsed time, and then moves the collision rectangle to match.
 */
package unnamed;

import java.awt.Point;
import java.awt.Rectangle;

public abstract class MovingSprite extends Sprite {
  public Point position;
  public int dx, dy, priority;
  /**
   * Only x and y follow position, and only in update. Width and height come from subclasses.
   */
  public Rectangle bounds;

  public MovingSprite(int type, int tx, int ty, int vx, int vy, int z) {
    super(type);
    position = new Point(tx, ty);
    dx = vx;
    dy = vy;
    priority = z;
    bounds = new Rectangle(tx, ty, 0, 0);
  }

  public MovingSprite() {
    this(-1, 0, 0, 0, 0, 0);
  }

  public void update(long tm) {
    if (active) {
      position.x += dx;
      position.y += dy;
      syncBounds();
    }
  }

  /**
   * Setters such as setPosition leave bounds at the old spot until the next active update.
   */
  public void syncBounds() {
    bounds.x = position.x;
    bounds.y = position.y;
  }

  public boolean collidesWith(Sprite s) {
    // The other sprite must be a MovingSprite, or the cast throws ClassCastException.
    return bounds.intersects(((MovingSprite)s).getBounds());
  }

  public Rectangle getBounds() {
    // Returns the live rectangle, so changing it changes the sprite's collision area.
    return bounds;
  }

  public void setPosition(int x, int y) {
    position.x = x;
    position.y = y;
  }

  public Point getPosition() {
    return position;
  }

  public void setX(int x) {
    position.x = x;
  }

  public int getX() {
    return position.x;
  }

  public void setY(int y) {
    position.y = y;
  }

  public int getY() {
    return position.y;
  }

  public void setDx(int x) {
    dx = x;
  }

  public int getDx() {
    return dx;
  }

  public int getDy() {
    return dy;
  }

  public void setDy(int y) {
    dy = y;
  }

  public abstract int getWidth();
  public abstract int getHeight();
}
