/*
 * Drives the TimeTracker MIDlet through its screens with Phone, as a user would, and checks the
 * screens and the project and time managers behind them. A start on empty stores shows the project
 * form instead of the list, so each test either fills that form in or cancels it first. The list
 * also has a command that clears a project's times. A timer still running when the MIDlet is
 * destroyed is stored and resumed at the next start. Tests that check persistence quit and start
 * again with keepStores set.
 */
package de.quatevio.timetracker;

import static de.quatevio.timetracker.Phone.fill;
import static de.quatevio.timetracker.Phone.labels;
import static de.quatevio.timetracker.Phone.press;
import static de.quatevio.timetracker.Phone.screen;
import static de.quatevio.timetracker.Phone.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;

import javax.microedition.lcdui.StringItem;

import org.junit.Test;
import org.microemu.MIDletBridge;

/** The jobs of TimeTracker V 1.2.1, worked through its screens in MicroEmulator. */
public class JobsTest {

	/** Starts on empty stores, where the project form comes first, and saves one project there. */
	private static TimeTracker startWith(String name, String description) throws Exception {
		TimeTracker tt = start(null, false);
		fill(name, description);
		press("Save");
		return tt;
	}

	/**
	 * Stores one near-zero time entry for the top project and returns to the list with Back from
	 * the project info screen.
	 */
	private static void workOnSelectedProject() throws Exception {
		press("Select");
		press("Start");
		press("Stop");
		press("Save");
		press("Back");
	}

	/**
	 * The elapsed time is read as the third item of the timer screen, so this depends on the item
	 * order there.
	 */
	private static String elapsed(TimeTracker tt) {
		return ((StringItem) tt.timerScreen.get(2)).getText();
	}

	@Test
	public void startShowsAnEmptyProjectFormFirstThenTheListInTheLanguageOfTheLocale() throws Exception {
		TimeTracker tt = start(null, false);
		assertSame(tt.editPrjScreen, screen());
		assertEquals("", tt.editPrjScreen.nameField.getString());
		fill("Alpha", "");
		press("Save");
		// Once a project exists, a start that keeps the stores shows the list instead of the form.
		press("Quit");
		tt = start(null, true);
		assertSame(tt.mainScreen, screen());
		assertEquals("Choose Project:", screen().getTitle());
		assertEquals(new HashSet(Arrays.asList("Quit", "Select", "New", "Edit", "Delete", "Reset project time", "About")), labels());
		// Each start empties the stores, so the title checked is that of the project form that
		// opens first.
		String[][] titles = {{"cz", "Project Info"}, {"de", "Projektinfo"}, {"es", "Info Proyecto"}};
		for (int i = 0; i < titles.length; i++) {
			start(titles[i][0], false);
			assertEquals(titles[i][1], screen().getTitle());
		}
		// es comes last, so these are the Spanish commands of the project form.
		assertEquals(new HashSet(Arrays.asList("Salvar", "Cancelar")), labels());
	}

	@Test
	public void newProjectIsSavedAndCancelSavesNothing() throws Exception {
		TimeTracker tt = startWith("Alpha", "first one");
		assertSame(tt.mainScreen, screen());
		assertEquals(1, tt.mainScreen.size());
		assertEquals("Alpha", tt.mainScreen.getString(0));
		press("New");
		// The New form must open empty even though a project was saved from it before.
		assertEquals("", tt.editPrjScreen.nameField.getString());
		fill("Beta", "");
		press("Cancel");
		assertSame(tt.mainScreen, screen());
		assertEquals(1, tt.mainScreen.size());
		// Cancel must add nothing to the stored projects, not only to the list on screen.
		assertEquals(1, tt.projectManager.listProjects().size());
	}

	@Test
	public void editSavesTheChangeAndCancelKeepsTheOldValues() throws Exception {
		TimeTracker tt = startWith("Alpha", "first one");
		press("Edit");
		assertEquals("Alpha", tt.editPrjScreen.nameField.getString());
		assertEquals("first one", tt.editPrjScreen.descriptionField.getString());
		fill("Alpha 2", "second");
		press("Save");
		assertEquals("Alpha 2", tt.mainScreen.getString(0));
		press("Edit");
		fill("Gamma", "third");
		press("Cancel");
		assertEquals("Alpha 2", tt.mainScreen.getString(0));
		// Reading back from the manager checks that Save wrote the edit and Cancel did not.
		TTProject stored = (TTProject) tt.projectManager.listProjects().elementAt(0);
		assertEquals("Alpha 2", stored.name);
		assertEquals("second", stored.description);
		assertEquals(1, tt.projectManager.listProjects().size());
	}

