// Stand-in for the Facebook SDK's ShareContent: anything ShareDialog can share.
package com.facebook.share.model;

public abstract class ShareContent {
}
