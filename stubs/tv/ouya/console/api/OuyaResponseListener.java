// Stand-in for the OUYA console's store library (tv.ouya.console.api), which no registry serves:
// hears a store request's answer.
package tv.ouya.console.api;

import android.os.Bundle;

public interface OuyaResponseListener<T> {
	void onSuccess(T result);

	void onCancel();

	void onFailure(int errorCode, String errorMessage, Bundle optionalData);
}
