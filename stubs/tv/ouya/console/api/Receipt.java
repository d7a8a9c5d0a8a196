// Stand-in for the OUYA console's store library (tv.ouya.console.api), which no registry serves:
// the record of a product that was bought.
package tv.ouya.console.api;

public class Receipt {
	private final String identifier;

	public Receipt(String identifier) {
		this.identifier = identifier;
	}

	public String getIdentifier() {
		return identifier;
	}
}
