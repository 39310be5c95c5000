// Stand-in for the Facebook SDK's FacebookException: the error a failed login or share reports.
package com.facebook;

public class FacebookException extends RuntimeException {
}
