package cn.uc.gamesdk.info;

/** Stand-in for UC's game SDK (sign-in and pay), which no registry serves. */
public class FeatureSwitch {
	public FeatureSwitch(boolean first, boolean second) {
	}
}
