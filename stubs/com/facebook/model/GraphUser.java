// Stand-in for the Facebook SDK's log-in, a sign-in service that can't work here: the logged-in user.
package com.facebook.model;

public interface GraphUser {
	String getName();
}
