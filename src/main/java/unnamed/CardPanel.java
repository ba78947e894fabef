/*
 * Panel that shows one named child at a time using CardLayout. When a shown child is Runnable, it
 * is started on a new thread.
 */
package unnamed;

import java.awt.CardLayout;
import java.awt.Panel;
import java.util.Hashtable;

public class CardPanel extends Panel {
  public CardLayout cardLayout = new CardLayout();
  /**
   * Maps each card name to its panel, so showCard can find the panel it just displayed.
   */
  public Hashtable panels;

  public CardPanel() {
    super();
    setLayout(cardLayout);
    panels = new Hashtable();
  }

  public void addCard(String name, Panel p) {
    panels.put(name, p);
    add(name, p);
  }

  public void showCard(String name) {
    cardLayout.show(this, name);
    // For an unknown name, CardLayout shows nothing new and get returns null, so no thread starts.
    // Each call for a Runnable card starts another thread.
    Panel p = (Panel)panels.get(name);
    if (p instanceof Runnable) {
      (new Thread((Runnable)p)).start();
    }
  }
}
