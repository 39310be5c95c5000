// Stand-in for the Facebook SDK's ShareLinkContent: a link to share, with its title (nothing reads
// them back, so the builder keeps neither).
package com.facebook.share.model;

import android.net.Uri;

public final class ShareLinkContent extends ShareContent {

	public static class Builder {

		public Builder setContentTitle(String contentTitle) {
			return this;
		}

		public Builder setContentUrl(Uri contentUrl) {
			return this;
		}

		public ShareLinkContent build() {
			return new ShareLinkContent();
		}
	}
}
