/*
 * Tests the project and time stores and the elapsed-time format through a TimeTracker made before
 * each test. Two helpers build and save projects and times, and the tests then check list order,
 * which times go when a project is deleted or reset, clearing a store, insert versus update, byte
 * round trips and the clock text.
 */
package de.quatevio.timetracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import java.util.Vector;

import org.junit.Before;
import org.junit.Test;

/** The rules that the jobs of V 1.2.1 rest on, in the stores and formats the MIDlet builds. */
public class StoresTest {
	private TimeTracker tt;

	@Before
	public void startEmpty() throws Exception {
		// Each test asserts exact counts, so it needs a new instance whose stores hold only that
		// test's records.
		tt = Phone.start(null, false);
	}

	/**
	 * Saving gives the project its id, which the times made later refer to.
	 */
	private TTProject project(String name, long date) {
		TTProject p = new TTProject();
		p.name = name;
		p.date = date;
		tt.projectManager.saveProject(p);
		return p;
	}

	private TTTime time(TTProject p, long startTime, long elapsedTime) {
		// The -1 id marks a new record. After saveTime, saving the same object again updates it
		// rather than adding one.
		TTTime t = new TTTime(-1, p.id, startTime, elapsedTime);
		tt.timeManager.saveTime(t);
		return t;
	}

	@Test
	public void projectsAndTimesComeNewestFirstAndTimesOnlyForTheirProject() {
		TTProject a = project("A", 1000);
		TTProject c = project("C", 3000);
		TTProject b = project("B", 2000);
		// The projects are saved as A, C, B but listed by date, newest first: 3000, 2000, 1000.
		Vector projects = tt.projectManager.listProjects();
		assertEquals("C", ((TTProject) projects.elementAt(0)).name);
		assertEquals("B", ((TTProject) projects.elementAt(1)).name);
		assertEquals("A", ((TTProject) projects.elementAt(2)).name);
		// A's start times are 100, 300 and 200, so newest-first gives elapsed 3, 2, 1. B's time
		// must not appear in A's list.
		time(a, 100, 1);
		time(b, 150, 9);
		time(a, 300, 3);
		time(a, 200, 2);
		Vector times = tt.timeManager.listTimes(a.id);
		assertEquals(3, times.size());
		assertEquals(3, ((TTTime) times.elementAt(0)).elapsedTime);
		assertEquals(2, ((TTTime) times.elementAt(1)).elapsedTime);
		assertEquals(1, ((TTTime) times.elementAt(2)).elapsedTime);
		assertEquals(0, tt.timeManager.listTimes(c.id).size());
	}

	@Test
	public void deletingAProjectOrResettingItDeletesOnlyItsTimes() {
		TTProject a = project("A", 1000);
		TTProject b = project("B", 2000);
		TTProject c = project("C", 3000);
		time(a, 100, 1);
		time(a, 200, 2);
		time(b, 300, 3);
		time(c, 400, 4);
		// Deleting a project also removes its times.
		tt.projectManager.deleteProject(a);
		assertEquals(0, tt.timeManager.listTimes(a.id).size());
		assertEquals(2, tt.projectManager.listProjects().size());
		// Resetting B removes its times but keeps B itself.
		tt.timeManager.deleteTimesForProject(b);
		assertEquals(0, tt.timeManager.listTimes(b.id).size());
		assertEquals(1, tt.timeManager.listTimes(c.id).size());
		assertEquals(2, tt.projectManager.listProjects().size());
	}

	@Test
	public void deleteDatabaseEmptiesAStoreAndLeavesItOpenAlsoWhenItWasEmpty() {
		TTProject a = project("A", 1000);
		tt.projectManager.deleteDatabase();
		assertEquals(0, tt.projectManager.listProjects().size());
		// The time store is still empty here, so clearing it must work on an empty store, and it
		// must still accept a save afterwards.
		tt.timeManager.deleteDatabase();
		time(a, 100, 1);
		assertEquals(1, tt.timeManager.listTimes(a.id).size());
	}

	@Test
	public void saveAddsANewRecordAndUpdatesAnOldOne() {
		TTProject a = project("A", 1000);
		TTProject b = project("B", 2000);
		assertNotEquals(-1, a.id);
		assertNotEquals(a.id, b.id);
		a.name = "A2";
		tt.projectManager.saveProject(a);
		Vector projects = tt.projectManager.listProjects();
		assertEquals(2, projects.size());
		// A keeps its id and stays second, because its date 1000 is older than B's 2000.
		assertEquals("A2", ((TTProject) projects.elementAt(1)).name);
		assertEquals(a.id, ((TTProject) projects.elementAt(1)).id);
		TTTime t = time(a, 100, -1);
		t.elapsedTime = 5;
		tt.timeManager.saveTime(t);
		Vector times = tt.timeManager.listTimes(a.id);
		assertEquals(1, times.size());
		assertEquals(5, ((TTTime) times.elementAt(0)).elapsedTime);
	}

	@Test
	public void recordsSurviveTheirByteLayout() {
		// The umlauts check that non-ASCII text survives the byte form.
		TTProject p = tt.projectManager.recordToProject(new TTProject(7, "Zürich Ä", "Übung", 123456789L).toByteArray());
		assertEquals(7, p.id);
		assertEquals("Zürich Ä", p.name);
		assertEquals("Übung", p.description);
		assertEquals(123456789L, p.date);
		byte[] bytes = new TTTime(3, 7, 5000000000L, -1).toByteArray();
		// 24 bytes equals two 4-byte and two 8-byte fields. 5000000000 is beyond int range, so the
		// start time needs all 8 bytes.
		assertEquals(24, bytes.length);
		TTTime t = TimeDBManager.recordToTime(bytes);
		assertEquals(3, t.id);
		assertEquals(7, t.project);
		assertEquals(5000000000L, t.startTime);
		assertEquals(-1, t.elapsedTime);
	}

	@Test
	public void elapsedTimeIsShownAsHoursMinutesAndSecondsWithoutWrapping() {
		// 3725000 ms is 3725 s, which is 1 h, 2 min and 5 s. Passing false drops the seconds.
		assertEquals("01:02:05", tt.timerScreen.getTimeElapsed(3725000, true));
		assertEquals("01:02", tt.timerScreen.getTimeElapsed(3725000, false));
		// 362096000 ms is 362096 s, which is 100 h plus 2096 s (34 min 56 s). The hours go past 24
		// and 99 without wrapping.
		assertEquals("100:34:56", tt.timerScreen.getTimeElapsed(362096000, true));
	}
}
