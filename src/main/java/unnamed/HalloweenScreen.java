/*
 * Title and loading screen. The constructor loads a ghost image, splits it into two frames and
 * builds a row of ghosts. It also adds a progress bar and a start button that stays disabled.
 * finishLoading loads the named images and clips and the game's data, then enables the button. run
 * bounces the ghosts in an inner panel until the button is pressed. actionPerformed starts the
 * game and sets started, which ends that loop.
 */
package unnamed;

import halloween.Halloween;

import java.applet.AudioClip;
import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class HalloweenScreen extends BufferedPanel implements ActionListener, Runnable {
  public String imageNames[] = { "witch.gif", "icons.gif", "moon.gif",
    "cloud.gif", "lightning.gif", "trees.gif", "house.gif", "skeleton.gif",
    "reaper.gif", "ghost.gif", "ghostUp.gif", "bat.gif", "splat.gif", "head.gif",
    "potion.gif" };

  public String audioNames[] = { "thunder.au", "witch.au", "ghost.au",
    "splat.au" };
  public Image images[];
  public AudioClip audio[];
  public Button startButton;
  public ProgressBar progressBar;
  public Halloween applet;
  /**
   * Static so the inner panel's paint can draw it.
   */
  public static Image titleImage;
  public Ghost sprites[];
  /**
   * Volatile because the button handler sets it while run polls it on another thread.
   */
  public volatile boolean started = false;
  public AniPanel animPanel;
	
  public HalloweenScreen(Halloween a) {
    super();
    applet = a;
    setLayout(new BorderLayout());
    setBackground(Color.black);
    setForeground(Color.red);

    titleImage = applet.getImage(applet.getCodeBase(), "halloween.gif");

    Image ghostImage = applet.getImage(applet.getCodeBase(), "ghost.gif");

    // Waits for the ghost image so its size is known before it is split. An interrupt stops the
    // wait early.
    MediaTracker t = new MediaTracker(this);
    t.addImage(ghostImage, 0);
    try {
      t.waitForAll();
    }
    catch (InterruptedException e) {
    }
    // One row and two columns give two frames side by side, and all ghosts share them.
    Image frames[] = ImageSplitter.splitAndLoad(ghostImage, 1, 2, this, t);

    sprites = new Ghost[getSpriteCount()];
    for (int i = 0; i < sprites.length; i++) {
      // All ghosts start at the origin with zero speed. run places them, and gravity alone makes
      // them move.
      sprites[i] = new Ghost(0, frames, 0, 0, 0, 0);
    }
    animPanel = new AniPanel();
    add("Center", animPanel);

    startButton = new Button("Loading, please wait...");
    startButton.setEnabled(false);

    // Progress total: 15 images plus 4 clips plus the game's frame count.
    int count = imageNames.length + audioNames.length + Game.getFrameCount();
    progressBar = ResourceLoader.loadImage(applet, count, "progress.gif");
    progressBar.setBackground(Color.gray);
    progressBar.setForeground(Color.black);

    Panel lowerPanel = new Panel(new GridLayout(3, 1));
    // If building the link label fails, the screen is built without it.
    try {
      lowerPanel.add(new LinkLabel("Visit Nightfall Games Homepage",
        "http://www.nightfallgames.example", applet.getAppletContext()));
    }
    catch(Exception ex) {
    }
    lowerPanel.add(progressBar);
    lowerPanel.add(startButton);
    add("South", lowerPanel);
  }

  public void actionPerformed(ActionEvent e) {
    applet.startGame();
    // Ends the loop in run. The listener is added only in finishLoading, so this fires only after
    // loading.
    started = true;
  }

  public void finishLoading() {
    progressBar.setLabel("Loading Images");
    images = ResourceLoader.loadImages(applet, imageNames, progressBar);
    progressBar.setLabel("Loading Audio");
    audio = ResourceLoader.loadAudioClips(applet, audioNames, progressBar);
    progressBar.setLabel("Processing Images");
    applet.getGame().load(progressBar);
    // Plays the third clip in audioNames order, so it relies on that array's order.
    audio[2].play();
    progressBar.setLabel("Ready!");
    startButton.setLabel("Click Here to Play");
    startButton.setEnabled(true);
    startButton.addActionListener(this);
    // Lays the panel out again after labels and the button changed.
    validate();
  }

  public Image[] getImages() {
    return images;
  }

  public AudioClip[] getAudio() {
    return audio;
  }

  public static void drawCentered(String s, Graphics g, FontMetrics fm, int y) {
    // Centres within 432 pixels; for example, a string 100 wide starts at (432-100)>>1 = 166.
    int x = (432 - fm.stringWidth(s)) >> 1;
    g.drawString(s, x, y);
  }

  public void run() {
    // Size is read once, so later resizing does not change the walls or the floor.
    int maxWidth = animPanel.getBounds().width;
    int height = animPanel.getBounds().height;
    started = false;

    // For example, width 400 and 5 ghosts give spacing 80, so x is 20, 100, 180, 260 and 340. Odd
    // ghosts start 20 lower, so they bounce out of step.
    int spacing = maxWidth / sprites.length;
    for (int i = 0; i < sprites.length; i++) {
      sprites[i].setPosition(20 + (i * spacing), (i % 2) == 0 ? 0 : 20);
    }

    while (!started) {
      try {
        // Sleeps 100 ms and passes 100 as elapsed time. With the six-argument Ghost constructor
        // the frame delay is 0, so frames flip every tick.
        Thread.sleep(100);
      }
      catch (Exception e) {
      }
      for (int i = 0; i < sprites.length; i++) {
        sprites[i].update(100);
        if ((sprites[i].getX() >= maxWidth) || (sprites[i].getX() <= 0)) {
          // Horizontal speed flips at either side wall.
          sprites[i].setDx(-sprites[i].getDx());
        }
        if (sprites[i].getY() + sprites[i].getHeight() > height) {
          // On reaching the floor, vertical speed flips and loses 10%; for example, dy 15 becomes
          // -13 after truncation. The ghost is then set back onto the floor so it does not sink.
          sprites[i].setDy((int)(-(sprites[i].getDy() * .9)));
          sprites[i].setY(height - sprites[i].getHeight());
        }
      }
      animPanel.repaint();
    }
  }

  /**
   * Sizes the sprite array and bounds the paint loop, so both agree.
   */
  public static int getSpriteCount() {
    return 5;
  }

  /**
   * Inner panel so paint can reach the ghosts. Drawing runs on the AWT thread while run moves
   * them.
   */
  private class AniPanel extends BufferedPanel {

    public AniPanel() {
      super();
    }

    public void paint(Graphics g) {
      //clear the background
      int width = getBounds().width;
      // Needed because BufferedPanel clears its buffer only when the buffer is created.
      g.clearRect(0, 0, width, getBounds().height);

      for (int i = 0; i < getSpriteCount(); i++) {
        sprites[i].draw(g);
      }

      // Centres the title horizontally, 50 pixels down.
      int corner = (width - titleImage.getWidth(this)) >> 1;
      g.drawImage(titleImage, corner, 50, this);

      g.setColor(Color.yellow);
      FontMetrics fm = g.getFontMetrics();
      // Drawn with its baseline one line height down, so the text is not cut off at the top.
      g.drawString("Version 1.03", 0, fm.getHeight());

      String s = "Programming and Graphics by Alex Morgan";
      // Credit lines are centred at baselines 150 and 165.
      drawCentered(s, g, fm, 150);
      s = "Copyright (c)2000 Alex Morgan";
      drawCentered(s, g, fm, 165);
    }
  }
}
