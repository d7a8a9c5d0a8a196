/*
 * Connects the OUYA in-app store to native code. onCreate reads the public key from a raw resource
 * and initialises the OuyaFacade with it and the developer id. requestItems, requestPurchase and
 * requestRestore each check the hardware, send an asynchronous request and return at once; their
 * listeners later report results through the native callbacks declared at the end. Pending
 * purchases are kept in currentPurchaseRequests, keyed by order id, and every access locks the map
 * itself. Main forwards onActivityResult and onDestroy to the facade.
 */
package com.branoza.istore.ouya;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

import tv.ouya.console.api.OuyaFacade;
import tv.ouya.console.api.OuyaResponseListener;
import tv.ouya.console.api.Product;
import tv.ouya.console.api.Purchasable;
import tv.ouya.console.api.PurchaseResult;
import tv.ouya.console.api.Receipt;

/**
 * In-App Store interface for the OUYA app store.
 */
@SuppressWarnings("unused")
public class NativeInterface {
	/**
	 * Logging tag.
	 */
	protected static final String LOG_TAG = "istore";

	/**
	 * Application's public key for the OUYA api.
	 * Loaded from a raw resource.
	 */
	protected static byte[] applicationKey = null;

	/**
	 * Pending purchase requests, order id to item id.
	 */
	public static HashMap<String, String> currentPurchaseRequests = new HashMap<String, String>();

	/**
	 * Reads the whole key resource into applicationKey, then puts the key and the developer id in
	 * a Bundle under the facade's own keys for init.
	 */
	public static void onCreate(String developerId, int publicKeyResource) {
		// Read the public key
		try {
			InputStream inputStream = com.april.NativeInterface.Activity.getResources().openRawResource(publicKeyResource);
			applicationKey = new byte[inputStream.available()];
			inputStream.read(applicationKey);
			inputStream.close();
		} catch(Throwable e) {
			// On any failure while reading the key, the method returns before init, so the facade
			// is never initialised.
			Log.e(LOG_TAG, "Unable to create encryption key!", e);
			return;
		}

		// Init the OUYA facade
		Bundle developerInfo = new Bundle();
		developerInfo.putString(OuyaFacade.OUYA_DEVELOPER_ID, developerId);
		developerInfo.putByteArray(OuyaFacade.OUYA_DEVELOPER_PUBLIC_KEY, applicationKey);
		OuyaFacade.getInstance().init(com.april.NativeInterface.Activity, developerInfo);
	}

	public static void onDestroy() {
		OuyaFacade.getInstance().shutdown();
	}

	public static void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Main calls this from its own onActivityResult, so every result reaches the facade.
		OuyaFacade.getInstance().processActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Returns false and sends nothing when the hardware check fails. Otherwise each hint is
	 * wrapped in a Purchasable and it returns true before any result arrives.
	 */
	public static boolean requestItems(String[] itemHints) {
		if(!OuyaFacade.getInstance().isRunningOnOUYASupportedHardware()) {
			Log.e(LOG_TAG, "Not running on OUYA supported hardware!");
			return false;
		}

		OuyaResponseListener<List<Product>> itemsListener = new OuyaResponseListener<List<Product>>() {
			@Override
			public void onSuccess(List<Product> products) {
				// Every product is reported with consumable set to false. onItemReceiveFinish is
				// called once after the loop, even for an empty list.
				for(Product product : products)
					NativeInterface.onItemReceiveSuccess(product.getIdentifier(), product.getName(), product.getDescription(), product.getFormattedPrice(), false);

				NativeInterface.onItemReceiveFinish();
			}

			@Override
			public void onCancel() {
				NativeInterface.onItemReceiveCancel();
			}

			@Override
			public void onFailure(int code, String message, Bundle error) {
				NativeInterface.onItemReceiveFail(message);
			}
		};

		List<Purchasable> products = new ArrayList<Purchasable>();
		for(int i = 0; i < itemHints.length; i++)
			products.add(new Purchasable(itemHints[i]));

		OuyaFacade.getInstance().requestProductList(com.april.NativeInterface.Activity, products, itemsListener);
		return true;
	}

