package cn.uc.gamesdk.info;

/** Stand-in for UC's game SDK (sign-in and pay), which no registry serves. */
public class GameParamInfo {
	private int cpId;
	private int gameId;
	private int serverId;

	public void setCpId(int cpId) { this.cpId = cpId; }
	public void setGameId(int gameId) { this.gameId = gameId; }
	public void setServerId(int serverId) { this.serverId = serverId; }
	public void setFeatureSwitch(FeatureSwitch featureSwitch) { }

	@Override
	public String toString() {
		return "cpId=" + cpId + " gameId=" + gameId + " serverId=" + serverId;
	}
}
