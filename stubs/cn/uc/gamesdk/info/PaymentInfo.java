package cn.uc.gamesdk.info;

/** Stand-in for UC's game SDK (sign-in and pay), which no registry serves. */
public class PaymentInfo {
	private String customInfo;
	private int serverId;
	private float amount;

	public void setCustomInfo(String customInfo) { this.customInfo = customInfo; }
	public void setServerId(int serverId) { this.serverId = serverId; }
	public void setAmount(float amount) { this.amount = amount; }

	@Override
	public String toString() {
		return "amount=" + amount + " customInfo=" + customInfo + " serverId=" + serverId;
	}
}
