// Stand-in for the OUYA console's store library (tv.ouya.console.api), which no registry serves:
// a product as entered at the store.
package tv.ouya.console.api;

public class Product {
	private final String identifier;
	private final String name;
	private final String description;
	private final String formattedPrice;

	public Product(String identifier, String name, String description, String formattedPrice) {
		this.identifier = identifier;
		this.name = name;
		this.description = description;
		this.formattedPrice = formattedPrice;
	}

	public String getIdentifier() {
		return identifier;
	}

	public String getName() {
		return name;
	}

	public String getDescription() {
		return description;
	}

	public String getFormattedPrice() {
		return formattedPrice;
	}
}
