package unnamed;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Panel;

/**
 * A ProgressBar implementation.
 * The maximum value for the progress is provided on construction, and the
 * value may be set by calling setValue(n), or by calling increment to
 * increase the value by one.
 */
public class ProgressBar extends Panel {
	public int value , maxValue;
	public Image image;
	public String label;

	/**
	 * Create a new ProgressBar object with the given maxValue.
	 * @param img The image for the progress bar image part.
	 */
	public ProgressBar(Image img, int maxValue) {
		image = img;
		this.maxValue = maxValue;
		this.value = 0;
		setBackground(Color.black);
		setForeground(Color.white);
		setFont(new Font("SansSerif",Font.BOLD,16));
	}
	/** Sets the new value for the progress indicator */
	public void setValue(int i) {
		value = i;
		// Only the upper bound is clamped.
		if(value > maxValue) {
			value = maxValue;
		}
		repaint();
	}
	/** Increments the progress indicator value */
	public void increment() {
		setValue(this.value + 1);
	}
	/** Set the label for the component */
	public void setLabel(String label) {
		// The trailing space separates the label from the percentage.
		this.label = label + " ";
		repaint();
	}
	/** The preferred size matches that of the image */
	public Dimension getPreferredSize() {
		// The extra 2 px leave a 1 px border on each side, matching the 1 px offset in paint().
		return new Dimension(image.getWidth(this) + 2,
		image.getHeight(this) + 2);
	}
	public void paint(Graphics g) {
		int width = getBounds().width;
		int height = getBounds().height;
		double f = value / (double)maxValue;
		g.clearRect(0, 0, width, height);
		// The clip limits the image to the filled fraction. For example, 3 of 12 on a 200 px bar
		// shows 50 px.
		g.setClip(0 ,0, (int)(f * width), height);
		// The image is tiled so a bar wider than the image is still filled.
		for(int i = 0; i < width; i += image.getWidth(null)) {
			g.drawImage(image, i+1, 1, this);
		}
		// Draw text over
		g.setClip(0, 0, width, height);
		g.setColor(getForeground());

		FontMetrics fm = g.getFontMetrics();

		// For example, a value of 3 out of 12 reads "25%".
		String msg = (label != null ? label : "") + ((int)(f * 100)) + "%";

		int sw = fm.stringWidth(msg);
		int x = (width - sw) >> 1;
		if (x < 0) {
			x = 0;
		}
		// The baseline is centred vertically and never goes above 0.
		int y = fm.getMaxAscent() + ((height - fm.getHeight()) >> 1);
		if(y < 0) {
			y = 0;
		}
		g.drawString(msg,x,y);
	}
}
