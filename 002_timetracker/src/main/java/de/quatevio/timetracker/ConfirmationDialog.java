/*
 * Shows a yes/no question on its own Form and reports the answer through the Dialog base class.
 * Dialog.display puts the form on screen, and pressing Yes or No calls dismiss with YES or NO.
 * dismiss restores the earlier screen and then passes the code to the registered DialogListener.
 */
package de.quatevio.timetracker;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.StringItem;

final class ConfirmationDialog extends Dialog implements CommandListener
{
	/**
	 * Result codes handed to DialogListener.dialogDismissed, for the listener to compare against.
	 */
	static final int YES = 0;
	static final int NO = 1;

	protected Form form;
	protected StringItem stringItem;

	/**
	 * Labels are read from TextBits when the dialog is built, so TimeTracker.language must already
	 * be set.
	 */
	protected Command yesCommand = new Command(TextBits.global_yes[TimeTracker.language],Command.OK,1);
	protected Command noCommand;

	public ConfirmationDialog(Display display,String message,String title)
	{
		super(display);
		noCommand = new Command(TextBits.global_no[TimeTracker.language],Command.CANCEL,1);
		stringItem = new StringItem(message,null);
		form = new Form(title);
		form.setCommandListener(this);
		form.addCommand(noCommand);
		form.addCommand(yesCommand);
		form.append(stringItem);
	}

	public void commandAction(Command cmd, Displayable disp)
	{
		if (cmd == yesCommand)
		{
			dismiss(YES);
		}
		else if (cmd == noCommand)
		{
			dismiss(NO);
		}
	}

	protected Displayable getDisplayable()
	{
		return form;
	}
}
