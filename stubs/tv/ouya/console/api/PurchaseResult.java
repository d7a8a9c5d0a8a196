// Stand-in for the OUYA console's store library (tv.ouya.console.api), which no registry serves:
// the store's answer to a purchase that was paid.
package tv.ouya.console.api;

public class PurchaseResult {
	private final String orderId;
	private final String productIdentifier;

	public PurchaseResult(String orderId, String productIdentifier) {
		this.orderId = orderId;
		this.productIdentifier = productIdentifier;
	}

	public String getOrderId() {
		return orderId;
	}

	public String getProductIdentifier() {
		return productIdentifier;
	}
}
