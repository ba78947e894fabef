package halloween;

import java.applet.Applet;
import java.applet.AudioClip;
import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Image;

import unnamed.CardPanel;
import unnamed.Game;
import unnamed.HalloweenScreen;

/**
 * The applet: a title card that loads everything, and the game card.
 */
public class Halloween extends Applet {

	public CardPanel cards;
	public HalloweenScreen screen;
	public Game game;

	public void init() {
		setLayout(new BorderLayout());
		screen = new HalloweenScreen(this);
		game = new Game(this);
		cards = new CardPanel();
		cards.addCard("title", screen);
		cards.addCard("game", game);
		add("Center", cards);
	}

	public void start() {
		cards.showCard("title");
		screen.finishLoading();
	}

	/**
	 * Called by the start button once everything has loaded.
	 */
	public void startGame() {
		cards.showCard("game");
	}

	public Game getGame() {
		return game;
	}

	public Image[] getImages() {
		return screen.getImages();
	}

	public AudioClip[] getSounds() {
		return screen.getAudio();
	}

	/**
	 * The game listens for keys here as well, so they reach it whichever card has focus.
	 */
	public Component getKeyComponent() {
		return this;
	}
}
