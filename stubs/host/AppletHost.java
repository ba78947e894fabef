/*
 * Stand-in for the applet's host (a browser or applet viewer, none of which runs here). It gives
 * the applet its code base (the folder of the built classes and art), images, audio clips, a
 * status line under the applet and showDocument, which only prints what it was asked to show.
 * main puts a halloween.Halloween into a 432 x 296 window and calls init() then start().
 */
package host;

import halloween.Halloween;

import java.applet.Applet;
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.applet.AudioClip;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Image;
import java.awt.Label;
import java.awt.Toolkit;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.InputStream;
import java.net.URL;
import java.util.Enumeration;
import java.util.Iterator;

public class AppletHost extends Frame implements AppletStub, AppletContext {
	public Applet applet;
	public URL codeBase;
	public Label status = new Label();

	/**
	 * Sets the applet up and shows it; start() is left to the caller.
	 */
	public AppletHost(Applet applet) {
		super("Halloween");
		this.applet = applet;
		codeBase = applet.getClass().getProtectionDomain().getCodeSource().getLocation();
		applet.setStub(this);
		applet.setPreferredSize(new Dimension(432, 296));
		add("Center", applet);
		add("South", status);
		addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				System.exit(0);
			}
		});
		applet.init();
		pack();
		setVisible(true);
	}

	public static void main(String[] args) {
		new AppletHost(new Halloween()).applet.start();
	}

	public boolean isActive() {
		return true;
	}

	public URL getDocumentBase() {
		return codeBase;
	}

	public URL getCodeBase() {
		return codeBase;
	}

	public String getParameter(String name) {
		return null;
	}

	public AppletContext getAppletContext() {
		return this;
	}

	public void appletResize(int width, int height) {
	}

	public AudioClip getAudioClip(URL url) {
		return Applet.newAudioClip(url);
	}

	public Image getImage(URL url) {
		return Toolkit.getDefaultToolkit().getImage(url);
	}

	public Applet getApplet(String name) {
		return null;
	}

	public Enumeration getApplets() {
		return null;
	}

	public void showDocument(URL url) {
		showDocument(url, "_self");
	}

	public void showDocument(URL url, String target) {
		System.out.println("showDocument " + url + " in " + target);
	}

	public void showStatus(String text) {
		status.setText(text);
	}

	public void setStream(String key, InputStream stream) {
	}

	public InputStream getStream(String key) {
		return null;
	}

	public Iterator getStreamKeys() {
		return null;
	}
}
