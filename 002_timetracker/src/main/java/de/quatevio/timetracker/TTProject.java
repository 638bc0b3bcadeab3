/*
 * Holds one project's ID, name, description and creation time. toByteArray encodes them as an int,
 * two UTF strings and a long, the order that ProjectDBManager.recordToProject reads back.
 */
package de.quatevio.timetracker;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;

final class TTProject
{
	private final boolean debug = false;

	int id;
	String name;
	String description;
	long date;

	public TTProject()
	{
		name = "";
		description = "";
		date = System.currentTimeMillis();
		// -1 marks a project not yet stored, so saveProject inserts it instead of overwriting.
		id = -1;
	}
	
	public TTProject(int id,String name,String description,long date)
	{
		this.id = id;
		this.name = name;
		this.description = description;
		this.date = date;
	}
	
	public byte[] toByteArray()
	{
		try
		{
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			DataOutputStream dos = new DataOutputStream(baos);
			dos.writeInt(id);
			
			// writeUTF prefixes each string with its two-byte length, so the record size varies
			// with name and description.
			dos.writeUTF(name);
			dos.writeUTF(description);
			dos.writeLong(date);
			dos.close();
			dos = null;
			return baos.toByteArray();
		}
		catch (IOException iox)
		{
			return null;
		}
	}
}
