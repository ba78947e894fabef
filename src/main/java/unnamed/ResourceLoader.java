package unnamed;

import java.applet.Applet;
import java.applet.AudioClip;
import java.awt.Image;
import java.awt.MediaTracker;
import java.net.URL;

/**
 * The ResourceLoader loads images and audio clips in a way that the progress
 * can be displayed.
 */
public class ResourceLoader {
	/**
	 * Load an array of images showing the load progress.
	 */
	public static Image[] loadImages(final Applet applet,
	final String[] fileNames,final ProgressBar pBar) {
		Image[] images = new Image[fileNames.length];
		final URL codeBase = applet.getCodeBase();
		MediaTracker tracker = new MediaTracker(applet);
		for (int i = 0; i < images.length; ++i) {
			images[i] = applet.getImage(codeBase,fileNames[i]);
			// Each image gets its own tracker ID, so the waits below go in array order and the bar
			// advances once per image.
			tracker.addImage(images[i], i);
		}
		// Wait for each image
		for (int i = 0; i < images.length; ++i) {
			try {
				tracker.waitForID(i);
			}
			catch (Exception e) {
				// A failure is printed and loading continues. The failed image still stays in the
				// returned array.
				e.printStackTrace();
			}
			if(pBar != null) {
				pBar.increment();
			}
		}
		return images;
	}
	/**
	 * Load the given files into the given AudioClip array, showing the
	 * load progress.
	 */
	public static AudioClip[] loadAudioClips(final Applet applet,
	final String[] fileNames, ProgressBar pBar) {
		AudioClip[] clips = new AudioClip[fileNames.length];
		final URL codeBase = applet.getCodeBase();
		for (int i = 0; i < clips.length; ++i) {
			// Clips are requested without waiting, so progress counts requests, not completed
			// loads.
			clips[i] = applet.getAudioClip(codeBase, fileNames[i]);
			if (pBar != null) {
				pBar.increment();
			}
		}
		return clips;
	}
	/** Load a single image and return as a ProgressBar */
	public static ProgressBar loadImage(final Applet app,int steps,String name) {
		ProgressBar pBar = null;
		MediaTracker tracker = new MediaTracker(app);
		Image img = app.getImage(app.getCodeBase(),name);
		tracker.addImage(img,0);
		try {
			tracker.waitForAll();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// null is returned when the image fails to load, so callers must handle null.
		if(tracker.isErrorAny()) {
			System.out.println("Error Loading image " + name);
		}
		else {
			pBar = new ProgressBar(img,steps);
		}
		return pBar;
	}
}
