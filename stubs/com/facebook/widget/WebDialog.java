// Stand-in for the Facebook SDK's feed dialog, which needs Facebook's servers: a plain dialog that
// shows the story's text and, when closed, tells its listener.
package com.facebook.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.facebook.FacebookException;
import com.facebook.Session;

public class WebDialog extends Dialog {
	public interface OnCompleteListener {
		void onComplete(Bundle values, FacebookException error);
	}

	private WebDialog(Context context, Bundle params, final OnCompleteListener listener) {
		super(context);
		TextView story = new TextView(context);
		story.setText(params.getString("name") + "\n" + params.getString("caption") + "\n" + params.getString("description") + "\n" + params.getString("link"));
		setContentView(story);
		setOnDismissListener(dialog -> listener.onComplete(new Bundle(), null));
	}

	public static class FeedDialogBuilder {
		private final Context context;
		private final Bundle params;
		private OnCompleteListener listener = null;

		/**
		 * The session is ignored here, whereas the SDK's builder takes its access token from it.
		 */
		public FeedDialogBuilder(Context context, Session session, Bundle params) {
			this.context = context;
			this.params = params;
		}

		public FeedDialogBuilder setOnCompleteListener(OnCompleteListener listener) {
			this.listener = listener;
			return this;
		}

		public WebDialog build() {
			return new WebDialog(context, params, listener);
		}
	}
}
