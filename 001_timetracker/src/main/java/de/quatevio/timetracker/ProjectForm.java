/*
 * Edits the name and description of a project, either an existing one or a fresh record. bind must
 * run before the form is shown, because save writes into the bound project. Save then stores it
 * and marks the project list for reload so the change appears.
 */
package de.quatevio.timetracker;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextField;

final class ProjectForm extends Form implements CommandListener {
	
	private final boolean debug = false;
	
	TextField nameField;
	TextField descriptionField;
	TimeTracker app;
	TimeRecord project;
	Command saveCommand;
	Command cancelCommand;
	
	public ProjectForm(TimeTracker app) {
		super(UiStrings.projectInfoTitles[TimeTracker.language]);
		
		this.app = app;
		
		nameField = new TextField(UiStrings.nameLabels[TimeTracker.language], "projectname", 32, TextField.ANY);
		descriptionField = new TextField(UiStrings.descriptionLabels[TimeTracker.language], "description here very long or not whatever", 256, TextField.ANY);
		saveCommand = new Command(UiStrings.saveLabels[TimeTracker.language], Command.OK, 0);
		cancelCommand = new Command(UiStrings.cancelLabels[TimeTracker.language], Command.CANCEL, 0);
		
		append(nameField);
		append(descriptionField);
		
		addCommand(saveCommand);
		addCommand(cancelCommand);
		
		setCommandListener(this);
	}
	
	void bind(TimeRecord p) {
		// Null means a new project: an empty TimeRecord with cleared fields replaces the
		// constructor's sample text.
		if (p == null) {
			project = new TimeRecord();
			nameField.setString("");
			descriptionField.setString("");
		} else {
			project = p;
			nameField.setString(project.name);
			descriptionField.setString(project.description);
		}
	}
	
	public void commandAction(Command c, Displayable d) {
		if (c == saveCommand) {
			project.name = nameField.getString();
			project.description = descriptionField.getString();
			app.projectStore.saveRecord(project);
			// The list rebuilds from the store only when this flag is set, which app.show checks
			// on the next line.
			app.projectList.needsReload = true;
			app.show(app.projectList);
		} else if (c == cancelCommand) {
			project = null;
			app.show(app.projectList);
		}
	}
}
