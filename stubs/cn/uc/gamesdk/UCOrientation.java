package cn.uc.gamesdk;

/** Stand-in for UC's game SDK: the screen orientations of its views. */
public enum UCOrientation{
	/**
	 * Only PORTRAIT here; UC's enum also has LANDSCAPE.
	 */
	PORTRAIT
}
