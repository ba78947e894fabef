/*
 * Draws a string centered and underlined in a panel, switching its foreground between two colors
 * as the mouse enters and leaves. On a click it asks the applet context to show the stored URL in
 * a named target window. The constructor parses the URL, sets both colors and registers the panel
 * as its own mouse listener.
 */
package unnamed;

import java.applet.AppletContext;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Panel;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.net.MalformedURLException;
import java.net.URL;

public class LinkLabel extends Panel implements MouseListener {

	public String text;
	public URL url;
	public AppletContext ctx;
	public Color hoverColor , normalColor;

	public LinkLabel(String text, String url, AppletContext ctx)
			  throws MalformedURLException {
		super(null);
		this.text = text;
		this.ctx = ctx;
		setFont(new Font("SansSerif", Font.BOLD, 12));
		// A malformed string throws here, so no label is built without a parsed URL.
		setUrl(url);
		setHoverColor(Color.magenta);
		setNormalColor(Color.blue);
		setForeground(Color.blue);
		addMouseListener(this);
	}
	public void paint(Graphics g) {
		super.paint(g);
		FontMetrics fm = g.getFontMetrics();
		int sw = fm.stringWidth(this.text);
		// Centers the text horizontally: a width of 200 and a text width of 80 give x = 60.
		int x = (getSize().width - sw) >> 1;
		int y = fm.getHeight();
		g.setColor(getForeground());
		g.drawString(text,x ,y );
		// The underline sits one pixel less than the descent below the text baseline.
		y += fm.getDescent() - 1;
		g.drawLine(x, y, x + sw, y);
	}
	public void setUrl(String url) throws MalformedURLException {
		this.url = new URL(url);
	}
	public void setHoverColor(Color clr) {
		hoverColor = clr;
	}
	public void setNormalColor(Color clr) {
		normalColor = clr;
	}
	public Dimension getPreferredSize() {
		FontMetrics fm = getFontMetrics(getFont());
		return new Dimension(fm.stringWidth(text),
		  fm.getHeight() + fm.getDescent());
	}
	public void mouseEntered(MouseEvent e) {
		setForeground(hoverColor);
		repaint();
	}
	public void mouseExited(MouseEvent e) {
		setForeground(normalColor);
		repaint();
	}
	public void mousePressed(MouseEvent e) {
	}
	public void mouseReleased(MouseEvent e) {
	}
	public void mouseClicked(MouseEvent e) {
		ctx.showDocument(url, "WorldTree");
	}
}
