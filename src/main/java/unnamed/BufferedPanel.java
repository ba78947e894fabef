/*
 * Double-buffered panel. update paints the panel into an offscreen image, then copies that image
 * to the screen in one draw. Subclasses supply paint.
 */
package unnamed;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Panel;

public class BufferedPanel extends Panel {
  public Image buffer;
  public Dimension bufferSize;
  public Graphics bufferGraphics;

  public BufferedPanel() {
    super(null);
  }

  /**
   * Overrides the AWT update, which would clear the panel before paint. It is final, so subclasses
   * change drawing only through paint.
   */
  public final void update(Graphics g) {
    //get the client rectangle
    Dimension r = getSize();

    // A zero width or height skips drawing completely, and no buffer is created.
    if (r.width == 0 || r.height == 0) {
      System.out.println(" Bogus size.");
      return;
    }

    // if the buffer is null or wrong size, recreate it
    if (buffer == null || r.width != bufferSize.width ||
      r.height != bufferSize.height) {

      buffer = createImage(r.width, r.height);
      bufferSize = r;
      bufferGraphics = buffer.getGraphics();
      bufferGraphics.setClip(0, 0, r.width, r.height);
      bufferGraphics.clearRect(0, 0, bufferSize.width, bufferSize.height);
    }

    paint(bufferGraphics);
    g.drawImage(buffer, 0, 0, null);
  }
}
