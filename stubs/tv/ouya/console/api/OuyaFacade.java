// Stand-in for the OUYA console's store library (tv.ouya.console.api), which no registry serves.
// A plain store that takes no payment: a purchase is answered as cancelled and keeps no receipt.
// Its catalogue holds the game's products as entered at the store; a test may set it to paid.
package tv.ouya.console.api;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class OuyaFacade {
	public static final String OUYA_DEVELOPER_ID = "tv.ouya.developer_id";
	public static final String OUYA_DEVELOPER_PUBLIC_KEY = "tv.ouya.developer_public_key";

	/**
	 * The game's products as entered at the store.
	 */
	public static final List<Product> catalogue = new ArrayList<Product>();

	/**
	 * Receipts of the products bought.
	 */
	public static final List<Receipt> receipts = new ArrayList<Receipt>();

	/**
	 * Whether purchases are paid: the store answers unpaid, and only a test may set it.
	 */
	public static boolean paid = false;

	private static final OuyaFacade instance = new OuyaFacade();

	private Bundle developerInfo = null;

	public static OuyaFacade getInstance() {
		return instance;
	}

	public void init(Context context, Bundle developerInfo) {
		this.developerInfo = developerInfo;
	}

	public void shutdown() {
		developerInfo = null;
	}

	public boolean isRunningOnOUYASupportedHardware() {
		return "OUYA".equals(Build.MANUFACTURER);
	}

	public boolean processActivityResult(int requestCode, int resultCode, Intent data) {
		return false;
	}

	public void requestProductList(Context context, List<Purchasable> purchasables, final OuyaResponseListener<List<Product>> listener) {
		final List<Product> products = new ArrayList<Product>();
		for(Purchasable purchasable : purchasables)
			for(Product product : catalogue)
				if(product.getIdentifier().equals(purchasable.getProductId()))
					products.add(product);

		answer(listener, () -> listener.onSuccess(products));
	}

	public void requestPurchase(Context context, final Purchasable purchasable, final OuyaResponseListener<PurchaseResult> listener) {
		answer(listener, () -> {
			if(!paid) {
				listener.onCancel();
				return;
			}
			receipts.add(new Receipt(purchasable.getProductId()));
			listener.onSuccess(new PurchaseResult(purchasable.getOrderId(), purchasable.getProductId()));
		});
	}

	public void requestReceipts(Context context, final OuyaResponseListener<Collection<Receipt>> listener) {
		answer(listener, () -> listener.onSuccess(new ArrayList<Receipt>(receipts)));
	}

	/**
	 * Answers later on the main thread, as a store's answer arrives; a failure while uninitialised.
	 */
	private void answer(final OuyaResponseListener<?> listener, final Runnable answer) {
		final boolean initialised = developerInfo != null;
		new Handler(Looper.getMainLooper()).post(() -> {
			if(initialised)
				answer.run();
			else
				listener.onFailure(2000, "The OUYA facade is not initialised.", Bundle.EMPTY);
		});
	}
}
