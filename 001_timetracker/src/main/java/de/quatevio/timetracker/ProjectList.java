/*
 * Start screen listing the stored projects by name. The projects Vector and the list rows are
 * filled in the same order, so a selected row index picks the matching TimeRecord. Commands open
 * the detail, edit or about screens. Delete asks through a ConfirmDialog whose answer arrives in
 * onResult.
 */
package de.quatevio.timetracker;

import java.util.Vector;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;

final class ProjectList extends List implements CommandListener, ResultListener {
	
	private final boolean debug = false;
	
	/**
	 * Starts true so that the constructor's reload fills the list. Other screens set it after they
	 * change projects.
	 */
	boolean needsReload = true;
	
	private final TimeTracker app;
	
	private final Command exitCommand;
	private final Command openCommand;
	private final Command helpCommand;
	private final Command newCommand;
	private final Command editCommand;
	private final Command deleteCommand;
	private Vector projects;
	
	private ConfirmDialog confirmDialog;
	
	/**
	 * Construct the view UIClass.
	 * @param app the main UI object.
	 */
	public ProjectList(TimeTracker app) {
		super("TimeTracker", List.IMPLICIT);

		this.app = app;

		setTitle(UiStrings.chooseProjectTexts[TimeTracker.language]);
		
		exitCommand = new Command(UiStrings.quitLabels[TimeTracker.language], Command.EXIT, 1);
		openCommand = new Command(UiStrings.selectLabels[TimeTracker.language], Command.SCREEN, 2);
		newCommand = new Command(UiStrings.newLabels[TimeTracker.language], Command.SCREEN, 2);
		editCommand = new Command(UiStrings.editLabels[TimeTracker.language], Command.SCREEN, 2);
		helpCommand = new Command(UiStrings.aboutLabels[TimeTracker.language], Command.SCREEN, 3);
		deleteCommand = new Command(UiStrings.deleteLabels[TimeTracker.language], Command.SCREEN, 2);
		
		addCommand(exitCommand);
		addCommand(openCommand);
		addCommand(newCommand);
		addCommand(editCommand);
		addCommand(deleteCommand);
		addCommand(helpCommand);
		
		setCommandListener(this);
		
		reload();
	}
	
	public void commandAction(Command c, Displayable d) {
		System.out.println("ProjectList: commandAction received.");
		if (c == exitCommand) {
			app.destroyApp(false);
		} else if (c == openCommand || c == List.SELECT_COMMAND) {
			// Guards against an empty list, where there is no selected row to look up.
			if (this.size() > 0) {
				TimeRecord p = (TimeRecord)
				projects.elementAt(getSelectedIndex());
				app.detailForm.showProject(p);
				app.show(app.detailForm);
			}
		} else if (c == newCommand) {
			app.projectForm.bind(null);
			app.show(app.projectForm);
		} else if (c == editCommand) {
			if (this.size() > 0) {
				app.projectForm.bind((TimeRecord) projects.elementAt(getSelectedIndex()));
				app.show(app.projectForm);
			}
		} else if (c == deleteCommand) {
			if (this.size() > 0) {
				// A new dialog is made each time, with this list as its listener, so the answer
				// reaches onResult.
				confirmDialog = new ConfirmDialog(app.display, UiStrings.deleteConfirmTexts[TimeTracker.language], UiStrings.deleteProjectTitles[TimeTracker.language]);
				confirmDialog.setListener(this);
				confirmDialog.show();
			}
		} else if (c == helpCommand) {
			app.show(app.helpScreen);
		}
	}
	
	void reload() {
		if (!needsReload) {
			return;
		}
		if (projects != null) {
			// Rows are removed from the last index down so that each delete leaves the remaining
			// indices valid. With three rows it deletes 2, then 1, then 0.
			for (int i = size(); i > 0; i--) {
				delete(i - 1);
			}
		}
		// The Vector is replaced as a whole, and its order matches the rows appended next.
		projects = app.projectStore.getAllRecords();
		for (int i = 0; i < projects.size(); i++) {
			this.append(((TimeRecord) projects.elementAt(i)).name, null);
		}
		needsReload = false;
	}
	
	public void onResult(FormScreen form, int result) {
		// user confirmed deletion
		if (result == ConfirmDialog.RESULT_OK) {
			// Deletes the row that is still selected from when the dialog opened. It then sets the
			// flag to force a rebuild, because reload returns early unless needsReload is set.
			app.projectStore.deleteRecord((TimeRecord)projects.elementAt(getSelectedIndex()));
			this.needsReload = true;
			reload();
		}
	}
	
	

} // end class ProjectList
