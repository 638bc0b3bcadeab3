/*
 * Callback that receives the finished screen and its result code.
 */
package de.quatevio.timetracker;

interface ResultListener {
	void onResult(FormScreen form, int result);
}
