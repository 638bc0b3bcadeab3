/*
 * Selects the time records of one project ID by decoding each candidate with
 * TimeDBManager.recordToTime and comparing its project field.
 */
package de.quatevio.timetracker;

import javax.microedition.rms.RecordFilter;

class ProjectTimeFilter implements RecordFilter
{
	int project;

	public ProjectTimeFilter(int project)
	{
		this.project = project;
	}

	public boolean matches(byte[] candidate)
	{
		if (TimeDBManager.recordToTime(candidate).project == project)
		{
			return true;
		}
		else
		{
			return false;
		}
	}
}
