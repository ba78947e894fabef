/*
 * Moving sprite drawn as a single image. Its collision bounds take the image size, and a white
 * outline is drawn around them when debug is on.
 */
package unnamed;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Rectangle;

public class ImageSprite extends MovingSprite {
  public Image image;

  public ImageSprite(int type, Image image, int tx, int ty, int vx, int vy, int z) {
    super(type, tx, ty, vx, vy, z);
    setImage(image);
    // The image must already be loaded, or these sizes read as -1.
    bounds.width = getWidth();
    bounds.height = getHeight();
  }

  public ImageSprite(int type, Image image, int tx, int ty, int vx, int vy) {
    this(type, image, tx, ty, vx, vy, 0);
  }

  public void draw(Graphics g) {
    if (visible) {
      g.drawImage(image, position.x, position.y, null);

      // The debug flag is static, so one switch outlines every image sprite.
      if (Sprite.isDebug()) {
	g.setColor(Color.white);
        Rectangle r = getBounds();
        g.drawRect(r.x, r.y, r.width, r.height);
      }
    }
  }

  public void setImage(Image img) {
    image = img;
    // Resets width and height, which overwrites any custom bounds width.
    bounds.width = image.getWidth(null);
    bounds.height = image.getHeight(null);
  }

  public int getWidth() {
    return image.getWidth(null);
  }

  public int getHeight() {
    return image.getHeight(null);
  }

}
