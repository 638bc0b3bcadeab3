/*
 * Callback a Dialog invokes after restoring the previous screen, receiving the dialog and its
 * result code.
 */
package de.quatevio.timetracker;

interface DialogListener
{
	void dialogDismissed(Dialog dialog,int code);
}
