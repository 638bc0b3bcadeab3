/*
 * Base for screens that hand back a result: show records the screen it replaces, and finish puts
 * that screen back and then calls the listener with the result code.
 */
package de.quatevio.timetracker;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;

abstract class FormScreen {
	protected Display display;
	protected ResultListener listener;
	protected Displayable previous;
	
	protected FormScreen(Display display) {
		this.display = display;
	}
	
	void finish(int result) {
		// A finish while this view is not showing, such as a second command after dismissal, does
		// nothing and skips the listener.
		if (this.display.getCurrent() != getView()) {
			return;
		}
		
		if (previous != null) {
			display.setCurrent(previous);
		} else {
			display.setCurrent(new Form(""));
		}
		
		if (listener != null) {
			listener.onResult(this, result);
		}
	}
	
	void show() {
		Displayable current = display.getCurrent();
		Displayable view = getView();
		if (current != view) {
			previous = current;
			display.setCurrent(view);
		}
	}
	
	ResultListener getListener() {
		return listener;
	}
	
	protected abstract Displayable getView();
	
	void setListener(ResultListener listener) {
		this.listener = listener;
	}
}
