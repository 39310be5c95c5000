// Stand-in for the Facebook SDK's HttpMethod: how a graph request acts on its path.
package com.facebook;

public enum HttpMethod {
	GET, POST, DELETE
}
