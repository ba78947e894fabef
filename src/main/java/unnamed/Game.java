package unnamed;

import halloween.Halloween;

import java.applet.AudioClip;
import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.image.FilteredImageSource;
import java.util.Random;

/**
 * The heart of the game: loads the resources, runs the game loop, paints the
 * scene and reacts to collisions.
 */
public class Game extends BufferedPanel
	implements Runnable, CollisionListener {

	public static final Color SKY_COLOR = new Color(48,32,48);
	public static final Color GROUND_COLOR = new Color(8,28,0);
	public static final Color TEXT_COLOR = new Color(255,99,0);

	public Halloween halloween;
	public StaticSprite topBanner , bottomBanner;
	public Flicker lightning;

	public Player player;
	public Chaser chaser;

	public Font font;

	public Image images[];
	public AudioClip sounds[];

	public Random random;

	public String healthText , multiplierText , scoreText;

	public GameWorld world;

	public Image
		enemyFrames[] ,
		ghostFrames[] ,
		explosionFrames[] ,
		headFrames[],
		iconImages[],
		potionFrames[]
	;

	public long
		spawnTicks ,
		clockStart ,
		gameTime ,
		nextSpeedTime ,
		stateStart ,
		lastTime
	;

	public int
		frameDelay ,
		speedStep ,
		score ,
		remaining
	;

	/**
	 * The game is in exactly one of these states. Only STATE_RUNNING advances the world in tick();
	 * the other states just keep the scene painted.
	 */
	private static final int
		STATE_RUNNING  = 0 ,
		STATE_READY    = 1 ,
		STATE_PAUSED   = 2 ,
		STATE_GAMEOVER = 3;

	/** Distance the player moves per tick while a direction key is held */
	private static final int PLAYER_SPEED = 9;

	public int state;

	/**
	 * Default constructor
	 */
	public Game(Halloween halloween) {
		this.halloween = halloween;
		font = new Font("SansSerif", Font.BOLD, 12);
		setBackground(new Color(232,232,255));

		healthText = "";
		multiplierText = "";
		scoreText = "";

		frameDelay = 100;
		// The listener is added to the panel and to the applet's key component, so keys work
		// whichever of the two has focus.
		CustomKeyListener listener = new CustomKeyListener();
		this.addKeyListener(listener);
		halloween.getKeyComponent().addKeyListener(listener);
	}
	protected class CustomKeyListener extends KeyAdapter {
		public boolean fireKeyDown = false;
		public void keyPressed(KeyEvent e) {
			int keyCode = e.getKeyCode();
			// After game over only Enter is handled, and it starts a fresh game through reset().
			if (state == STATE_GAMEOVER) {
				if (keyCode == KeyEvent.VK_ENTER) {
					reset();
				}
				return;
			}
			// fireKeyDown stays set until Space is released, so key auto-repeat fires one bullet
			// per press.
			if(keyCode == KeyEvent.VK_SPACE && !fireKeyDown) {
				fireKeyDown = true;
				spawnBullet();
			}
			else if (keyCode == KeyEvent.VK_UP || keyCode == KeyEvent.VK_S) {
				player.setDy(-PLAYER_SPEED);
			}
			else if (keyCode == KeyEvent.VK_DOWN || keyCode == KeyEvent.VK_X) {
				player.setDy(PLAYER_SPEED);
			}
			else if (keyCode == KeyEvent.VK_LEFT || keyCode == KeyEvent.VK_Z) {
				player.setDx(-PLAYER_SPEED);
			}
			else if(keyCode == KeyEvent.VK_RIGHT || keyCode == KeyEvent.VK_C) {
				player.setDx(PLAYER_SPEED);
			}
			else if (keyCode == KeyEvent.VK_ESCAPE || keyCode == KeyEvent.VK_Q) {
				setGameOver(true);
			}
			else if (keyCode == KeyEvent.VK_F5 &&
				  (e.getModifiers() & KeyEvent.CTRL_MASK) != 0) {
				Sprite.setDebug(!Sprite.isDebug());
			}
			else if (keyCode == KeyEvent.VK_P) {
				togglePause();
			}
		}
		public void keyReleased(KeyEvent e) {
			int keyCode = e.getKeyCode();
			if (keyCode == KeyEvent.VK_SPACE) {
				fireKeyDown = false;
			}
			else if (keyCode == KeyEvent.VK_UP || keyCode == KeyEvent.VK_S  ||
					 keyCode == KeyEvent.VK_DOWN || keyCode == KeyEvent.VK_X) {
				// Releasing either vertical key stops vertical motion, even while the opposite key
				// is still held.
				player.setDy(0);
			}
			else if (keyCode == KeyEvent.VK_LEFT || keyCode == KeyEvent.VK_Z ||
					 keyCode == KeyEvent.VK_RIGHT || keyCode == KeyEvent.VK_C) {
				player.setDx(0);
			}
		}
	}
	public static int getFrameCount() {
		return 12;
	}
	/**
	 * Load all the game resources, reporting on progress via the progress bar.
	 */
	public void load(ProgressBar pBar) {
		sounds = halloween.getSounds();

		images = halloween.getImages();

		MediaTracker tracker = new MediaTracker(this);
		// The player image frames
		Image frames[] = ImageSplitter.splitAndLoad(images[0],
		1,4, this, tracker);
		player = new Player(1,frames, 70, 35);
		pBar.increment();

		frames = ImageSplitter.splitAndLoad(images[11], 1, 4, this, tracker);
		chaser = new Chaser(7,frames,player);
		pBar.increment();

		lightning = new Flicker(images[4]);

		// The enemy image frames
		enemyFrames = ImageSplitter.splitAndLoad(images[7],1,2, this, tracker);
		pBar.increment();

		// The ghost image frames
		ghostFrames = ImageSplitter.splitAndLoad(images[9],1,2, this, tracker);
		pBar.increment();

		// The explosion frames
		explosionFrames = ImageSplitter.splitAndLoad(images[12],
		1, 6, this, tracker);
		pBar.increment();

		// The head frames
		headFrames = ImageSplitter.splitAndLoad(images[13],
		1, 8, this, tracker);
		pBar.increment();

		// The HUD icons and the bullet
		iconImages = ImageSplitter.splitAndLoad(images[1],
		1, 4, this, tracker);
		pBar.increment();

		// The potion frames
		potionFrames = ImageSplitter.splitAndLoad(images[14],
		1, 3, this, tracker);
		pBar.increment();

		// Set transparency of certain images
		AlphaFilter af = new AlphaFilter(0.5);
		// The ghost frames and images 10 and 3 are replaced by half-transparent copies. Anything
		// built from them, such as the banners, must be created after this point.
		ghostFrames[0] = this.createImage(new FilteredImageSource(ghostFrames[0].getSource(), af));
		ghostFrames[1] = this.createImage(new FilteredImageSource(ghostFrames[1].getSource(), af));
		images[10] = this.createImage(
		new FilteredImageSource(images[10].getSource(), af)
		);
		images[3] = this.createImage(
		new FilteredImageSource(images[3].getSource(), af)
		);

		// Each filtered image gets its own tracker ID, 0 to 3, so the loop below waits on them one
		// at a time and advances the bar once per image.
		tracker.addImage(ghostFrames[0], 0);
		tracker.addImage(ghostFrames[1], 1);
		tracker.addImage(images[10], 2);
		tracker.addImage(images[3], 3);
		// Wait for the filtered images
		int n = 4;
		for (int i = 0; i < n; ++i) {
			try {
				tracker.waitForID(i);
			}
			catch (Exception e) {
				e.printStackTrace();
			}
			pBar.increment();
		}

		// Now we have passed the initial load stage, we can grab the banners

		topBanner = new StaticSprite(images[3], 432, 20, -1);
		bottomBanner = new StaticSprite(images[3], 216, 70, -2);
	}
	/**
	 * The run method. The game loop happens in here.
	 */
	public void run() {
		requestFocus();
		reset();
		while(true) {
			try {
				// A 100 ms delay holds the loop to at most about ten ticks per second.
				// world.update is given the measured elapsed time, not this delay.
				Thread.sleep(frameDelay);
			}
			catch(InterruptedException ie) {
				// Ignored
			}
			tick();
		}
	}
	/**
	 * Reset the game.
	 */
	public void reset() {
		// The fixed seed 23 makes the clouds and spawns follow the same sequence in every game.
		random = new Random(23);

		// Each reset builds a new world, so the single collision listener is registered again on a
		// fresh instance.
		world = new GameWorld(10, 10, new OutCodeChecker(getSize()));
		try {
			world.setCollisionListener(this);
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		// Add banners
		world.add(topBanner);
		world.add(bottomBanner);
		// Sprites are drawn in insertion order, so the banners added above sit behind the player
		// and chaser.
		world.add(player);
		world.add(chaser);

		spawnTicks = 0;
		// speedStep is the dx of every spawned sprite, so it is negative to move them left. It
		// also sets the spawn interval.
		speedStep = -5;

		nextSpeedTime = 30000;
		score = 0;
		remaining = 3;
		// clockStart is the origin of the game clock: gameTime is now minus clockStart.
		clockStart = System.currentTimeMillis();

		lastTime = System.currentTimeMillis();

		scoreText = "Score: " + score;
		// multiplierText follows remaining - 1, so 3 lives show "x2".
		multiplierText = "x2";

		startRound();
	}
	/**
	 * Start a round, which might not be the first
	 */
	private void startRound() {
		chaser.setPosition(200, 20);
		player.setPosition(65, 35);
		player.setHealth(100);
		player.setDirection(Paddle.RIGHT);
		healthText = "100%";
		// READY blocks ticking. tick() switches to RUNNING once 2000 ms have passed since
		// stateStart.
		state = STATE_READY;
		stateStart = System.currentTimeMillis();
		repaint();
		sounds[1].play();
	}
	/**
	 * Perform one tick; nudging the animation on a bit.
	 */
	public void tick() {
		long readyTime = 2000;

		long thisTime = System.currentTimeMillis();
		if(state == STATE_READY && ((thisTime - stateStart) > readyTime)) {
			state = STATE_RUNNING;
		}

		if (state != STATE_RUNNING) {
			lastTime = thisTime;
			return;
		}

		// Calculate time elapsed
		long time = thisTime - lastTime;
		// This guards the 1000 / time division. For example, 100 ms gives fps=10.
		if(time == 0) {
			return;
		}

		// show frames per second
		long frames = 1000 / time;
		String fps = "fps=" + frames;
		halloween.showStatus(fps);

		lastTime = thisTime;

		// Update game time
		gameTime = System.currentTimeMillis() - clockStart;
		// Every 30 s of game time speedStep drops by one, from -5 down to -9. Past -9 it wraps
		// back to -5 and the chaser gains 2 speed.
		if (gameTime > nextSpeedTime) {
			nextSpeedTime += 30000;
			--speedStep;
			if(speedStep < -9) {
				speedStep = -5;
				chaser.accelerate(2);
			}
		}
		// Move the world along by the elapsed time
		// This moves the sprites (the enemies, player, pickups, etc.)
		world.update(time);

		// This is true on about 2.5% of ticks.
		if (random.nextDouble() > 0.975) {
			lightning.setPosition(
			  (int)(random.nextDouble() * 432), (int)(random.nextDouble() * 20) + 50
			);
			sounds[0].play();
		}
		++spawnTicks;
		// spawnTicks counts ticks since the last spawn. The threshold -80 / speedStep is 16 at
		// -5 and 8 at -9 (integer division), so a spawn comes on the 17th or 9th tick.
		if (spawnTicks > (-80 / speedStep)) {
			spawnTicks = 0;
			double r = random.nextDouble();
			// r < 0.2 spawns a type 3 enemy, < 0.45 type 4, < 0.75 type 5 and < 0.85 type 9. The
			// other 15% spawns nothing.
			if (r < 0.2) {
				AnimatedSprite enemy = new AnimatedSprite(3,
						enemyFrames, 432, 200, speedStep, 0);
				enemy.setDelay(150);
				world.add(enemy);
			}
			else {
				if (r < 0.45) {
					world.add(new ImageSprite(4,
							images[8],
							432, 205, speedStep, 0));
				}
				else if (r < 0.75) {
					world.add(new PingPongBanner(5,
							ghostFrames, 432, 205, speedStep));
				}
				else if (r < 0.85) {
					world.add(new PingPongAnimation(9,
							potionFrames,432,220,speedStep));
				}
			}
	   }
	   repaint();
	}
	/**
	 * Paint the game world.
	 */
	public void paint(Graphics g) {
		// Paint order matters: sky, then ground, then world sprites, then the HUD, with state text
		// last so it lies on top.
		g.setClip(0, 0, 432, 296);
		// Unlit sky
		if(!lightning.isLit()) {
			g.setColor(SKY_COLOR);
			g.fillRect(0, 0, 432, 200);
			g.drawImage(images[2], 60, 25, null);
		}
		else {
			lightning.draw(g); // The lightning lights the sky
			g.drawImage(images[6], 320, 80, null); // the house
		}
		g.setColor(GROUND_COLOR);
		g.fillRect(0, 250, 432, 50);

		g.drawImage(images[5],0,150, null);

		if (world != null) {
			world.draw(g);
		}
		g.setColor(Color.red);
		g.setFont(font);
		g.drawString(scoreText, 2, 14);
		g.drawImage(iconImages[0],200,2, null);
		g.drawString(multiplierText, 218, 14);

		g.drawImage(iconImages[1],100,2, null);
		g.drawString(healthText, 118, 14);

		g.drawImage(iconImages[2],300,2, null);
		g.drawString(formatTime(gameTime/1000),318,14);

		// Show game state
		if(state != STATE_RUNNING) {
			if(state == STATE_GAMEOVER) {
				int titleX = (432 - HalloweenScreen.titleImage.getWidth(this)) >> 1;
				g.drawImage(HalloweenScreen.titleImage,titleX,50, null);
			}
			g.setFont(new Font("Serif", Font.BOLD, 20));
			FontMetrics fm = g.getFontMetrics();
			String msg = "";
			switch(state) {
				case STATE_READY:
					msg = "R E A D Y";
					break;
				case STATE_PAUSED:
					msg = "P A U S E D";
					break;
				case STATE_GAMEOVER:
					msg = "G A M E   O V E R";
			}
			int x = (432 - fm.stringWidth(msg)) >> 1;
			final int y = 150;
			// shadow
			g.setColor(Color.black);
			// The shadow is drawn first, 2 px down and right, so the coloured text covers it.
			g.drawString(msg, x+2, y+2);
			// normal text
			g.setColor(TEXT_COLOR);
			g.drawString(msg, x, y);
			if(state == STATE_GAMEOVER) {
				msg = "Press 'Enter' to play again";
				g.setColor(Color.red);
				x = (432 - fm.stringWidth(msg)) >> 1;
				g.drawString(msg, x, 250);
			}
		}
	}
	/**
	 * Formats the given number of seconds as minutes and two-digit seconds.
	 */
	private String formatTime(long totalSeconds) {
		// The argument is whole seconds (gameTime / 1000). For example, 125 gives "2:05".
		long seconds = totalSeconds % 60;
		StringBuffer sb = new StringBuffer();
		sb.append(totalSeconds / 60).append(":").append(seconds < 10 ? "0" : "").
			append(seconds);
		return sb.toString();
	}
	private void spawnBullet()
	{
		// The bullet is type 2. It starts 24 px right of and below the player's position and has
		// dx 0 and dy 9.
		world.add(new ImageSprite(2, iconImages[3],
		  player.getX() + 24, player.getY() + 24, 0, 9));
	}
	/**
	 * Toggle between paused and running
	 */
	public void togglePause() {
		// Check game over state
		if(state == STATE_GAMEOVER) {
			return;
		}
		// From READY or RUNNING this pauses. From PAUSED it always resumes to RUNNING.
		state = state == STATE_PAUSED ? STATE_RUNNING : STATE_PAUSED;
		if(state == STATE_PAUSED) {
			stateStart = System.currentTimeMillis();
		}
		else {
			// Adding the paused span to clockStart keeps gameTime from counting the pause. For
			// example, a 5000 ms pause adds 5000.
			clockStart += (System.currentTimeMillis() - stateStart);
		}
		repaint();
	}

	/**
	 * Sets the gameOver state
	 */
	public void setGameOver(boolean gameOver) {
		// Passing false returns to READY, not RUNNING.
		state = gameOver ? STATE_GAMEOVER : STATE_READY;
		repaint();
	}
	/**
	 * Lose a life
	 */
	private void loseLife() {
		--remaining;
		// If there are no lives left, it is game over
		if (remaining == 0) {
			setGameOver(true);
		}
		else {
			// Start a new round
			startRound();
		}
		// With 2 lives left this shows "x1". At 0 it shows "x0".
		multiplierText = "x" + (remaining == 0 ? 0 : remaining - 1);
	}
	/**
	 * Handle collisions
	 */
	public void onCollision(SpriteEvent evt) {
		int flags = evt.getFlags();
		MovingSprite sprite = (MovingSprite)evt.getSource();
		int spriteType = sprite.getType();
		// The player is clamped back inside the 432x296 area on whichever edges it crossed.
		if (spriteType == 1) {
			// Player against boundary
			if (evt.isOutRight()) {
				sprite.setX(432 - sprite.getWidth());
			}
			else if (evt.isOutLeft()) {
				sprite.setX(0);
			}
			if (evt.isOutTop()) {
				sprite.setY(0);
			}
			else if (evt.isOutBottom()) {
				sprite.setY(296 - sprite.getHeight());
			}
		}
		else if (spriteType == 2) {
			// Bullet against bottom
			if (evt.isOutBottom()) {
				// A bullet reaching the bottom costs 10 points.
				sounds[3].play();
				world.remove(sprite);
				world.add(
					new ExpiringAnimation(-1, explosionFrames,
					1, sprite.getX() -8, sprite.getY() -8 ,0 ,4)
				);
				score -= 10;
				scoreText = "Score: " + score;
			}
		}
		else if (spriteType == -1) { // An animation
			// Type -1 animations wrap to the right edge once they are completely past the left
			// edge.
			if (evt.isOutLeft()) {
				if (sprite.getX() + sprite.getWidth() < 0) {
					sprite.setX(432);
				}
			}
		}
		else if (spriteType == 7) {
			// Collision with player and chaser
			if (evt.isCollision() && evt.getSprite() == this.player) {
				// Each overlap event costs 2 health. The event repeats every update while they
				// overlap, so contact drains health steadily.
				player.damage(2);
				if (player.getHealth() <= 0) {
					loseLife();
				}
				healthText = player.getHealth() + "%";
			}
		}
		else if (evt.isOutLeft()) { // Enemies
			// The left-edge event fires as soon as a sprite is partly off the edge, so removal waits until
			// it is fully past.
			if(sprite.getX() + sprite.getWidth() < 0) {
				world.remove(sprite);
			}
		}
		else if (evt.isCollision()) { // Enemy against something
			MovingSprite spr2 = (MovingSprite) evt.getSprite();
			// sprite is the event source and spr2 the other party. Types 6 and 8 cannot be shot.
			int spr2Type = spr2.getType();
			if (spr2Type == 2
					  && spriteType != 6
					  && spriteType != 8) { // Bullet against something
				// An enemy hit by a bullet
				switch (spriteType) {
					// Type 3 is worth 20 points, type 5 is worth 30 and others 10.
					case 3:
						score += 20;
						break;
					case 5:
						score += 30;
						break;
					default:
						score += 10;
				}
				scoreText = "Score: " + score;
				// remove() only marks the sprite dead, so its position still reads correctly for
				// the explosion and the spawns below.
				world.remove(sprite);
				world.remove(spr2);
				world.add(new ExpiringAnimation(-1,
				explosionFrames,1,spr2.getX() - 8,
				spr2.getY() - 8 ,0, 4));
				sounds[3].play();
				if (spriteType == 5) {
					sounds[2].play();
					// A shot type 5 leaves a type 6 sprite rising at dy -16. A shot type 3 leaves
					// a type 8 Ghost.
					sprite = new ImageSprite(6,
					images[10],
					sprite.getX(),205,0,-16);
					world.add(sprite);
				}
				else if (spriteType == 3) {
					world.add(
						new Ghost(8,
						  headFrames, sprite.getX() + 8, sprite.getY(), speedStep,
							22)
					);
				}
			}
			else if (spr2 == player) {
				// Any sprite touching the player is removed. Type 8 costs 50 health, type 9 heals
				// 20 (setHealth caps it at 100), and others cost 100.
				world.remove(sprite);
				int health = player.getHealth(); // current health
				switch (spriteType) {
					case 8:
						health -= 50;
						break;
					case 9:
						health += 20;
						break;
					default:
						health -= 100; // Death
				}
				// Health at or below 0 is not stored. loseLife() either restarts the round at 100
				// or ends the game.
				if (health <= 0) {
					loseLife();
				}
				else {
					player.setHealth(health);
				}
				healthText = player.getHealth() + "%";
			}
		}
		// This is a separate if, so it also runs after the branches above have handled the same
		// event.
		if (spriteType == 6) {
			if (evt.isOutTop()) {
				if (sprite.getY() +sprite.getHeight() < 0) {
					world.remove(sprite);
				}
			}
		}
		else if(spriteType == 8) {
			if (evt.isOutBottom()) {
				// A bounce loses 30% of speed. For example, dy 22 becomes -15.
				sprite.setDy(-(int)(sprite.getDy()*0.7));
				sprite.setY(296 - sprite.getHeight());
			}
		}
	}
}
