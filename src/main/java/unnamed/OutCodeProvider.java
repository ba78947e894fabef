package unnamed;

/**
 * Implementations of this interface evaluate Sprite bounds to calculate the
 * "out code"; a bitformatted code comprising the following: -
 * <p>
 * <pre>
 * TOP    = 1;
 * BOTTOM = 2;
 * RIGHT  = 4;
 * LEFT   = 8;
 * </pre>
 * <p>
 * It is up to the implementation class to create appropriate OutCodes for
 * the Sprite under test and return them to the client.
 */
public interface OutCodeProvider {

	/**
	 * Return the OutCode for the Sprite.
	 * @param s The Sprite in question.
	 * @return The OutCode which, if non-zero indicates the bounding box of
	 * the Sprite collides with some aspect of the client's background.
	 */
	public int getOutCode(Sprite s);
}
