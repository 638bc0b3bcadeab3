/*
 * Stores TTTime spans in a record store, inserting or overwriting them by ID. It lists the spans
 * of one project by combining a ProjectTimeFilter with its own comparator, newest start first.
 * recordToTime is static so the filter can decode candidates without a manager instance.
 * TimeTracker holds the instance that ProjectDBManager uses when deleting a project.
 */
package de.quatevio.timetracker;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.util.Vector;

import javax.microedition.rms.RecordComparator;
import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordFilter;
import javax.microedition.rms.RecordStoreException;

final class TimeDBManager extends DBBase implements RecordComparator
{
  private static final boolean debug = false;
  
  public TimeDBManager(String timedb)
  {
    super(timedb);
  }
  
  public boolean saveTime(TTTime time)
  {
    if(time.id == -1)
    {
      try
      {
        // Same scheme as saveProject: the ID is fixed before the add, so the stored bytes begin
        // with the record's own ID.
        time.id = db.getNextRecordID();
      }
      catch(RecordStoreException rsx)
      {
        return false;
      }
      
      if(addRecord(time.toByteArray()) == -1)
      {
        time.id = -1;
        return false;
      }
    }
    else
    {
      setRecord(time.id,time.toByteArray());
    }
    
    return true;
  }
  
  public boolean deleteTime(TTTime t)
  {
    // A span that was never saved has no record to remove.
    if(t.id == -1)
    {
      return false;
    }
    
    if(deleteRecord(t.id))
    {
      return true;
    }
    else
    {
      return false;
    }
  }
  
  void deleteTimesForProject(TTProject p)
  {
    Vector projectTimes = listTimes(p.id);
    // Removes one record per listed span; listTimes has already filtered by p.id.
    for(int i = 0;i < projectTimes.size();i++)
    {
      deleteTime((TTTime)projectTimes.elementAt(i));
    }
  }
  
  public Vector listTimes(int project)
  {
    Vector timesVector = new Vector();
    RecordFilter filter = new ProjectTimeFilter(project);
    
    try
    {
      // Both the filter and the comparator decode every record they see, so each record is parsed
      // several times per listing.
      RecordEnumeration recordsEnum = enumerate(filter,this);
      
      while(recordsEnum.hasNextElement())
      {
        timesVector.addElement(recordToTime(recordsEnum.nextRecord()));
      }
      recordsEnum.destroy();
    }
    catch(RecordStoreException rsx)
    {
      System.out.println(rsx);
      rsx.printStackTrace();
      timesVector = null;
      filter = null;
      // Null signals a store error; a project with no spans yields an empty Vector.
      return null;
    }
    
    filter = null;
    return timesVector;
  }
  
  public static TTTime recordToTime(byte[] record) 
  {
    try
    {
      ByteArrayInputStream bais = new ByteArrayInputStream(record);
      DataInputStream dis = new DataInputStream(bais);
      
      // Reads the 24-byte layout written by TTTime.toByteArray.
      int id = dis.readInt();
      int project = dis.readInt();
      long startTime = dis.readLong();
      long elapsedTime = dis.readLong();
      dis.close();
      
      return new TTTime(id,project,startTime,elapsedTime);
    }
    catch(IOException iox)
    {
      return null;
    }
  }
  
  public int compare(byte[] record1, byte[] record2)
  {
    long d1 = recordToTime(record1).startTime;
    long d2 = recordToTime(record2).startTime;
    
    // Sorts by startTime, newest first: 1000 against 2000 gives FOLLOWS, so the span started at
    // 2000 comes first.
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