	/**
	 * The order id is stored before the request is sent, so the success listener can check which
	 * item the order was for.
	 */
	public static boolean requestPurchase(final String itemId) {
		if(!OuyaFacade.getInstance().isRunningOnOUYASupportedHardware()) {
			Log.e(LOG_TAG, "Not running on OUYA supported hardware!");
			return false;
		}

		OuyaResponseListener<PurchaseResult> purchaseListener = new OuyaResponseListener<PurchaseResult>() {
			@Override
			public void onSuccess(PurchaseResult result) {
				// A success only counts if its order id is still pending and the returned product
				// id equals the stored item. Otherwise it goes to onFailure with code 3004, which
				// reports onPurchaseFail for the captured itemId.
				String storedItemId;
				synchronized(NativeInterface.currentPurchaseRequests) {
					// remove() consumes the entry, so a second success for the same order finds
					// null and is reported as a failure.
					storedItemId = NativeInterface.currentPurchaseRequests.remove(result.getOrderId());
				}

				// The purchased product must match the requested one
				if(storedItemId != null && storedItemId.equals(result.getProductIdentifier()))
					NativeInterface.onPurchaseSuccess(storedItemId);
				else
					onFailure(3004, "Purchased product is not the same as purchase request product.", Bundle.EMPTY);
			}

			@Override
			public void onCancel() {
				NativeInterface.onPurchaseCancel(itemId);
			}

			@Override
			public void onFailure(int code, String message, Bundle error) {
				NativeInterface.onPurchaseFail(itemId, message);
			}
		};

		try {
			Purchasable purchasable = new Purchasable(itemId);
			String orderId = purchasable.getOrderId();
			synchronized(currentPurchaseRequests) {
				// The order id is put into the map before requestPurchase, so the entry exists
				// before any callback can look it up.
				currentPurchaseRequests.put(orderId, itemId);
			}

			OuyaFacade.getInstance().requestPurchase(com.april.NativeInterface.Activity, purchasable, purchaseListener);
			return true;
		} catch(Throwable e) {
			// Any exception from building the Purchasable or sending the request is logged, and
			// the method returns false.
			Log.e(LOG_TAG, e.getMessage());
		}

		return false;
	}

	/**
	 * On success, each receipt's identifier goes to onRestoreSuccess, then onRestoreFinish is
	 * called once.
	 */
	public static boolean requestRestore() {
		if(!OuyaFacade.getInstance().isRunningOnOUYASupportedHardware()) {
			Log.e(LOG_TAG, "Not running on OUYA supported hardware!");
			return false;
		}

		OuyaResponseListener<Collection<Receipt>> receiptListListener = new OuyaResponseListener<Collection<Receipt>>() {
			@Override
			public void onSuccess(Collection<Receipt> receipts) {
				for(Receipt receipt : receipts)
					NativeInterface.onRestoreSuccess(receipt.getIdentifier());

				NativeInterface.onRestoreFinish();
			}

			@Override
			public void onCancel() {
				NativeInterface.onRestoreCancel();
			}

			@Override
			public void onFailure(int code, String message, Bundle error) {
				NativeInterface.onRestoreFail(message);
			}
		};

		OuyaFacade.getInstance().requestReceipts(com.april.NativeInterface.Activity, receiptListListener);
		return true;
	}

	/**
	 * Implemented in native code. They are called only from the listeners above, on whatever
	 * thread the facade uses to deliver responses.
	 */
	public static native void onItemReceiveCancel();

	public static native void onItemReceiveFail(String message);

	public static native void onItemReceiveFinish();

	public static native void onItemReceiveSuccess(String itemId, String name, String description, String price, boolean consumable);

	public static native void onPurchaseCancel(String itemId);

	public static native void onPurchaseFail(String itemId, String message);

	public static native void onPurchaseSuccess(String itemId);

	public static native void onRestoreCancel();

	public static native void onRestoreFail(String message);

	public static native void onRestoreFinish();

	public static native void onRestoreSuccess(String itemId);
}