	@Test
	public void deleteAsksAndYesRemovesTheProjectWithItsTimesWhileNoKeepsIt() throws Exception {
		TimeTracker tt = startWith("Alpha", "");
		workOnSelectedProject();
		int id = ((TTProject) tt.projectManager.listProjects().elementAt(0)).id;
		// The work step stored exactly one time under this id, which the delete must remove.
		assertEquals(1, tt.timeManager.listTimes(id).size());
		press("Delete");
		assertEquals("Delete Project", screen().getTitle());
		press("No");
		assertSame(tt.mainScreen, screen());
		assertEquals(1, tt.mainScreen.size());
		press("Delete");
		press("Yes");
		assertSame(tt.mainScreen, screen());
		assertEquals(0, tt.mainScreen.size());
		assertEquals(0, tt.projectManager.listProjects().size());
		// Deleting the project also deleted its times, so none remain under the old id.
		assertEquals(0, tt.timeManager.listTimes(id).size());
	}

	@Test
	public void resetAsksAndYesDeletesTheTimesButKeepsTheProjectWhileNoKeepsThem() throws Exception {
		TimeTracker tt = startWith("Alpha", "");
		workOnSelectedProject();
		int id = ((TTProject) tt.projectManager.listProjects().elementAt(0)).id;
		// Reset project time asks on a screen of its own before it changes anything.
		press("Reset project time");
		assertEquals("Reset hours", screen().getTitle());
		press("No");
		assertSame(tt.mainScreen, screen());
		assertEquals(1, tt.timeManager.listTimes(id).size());
		press("Reset project time");
		press("Yes");
		assertSame(tt.mainScreen, screen());
		// Yes removes all times of the project, while the project stays in the list and in the
		// store.
		assertEquals(0, tt.timeManager.listTimes(id).size());
		assertEquals(1, tt.mainScreen.size());
		assertEquals(1, tt.projectManager.listProjects().size());
	}

	@Test
	public void projectInfoShowsItsDataAndTimesNewestFirst() throws Exception {
		TimeTracker tt = start(null, false);
		// The empty project form is dismissed first, so the project saved below is the only one.
		press("Cancel");
		TTProject project = new TTProject();
		project.name = "Alpha";
		project.description = "first one";
		project.date = 1772701620000L; // 5.3.2026 09:07 UTC
		tt.projectManager.saveProject(project);
		// project.id is read after saveProject, so saveProject must have set it; each time is
		// given -1 as its own id.
		tt.timeManager.saveTime(new TTTime(-1, project.id, 1772791200000L, 3725000)); // 6.3.2026
		tt.timeManager.saveTime(new TTTime(-1, project.id, 1772964000000L, 60000)); // 8.3.2026
		// Quit and a start keeping the stores make the screens read the records written above.
		press("Quit");
		tt = start(null, true);
		press("Select");
		assertSame(tt.showPrjScreen, screen());
		assertEquals("Alpha", tt.showPrjScreen.name.getText());
		assertEquals("5.3.2026 09:07", tt.showPrjScreen.created.getText());
		// The total shows hours and minutes only: 3725000 + 60000 = 3785000 ms is 1 h 3 min 5 s,
		// shown as 01:03.
		assertEquals("01:03", tt.showPrjScreen.totalTime.getText());
		assertEquals("first one", tt.showPrjScreen.description.getText());
		// The later entry comes first; each line is day and month, two spaces, then the duration
		// as hh:mm:ss.
		assertEquals("8.3.  00:01:00\n6.3.  01:02:05\n", tt.showPrjScreen.timeDetails.getText());
		press("Back");
		assertSame(tt.mainScreen, screen());
	}

