package cn.uc.gamesdk.info;

/** Stand-in for UC's game SDK (sign-in and pay), which no registry serves. */
public class OrderInfo {
	private String orderId;
	private float orderAmount;
	private int payWay;
	private String payWayName;

	public String getOrderId() { return orderId; }
	public float getOrderAmount() { return orderAmount; }
	public int getPayWay() { return payWay; }
	public String getPayWayName() { return payWayName; }
}
