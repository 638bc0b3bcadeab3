/*
 * Lets the user create or edit a project in a form with name and description fields. setProject
 * must be called before the form is shown, since it picks the TTProject that Save fills from the
 * fields and passes to ProjectDBManager.saveProject. Both Save and Cancel return to the main
 * screen, and Save also flags that screen for a refresh.
 */
package de.quatevio.timetracker;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextField;

final class UIEditProject extends Form implements CommandListener
{
	private final boolean debug = false;
	
	TextField nameField;
	TextField descriptionField;
	TimeTracker tt;
	
	TTProject currentProject;
	
	Command saveCommand;
	Command cancelCommand;
	
	public UIEditProject(TimeTracker tt)
	{
		super(TextBits.ep_title[TimeTracker.language]);
		
		this.tt = tt;
		// Names are capped at 32 characters and descriptions at 256.
		nameField = new TextField(TextBits.ep_name[TimeTracker.language],"projectname", 32, TextField.ANY);
		descriptionField = new TextField(TextBits.ep_description[TimeTracker.language],"description here very long or not whatever", 256, TextField.ANY);
		
		saveCommand = new Command(TextBits.global_save[TimeTracker.language],Command.OK,0);
		cancelCommand = new Command(TextBits.global_cancel[TimeTracker.language],Command.CANCEL,0);
		
		append(nameField);
		append(descriptionField);
		
		addCommand(saveCommand);
		addCommand(cancelCommand);
		
		setCommandListener(this);
	}
	
	void setProject(TTProject project)
	{
		// A fresh TTProject has ID -1 and the current time, so Save inserts it as a new record.
		if(project == null)
		{
			currentProject = new TTProject();
			nameField.setString("");
			descriptionField.setString("");
		}
		else
		{
			// The given object is edited in place, but its fields change only on Save.
			currentProject = project;
			nameField.setString(project.name);
			descriptionField.setString(project.description);
		}
	}
	
	public void commandAction(Command cmd, Displayable disp)
	{
		if(cmd == saveCommand)
		{
			currentProject.name = nameField.getString();
			currentProject.description = descriptionField.getString();
			tt.projectManager.saveProject(currentProject);
			// Makes TimeTracker.show rebuild the project list before showing it.
			tt.mainScreen.changed = true;
			tt.show(tt.mainScreen);
		}
		else if(cmd == cancelCommand)
		{
			// The fields are never copied here, so a cancelled edit leaves the project as it was.
			currentProject = null;
			tt.show(tt.mainScreen);
		}
	}
}
