package de.quatevio.timetracker;

import java.util.Vector;

import javax.microedition.lcdui.Choice;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;

/**
 * The mainscreen of the TimeTracker application with a list of available
 * projects and commands to quit the application, select a project to see what
 * has been worked on yet in it, delete a project as well as reset all times
 * worked on this project - all with a possibility of confirming the action and
 * to create new projects and edit existing ones.
 */
final class UIMain extends List implements CommandListener, DialogListener
{
	/** Debug flag (unused). */
	private final boolean debug = false;
	/** Indicates if this screen needs to rebuild the projectlist */
	boolean changed = true;
	/** Reference to the TimeTracker class */
	private final TimeTracker tt;
	/** Command: Quit the application */
	private final Command quitCommand;
	/** Command: Show the selected Project */
	private final Command selectCommand;
	/** Command: Show the about splash */
	private final Command aboutCommand;
	/** Command: Create a new project */
	private final Command newCommand;
	/** Command: Edit a selected project */
	private final Command editCommand;
	/** Command: Delete a selected project */
	private final Command deleteCommand;
	/** Command: Delete all times worked on a selected project */
	private final Command resetCommand;
	/** List of all projects */
	private Vector projects;
	/** Confirmation dialog box on project deletion */
	private ConfirmationDialog reallyDelete;
	/** Confirmation dialog box on project reset */
	private ConfirmationDialog reallyReset;

	/**
	 * Construct a new main screen, set up menu and commands, fill in the list
	 * of available projects.
	 * 
	 * @param tt
	 *            The reference to the TimeTracker class
	 */
	public UIMain(TimeTracker tt)
	{
		// An IMPLICIT list fires List.SELECT_COMMAND when an entry is picked, which is why
		// commandAction also checks for that command.
		super("TimeTracker", Choice.IMPLICIT);
		this.tt = tt;

		setTitle(TextBits.mm_title[TimeTracker.language]);

		quitCommand = new Command(TextBits.global_quit[TimeTracker.language],
				Command.EXIT, 1);
		selectCommand = new Command(
				TextBits.global_select[TimeTracker.language], Command.SCREEN, 2);
		newCommand = new Command(TextBits.global_new[TimeTracker.language],
				Command.SCREEN, 2);
		editCommand = new Command(TextBits.pr_edit[TimeTracker.language],
				Command.SCREEN, 2);
		aboutCommand = new Command(TextBits.about_title[TimeTracker.language],
				Command.SCREEN, 3);
		deleteCommand = new Command(
				TextBits.global_delete[TimeTracker.language], Command.SCREEN, 2);
		resetCommand = new Command(TextBits.mm_reset[TimeTracker.language],
				Command.SCREEN, 2);

		this.addCommand(quitCommand);
		this.addCommand(selectCommand);
		this.addCommand(newCommand);
		this.addCommand(editCommand);
		this.addCommand(deleteCommand);
		this.addCommand(resetCommand);
		this.addCommand(aboutCommand);

		this.setCommandListener(this);

		refresh();
	}

	/**
	 * Handle some commands.
	 */
	public void commandAction(Command cmd, Displayable disp)
	{
		if (cmd == quitCommand)
			tt.destroyApp(false);
		else if (cmd == selectCommand || cmd == List.SELECT_COMMAND)
		{
			// On an empty list getSelectedIndex returns -1, and elementAt(-1) would throw, so
			// every command that needs a selection checks size first.
			if (this.size() > 0)
			{
				// List index i maps to projects element i because refresh appends the names in
				// vector order.
				TTProject tp =
						(TTProject) projects.elementAt(this.getSelectedIndex());
				// No tt.show here: setProject shows either the project screen or the timer screen
				// itself.
				tt.showPrjScreen.setProject(tp);
			}
		}
		else if (cmd == newCommand)
		{
			tt.editPrjScreen.setProject(null);
			tt.show(tt.editPrjScreen);
		}
		else if (cmd == editCommand)
		{
			if (this.size() > 0)
			{
				tt.editPrjScreen.setProject((TTProject) projects.elementAt(this
						.getSelectedIndex()));
				tt.show(tt.editPrjScreen);
			}
		}
		else if (cmd == deleteCommand)
		{
			if (this.size() > 0)
			{
				// A new dialog is built on each request, and dialogDismissed matches by identity,
				// so only the latest instance is acted on.
				reallyDelete =
						new ConfirmationDialog(
								tt.display,
								TextBits.confirm_deleteproject[TimeTracker.language],
								TextBits.confirm_deleteprojecttitle[TimeTracker.language]);
				reallyDelete.setDialogListener(this);
				reallyDelete.display();
			}
		}
		else if (cmd == resetCommand)
		{
			if (this.size() > 0)
			{
				reallyReset =
						new ConfirmationDialog(
								tt.display,
								TextBits.confirm_resetproject[TimeTracker.language],
								TextBits.confirm_resetprojecttitle[TimeTracker.language]);
				reallyReset.setDialogListener(this);
				reallyReset.display();
			}
		}
		else if (cmd == aboutCommand)
			tt.show(tt.aboutScreen);
	}

	/**
	 * Refill the list of projects if it has changed.
	 */
	void refresh()
	{
		if (changed)
		{
			// projects is null only on the first call from the constructor, when the list is still
			// empty. Entries are removed from the end so the remaining indices never shift.
			if (projects != null)
				for (int i = this.size(); i-- > 0;)
					this.delete(i);

			projects = tt.projectManager.listProjects();

			for (int i = 0; i < projects.size(); i++)
				this.append((((TTProject) projects.elementAt(i)).name), null);

			// Later calls do nothing until a caller sets changed to true again.
			changed = false;
		}
	}

	/**
	 * Handle responses to dialogs concerning this screen.
	 */
	public void dialogDismissed(Dialog dialog, int code)
	{
		// Only YES acts. The project is looked up by the current selection when the dialog is
		// dismissed, not when delete was chosen.
		if (dialog == reallyDelete && code == ConfirmationDialog.YES)
		{
			tt.projectManager.deleteProject((TTProject) projects
					.elementAt(this.getSelectedIndex()));
			// Without this flag refresh returns at once and the deleted project stays listed.
			changed = true;
			refresh();
		}
		else if (dialog == reallyReset && code == ConfirmationDialog.YES)
			tt.timeManager
					.deleteTimesForProject((TTProject) projects.elementAt(this
							.getSelectedIndex()));
	}
}
