/*
 * Checks the store bridge against the OuyaFacade stub. Each test fills the stub's catalogue or
 * sets its paid flag, calls the bridge, and then reads the callbacks that the stub's posted
 * answers cause. LaunchedMain empties these statics, and the bridge's pending purchases, before
 * each test.
 */
package com.branoza.kingofbooze.android.ouya;

import static com.branoza.istore.ouya.NativeInterface.requestItems;
import static com.branoza.istore.ouya.NativeInterface.requestPurchase;
import static com.branoza.istore.ouya.NativeInterface.requestRestore;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.branoza.istore.ouya.NativeInterface;

import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowBuild;

import tv.ouya.console.api.OuyaFacade;
import tv.ouya.console.api.Product;

public class StoreTest extends LaunchedMain {
	@Test
	public void listsTheAskedProductsInOrder() {
		OuyaFacade.catalogue.add(new Product("beer", "Beer", "A pint", "$0.99"));
		OuyaFacade.catalogue.add(new Product("wine", "Wine", "A glass", "$1.99"));
		// The callbacks follow the order of the ids asked for: the stub's outer loop runs over the
		// asked ids, not the catalogue. "water" matches no product and gives no callback.
		assertTrue(requestItems(new String[] {"wine", "water", "beer"}));
		assertEquals(List.of("onItemReceiveSuccess(wine, Wine, A glass, $1.99, false)",
				"onItemReceiveSuccess(beer, Beer, A pint, $0.99, false)", "onItemReceiveFinish()"), calls());
	}

	@Test
	public void refusesOffOuyaHardware() {
		// With any maker but "OUYA", the stub reports unsupported hardware. Each request is then
		// refused at once, and nothing is posted.
		ShadowBuild.setManufacturer("unknown");
		assertFalse(requestItems(new String[] {"beer"}));
		assertFalse(requestPurchase("beer"));
		assertFalse(requestRestore());
		assertEquals(List.of(), calls());
	}

	@Test
	public void unpaidPurchaseIsCancelledAndRestoresNothing() {
		// The unpaid stub answers onCancel and stores no receipt, so the restore only finishes.
		assertTrue(requestPurchase("beer"));
		assertTrue(requestRestore());
		assertEquals(List.of("onPurchaseCancel(beer)", "onRestoreFinish()"), calls());
	}

	@Test
	public void paidPurchaseSucceedsAndIsRestored() {
		OuyaFacade.paid = true;
		assertTrue(requestPurchase("beer"));
		assertTrue(requestRestore());
		assertEquals(List.of("onPurchaseSuccess(beer)", "onRestoreSuccess(beer)", "onRestoreFinish()"), calls());
		// A purchase that succeeded is removed from the pending requests.
		assertTrue(NativeInterface.currentPurchaseRequests.isEmpty());
	}

	@Test
	public void answerForAnOrderNoLongerPendingFails() {
		OuyaFacade.paid = true;
		requestPurchase("beer");
		// The answer is posted and runs only inside calls(). Emptying the pending requests first
		// makes it arrive for an order the bridge no longer holds.
		NativeInterface.currentPurchaseRequests.clear();
		assertEquals(List.of("onPurchaseFail(beer, Purchased product is not the same as purchase request product.)"), calls());
	}
}
