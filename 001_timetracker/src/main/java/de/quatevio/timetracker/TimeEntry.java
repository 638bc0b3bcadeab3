/*
 * One timed work session for a project, with its start time and duration in milliseconds. toBytes
 * serializes it into the layout that TimeEntryStore reads back.
 */
package de.quatevio.timetracker;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;

final class TimeEntry {
	
	private final boolean debug = false;
	
	int id;
	int projectId;
	long startTime;
	long duration;
	int reserved;
	
	/**
	 * A new entry starts now, with id -1 marking it as not yet stored. Its duration stays zero
	 * until it is set.
	 */
	public TimeEntry(int projectId) {
		this.projectId = projectId;
		startTime = System.currentTimeMillis();
		id = -1;
	}
	
	public TimeEntry(int id, int projectId, long startTime, long duration) {
		this.id = id;
		this.projectId = projectId;
		this.startTime = startTime;
		this.duration = duration;
	}
	
	/**
	 * Layout is int id, int projectId, long startTime, long duration (24 bytes); reserved is
	 * not written. Returns null on IOException.
	 */
	public byte[] toBytes() {
		
		byte[] result = null;
		try {
		ByteArrayOutputStream os = new ByteArrayOutputStream();
		DataOutputStream dos = new DataOutputStream(os);
			dos.writeInt(id);
		dos.writeInt(projectId);
		dos.writeLong(startTime);
		dos.writeLong(duration);
		dos.close();
		result = os.toByteArray();
		} catch (IOException e) {
		}
		return result;
	}
	
	
}
