/*
 * Scales the red, green and blue channels of each pixel by one factor, capping each at 255 and
 * keeping alpha.
 */
package unnamed;

import java.awt.image.RGBImageFilter;

public class BrightnessFilter extends RGBImageFilter {
	public double factor;

	public BrightnessFilter(double factor) {
		this.factor = factor;
		canFilterIndexColorModel = true;
	}

	public int filterRGB(int x, int y, int rgb) {
		int r, g, b;

		r = (int)(((rgb & 0xff0000) >> 16) * factor);
		// For example, red 200 with factor 1.5 gives 300, which is capped to 255.
		if (r > 255)
			r = 255;
		g = (int)(((rgb & 0xff00) >> 8) * factor);
		if (g > 255)
			g = 255;
		b = (int)((rgb & 255) * factor);
		if (b > 255)
			b = 255;
																							  		
		return (rgb & 0xff000000) | (r << 16) | (g << 8) | (b);
	} 
}
