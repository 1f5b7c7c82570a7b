package cn.uc.gamesdk;

/** Stand-in for UC's game SDK (sign-in and pay), which no registry serves. */
public enum UCLogLevel {
	DEBUG
}
