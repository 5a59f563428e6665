package cn.uc.gamesdk;

/** Stand-in for UC's game SDK: its log levels. */
public enum UCLogLevel{
	/**
	 * Only ERROR here; UC's enum has more levels.
	 */
	ERROR
}
