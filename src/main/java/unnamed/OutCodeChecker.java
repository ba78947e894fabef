package unnamed;

import java.awt.Dimension;
import java.awt.Rectangle;

/**
 * An implementation of OutCodeProvider tailored specifically for this game.
 */
public class OutCodeChecker implements OutCodeProvider {

	public Dimension bounds;

	public OutCodeChecker(Dimension bounds) {
		this.bounds = bounds;
	}

	public int getOutCode(Sprite s) {
		Rectangle r = ((MovingSprite)s).getBounds();
		int outFlag = 0;
		// Check x
		if(r.x + r.width > bounds.width) {
			outFlag |= 4;
		}
		else if(r.x < 0) {
			outFlag |= 8;
		}
		// y
		if(r.y + r.height > bounds.height) {
			outFlag |= 2;
		}
		else if(r.y < 0) {
			outFlag |= 1;
		}
		return outFlag;
	}
}
