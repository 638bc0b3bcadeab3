/*
 * Stores TTProject objects in a record store and reads them back, decoding each record with
 * recordToProject. saveProject inserts or overwrites depending on whether the project already has
 * an ID. deleteProject first removes the project's times through the TimeDBManager held by
 * TimeTracker. As its own RecordComparator, it lists projects newest first.
 */
package de.quatevio.timetracker;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.util.Vector;

import javax.microedition.rms.RecordComparator;
import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStoreException;

final class ProjectDBManager extends DBBase implements RecordComparator
{
	private final boolean debug = false;
	private final TimeTracker tt;

	public ProjectDBManager(String projdb,TimeTracker tt)
	{
		super(projdb);
		this.tt = tt;
	}
	
	public boolean saveProject(TTProject project)
	{
		if(project.id == -1)
		{
			// The ID is taken before adding so the serialized bytes carry the same ID the store
			// assigns: with next ID 5, project.id becomes 5 and record 5 starts with the int 5.
			try
			{
				project.id = db.getNextRecordID();
			}
			catch(RecordStoreException rsx)
			{
				return false;
			}
			
			if(addRecord(project.toByteArray()) == -1)
			{
				// Rolls the ID back so a later save tries to insert again.
				project.id = -1;
				return false;
			}
		}
		else
		{
			setRecord(project.id,project.toByteArray());
		}
		
		return true;
	}
	
	public boolean deleteProject(TTProject p)
	{
		Vector v = tt.timeManager.listTimes(p.id);
		// A failed time listing stops the deletion before any record is touched.
		if(v == null)
		{
			return false;
		}
		for (int i = 0; i < v.size(); i++)
		{
			tt.timeManager.deleteTime((TTTime)v.elementAt(i));
		}
		
		if(p.id == -1)
		{
			return false;
		}
		
		if(deleteRecord(p.id))
		{
			return true;
		}
		else
		{
			return false;
		}
	}
	
	public Vector listProjects()
	{
		try
		{
			// A null filter keeps every record.
			RecordEnumeration recordsEnum = enumerate(null,this);

			Vector projectsVector = new Vector();
			while(recordsEnum.hasNextElement())
			{
				projectsVector.addElement(recordToProject(recordsEnum.nextRecord()));
			}
			recordsEnum.destroy();

			return projectsVector;
		}
		catch (RecordStoreException rsx)
		{
			System.out.println(rsx);
			rsx.printStackTrace();
			// Null signals a store error; an empty store gives an empty Vector.
			return null;
		}
	}
	
	public TTProject recordToProject(byte[] record) 
	{
		try
		{
			ByteArrayInputStream bais = new ByteArrayInputStream(record);
			DataInputStream dis = new DataInputStream(bais);

			// Field order must match TTProject.toByteArray.
			int id = dis.readInt();
			String name = dis.readUTF();
			String description = dis.readUTF();
			long date = dis.readLong();
			dis.close(); 
			dis = null;
			bais = null;
			
			return new TTProject(id,name,description,date);
		}		
		catch (IOException iox)
		{
			return null;
		}
	}
	
	public int compare(byte[] record1, byte[] record2)
	{
		long d1 = recordToProject(record1).date;
		long d2 = recordToProject(record2).date;
		         
		// Sorts by date, newest first: d1 = 100 and d2 = 200 gives FOLLOWS, so the project dated
		// 200 is listed first.
		if(d1 < d2) 
		{            
			return RecordComparator.FOLLOWS;
		}
		else if(d1 > d2) 
		{
			return RecordComparator.PRECEDES;
		}
		
		return RecordComparator.EQUIVALENT;
	}
}
