/*
 * Bobbing banner on layer 24, with a collision box 16 pixels narrower than its image.
 */
package unnamed;

import java.awt.Image;

public class PingPongBanner extends PingPongAnimation {
	public PingPongBanner(int type, Image frames[], int x, int y, int dx) {
        super(type, frames, x, y, dx);
        setLayer(24);
        // bounds.x stays at the left edge, so the 16 pixels come off the right side.
        bounds.width = getWidth() - 16;
    }
}