	@Test
	public void timerTicksAndStopThenSaveStoresTheTimeWhileDeleteDropsIt() throws Exception {
		TimeTracker tt = startWith("Alpha", "");
		press("Select");
		press("Start");
		assertSame(tt.timerScreen, screen());
		assertEquals(new HashSet(Arrays.asList("Stop")), labels());
		// After 1.5 s only whole seconds are shown, so the display reads 00:00:01.
		Thread.sleep(1500);
		assertEquals("00:00:01", elapsed(tt));
		press("Stop");
		// Stopped, the timer offers Delete and Save while the shown time stays.
		assertEquals(new HashSet(Arrays.asList("Delete", "Save")), labels());
		assertEquals("00:00:01", elapsed(tt));
		press("Save");
		assertSame(tt.showPrjScreen, screen());
		assertTrue(tt.showPrjScreen.timeDetails.getText().endsWith("  00:00:01\n"));
		press("Start");
		press("Stop");
		// Delete drops this second run, so only the entry from the first save remains.
		press("Delete");
		assertSame(tt.showPrjScreen, screen());
		assertEquals(1, tt.timeManager.listTimes(tt.showPrjScreen.currentProject.id).size());
	}

	@Test
	public void quitWhileTheTimerRunsStoresTheTimeAndTheNextStartResumesIt() throws Exception {
		TimeTracker tt = startWith("Alpha", "");
		int id = ((TTProject) tt.projectManager.listProjects().elementAt(0)).id;
		press("Select");
		press("Start");
		// Waiting 1.2 s makes sure at least a whole second has run before the MIDlet is destroyed.
		Thread.sleep(1200);
		// what the host's Close MIDlet and a phone's end key do
		tt.destroyApp(true);
		tt = start(null, true);
		// The running time was stored with elapsedTime -1, which marks an entry whose timer was
		// never stopped.
		assertEquals(-1, ((TTTime) tt.timeManager.listTimes(id).elementAt(0)).elapsedTime);
		press("Select");
		// Selecting a project with such an entry opens the timer screen again instead of the
		// project info.
		assertSame(tt.timerScreen, screen());
		// The shown time includes the 1.2 s run before destroy, so it is at least one second.
		assertTrue(elapsed(tt).matches("00:00:0[1-9]"));
		press("Stop");
		press("Save");
		assertSame(tt.showPrjScreen, screen());
		// The resumed entry is completed in place: still one entry, now holding at least the 1200
		// ms run before destroy.
		assertEquals(1, tt.timeManager.listTimes(id).size());
		assertTrue(((TTTime) tt.timeManager.listTimes(id).elementAt(0)).elapsedTime >= 1200);
	}

	@Test
	public void aboutShowsNameVersionAndTextAndBackReturns() throws Exception {
		TimeTracker tt = startWith("Alpha", "");
		press("About");
		assertEquals("About", screen().getTitle());
		String text = ((StringItem) tt.aboutScreen.get(0)).getText();
		assertTrue(text.contains("TimeTracker V 1.2.1"));
		assertTrue(text.contains("Contact us for custom modifications"));
		press("Back");
		assertSame(tt.mainScreen, screen());
	}

	@Test
	public void quitClosesTheStoresRemovingAnEmptyOneAndEndsTheMidlet() throws Exception {
		TimeTracker tt = startWith("Alpha", "");
		// startWith saved only a project, so the times store exists but holds no records.
		assertTrue(new File(Phone.STORES, "TT_Times.rs").exists());
		press("Quit");
		assertNotSame(tt, MIDletBridge.getCurrentMIDlet());
		assertTrue(new File(Phone.STORES, "TT_Projects.rs").exists());
		// Quit keeps the projects store with its record but removes the empty times store file.
		assertFalse(new File(Phone.STORES, "TT_Times.rs").exists());
	}

	@Test
	public void savedProjectsAndTimesAreThereAtTheNextStart() throws Exception {
		startWith("Alpha", "first one");
		workOnSelectedProject();
		press("Quit");
		TimeTracker tt = start(null, true);
		assertEquals("Alpha", tt.mainScreen.getString(0));
		press("Select");
		assertEquals("first one", tt.showPrjScreen.description.getText());
		assertEquals(1, tt.timeManager.listTimes(tt.showPrjScreen.currentProject.id).size());
	}

	@Test
	public void editDeleteResetAndSelectOnAnEmptyListDoNothing() throws Exception {
		TimeTracker tt = start(null, false);
		// Cancel leaves the empty form for the empty list, where the commands below must neither
		// fail nor leave the list.
		press("Cancel");
		assertSame(tt.mainScreen, screen());
		press("Edit");
		press("Delete");
		press("Reset project time");
		press("Select");
		assertSame(tt.mainScreen, screen());
	}
}
