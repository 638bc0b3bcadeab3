/*
 * Shows a yes/no question on its own Form and reports the choice as RESULT_OK or RESULT_CANCEL. A
 * caller sets a listener and calls show. Either command goes through finish, which restores the
 * earlier screen before calling the listener.
 */
package de.quatevio.timetracker;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.StringItem;

final class ConfirmDialog extends FormScreen implements CommandListener {
	static final int RESULT_OK = 0;
	static final int RESULT_CANCEL = 1;
	
	protected Form form;
	protected Command cancelCommand;
	protected Command okCommand;
	protected StringItem message;
	
	public ConfirmDialog(Display display, String message, String formTitle) {
		super(display);
		cancelCommand = new Command(UiStrings.noLabels[TimeTracker.language], Command.CANCEL, 1);
		this.okCommand = new Command(UiStrings.yesLabels[TimeTracker.language], Command.OK, 1);
		this.message = new StringItem(message, null);
		this.form = new Form(formTitle);
		this.form.setCommandListener(this);
		this.form.addCommand(this.okCommand);
		this.form.addCommand(this.cancelCommand);
		form.append(this.message);
	}

	/**
	 * Commands are matched by identity against the two created here, and any other command is
	 * ignored.
	 */
	public void commandAction(Command c, Displayable d) {
		if (c == okCommand) {
			finish(RESULT_OK);
		} else if (c == cancelCommand) {
			finish(RESULT_CANCEL);
		}
	}

	protected Displayable getView() {
		return form;
	}
}
