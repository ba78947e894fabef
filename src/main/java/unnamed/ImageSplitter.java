/*
 * Cuts an image into a grid of equal tiles. It can also register the tiles with a MediaTracker and
 * wait until they are loaded.
 */
package unnamed;

import java.awt.Component;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.image.CropImageFilter;
import java.awt.image.FilteredImageSource;
import java.awt.image.ImageProducer;

public class ImageSplitter {
	public static Image[] splitAndLoad(Image image, int rows, int columns, Component component,
		MediaTracker tracker) {

		Image images[] = split(image, rows, columns, component);
		// With a null tracker, tiles are returned without waiting, so they may not be loaded yet.
		if (tracker != null) {
			for (int i = 0; i < images.length; i++) {
				tracker.addImage(images[i], 0);
			}
			try {
				// waitForAll also waits for anything else already in the tracker. An interrupt
				// ends the wait early.
				tracker.waitForAll();
			}
			catch (InterruptedException e) {
			}
		}
		return images;
	}

	private static Image[] split(Image image, int rows, int columns, Component component) {
		Image images[] = new Image[rows * columns];
		CropImageFilter filter;
		// The image must already be loaded, or width and height read as -1. Leftover pixels from
		// the integer division are dropped.
		int imageWidth = image.getWidth(component) / columns;
		int imageHeight = image.getHeight(component) / rows;

		ImageProducer producer = image.getSource();
		for (int i = 0; i < images.length; i++) {
			// Tiles run row by row. For example, 3 columns on a 90 by 40 image with 2 rows give 30
			// by 20 tiles, and tile 4 is cut at (30, 20).
			filter = new CropImageFilter(imageWidth * (i % columns), imageHeight * (i / columns),
				imageWidth, imageHeight);
			images[i] = component.createImage(new FilteredImageSource(producer, filter));
		}
		return images;
	}
}
