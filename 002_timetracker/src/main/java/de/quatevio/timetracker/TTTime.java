/*
 * Holds one tracked time span for a project. toByteArray encodes it as a fixed 24-byte record,
 * with id and project as ints and startTime and elapsedTime as longs, the order
 * TimeDBManager.recordToTime reads back.
 */
package de.quatevio.timetracker;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;

final class TTTime
{
	private final boolean debug = false;

	int id;
	int project;
	long startTime;
	long elapsedTime;
	int type;

	public TTTime(int project) 
	{
		this.project = project;
		startTime = System.currentTimeMillis();
		// elapsedTime starts at 0, and id -1 marks the span as not yet stored.
		id = -1;
	}

	public TTTime(int id,int project,long startTime,long elapsedTime)
	{
		this.id = id;
		this.project = project;
		this.startTime = startTime;
		this.elapsedTime = elapsedTime;
	}

	public byte[] toByteArray()
	{
		try
		{
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			DataOutputStream dos = new DataOutputStream(baos);
			dos.writeInt(id);
			dos.writeInt(project);
			dos.writeLong(startTime);
			dos.writeLong(elapsedTime);
			dos.close();
			
			return baos.toByteArray();
		}
		catch (IOException iox)
		{
			return null;
		}
	}
}
