/*
 * Image sprite that moves only horizontally, with type -1 and layer 8.
 */
package unnamed;

import java.awt.Image;

public class StaticSprite extends ImageSprite {
	public StaticSprite(Image image, int x, int y, int dx) {
		super(-1, image, x, y, dx, 0);
		setLayer(8);
	}
}
