/*
 * Has the same three outcomes as BaseListener, but each callback receives the raw response string.
 */
package com.dalnoren.haima.retrofit.utils;

public interface BaseStringListener {

	void onSuccess(String data);

	void onFailure(String data);

	void onError(String errormsg);
}
