/*
 * Replaces the alpha of every pixel that is not fully transparent with one fixed level, keeping
 * its colour.
 */
package unnamed;

import java.awt.image.RGBImageFilter;

public class AlphaFilter extends RGBImageFilter {
	public int alpha;

	public AlphaFilter(double a) {
		setAlpha(a);
		canFilterIndexColorModel = true;
	}

	public void setAlpha(double a) {
		// Scales a 0..1 fraction to 0..255 with truncation; for example, 0.5 gives 127.
		alpha = (int)(a * 255);
	}

	public int filterRGB(int x, int y, int rgb) {
		// Pixels whose alpha is zero are returned unchanged, so transparent areas stay
		// transparent.
		if ((rgb & 0xff000000) == 0)
			return rgb;
		else {
			return (rgb & 0x00ffffff) | (alpha << 24);
		}
	}
}
