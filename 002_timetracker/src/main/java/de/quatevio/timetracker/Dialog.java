/*
 * Base for screens shown in place of the current one: display remembers the screen being replaced,
 * and dismiss puts it back and then reports a result code to the DialogListener. Subclasses supply
 * the shown Displayable through getDisplayable.
 */
package de.quatevio.timetracker;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;

abstract class Dialog
{
	protected Display display;
	protected Displayable restore;
	protected DialogListener listener;

	abstract protected Displayable getDisplayable();
	
	protected Dialog(Display display)
	{
		this.display = display;
	}
	
	void dismiss(int code)
	{
		Displayable current = display.getCurrent();

		// Ignored unless the dialog is on screen, so a second dismiss does nothing and the
		// listener is not notified twice.
		if (current != getDisplayable())
		{
			return;
		}

		if (restore != null) 
		{
			display.setCurrent(restore);
		}
		else
		{
			// With nothing to restore, a blank form replaces the dialog on the display.
			display.setCurrent(new Form(""));
		}

		if (listener != null)
		{
			listener.dialogDismissed(this,code);
		}
	}

	void display()
	{
		Displayable current = display.getCurrent();
		Displayable dialog = getDisplayable();

		// Showing an already visible dialog keeps the earlier restore target instead of pointing
		// it at the dialog itself.
		if (current != dialog)
		{
			restore = current;
			display.setCurrent(dialog);
		}
	}

	DialogListener getDialogListener()
	{
		return listener;
	}

	void setDialogListener(DialogListener dl)
	{
		listener = dl;
	}
}
