/*
 * Holds one image and a fixed on/off pattern. setPosition restarts the pattern from its last
 * entry; each draw steps one entry back and redraws the image.
 */
package unnamed;

import java.awt.Graphics;
import java.awt.Image;

public class Flicker {
	public boolean frames[] = {false, true, true, false, false, false, true, true, false,
							false, false, true, true};
	public Image image;
	public int frame;
	public int x, y;

	public Flicker(Image i) {
		image = i;
		frame = 0;
	}

	public boolean isLit() {
		return frames[frame];
	}

	public void setPosition(int x, int y) {
		// Starts at the end of the pattern, because draw moves frame downward.
		frame = frames.length - 1;
		this.x = x;
		this.y = y;
	}

	public void draw(Graphics g) {
		frame--;
		// Clears a fixed 432 by 296 area before drawing the image.
		g.clearRect(0, 0, 432, 296);
		g.drawImage(image, x, y, null);
	}
}
