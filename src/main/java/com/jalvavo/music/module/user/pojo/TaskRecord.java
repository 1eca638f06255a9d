/*
 * Stores one execution of a named task for a given hiID, along with a limit flag and the time in
 * milliseconds when the object was built. ObjectBox persists it through TaskRecordCursor, and id
 * stays 0 until a put assigns it.
 */
package com.jalvavo.music.module.user.pojo;

import io.objectbox.annotation.Entity;

@Entity
public class TaskRecord {
    long id;
    String hiID;
    String taskName;
    boolean limit;
    long executeTimeStamp;

    public TaskRecord(String taskName,String hiID){
        // The two-argument form sets limit to false.
        this(taskName,hiID,false);
    }
    public TaskRecord(String taskName,String hiID,boolean limit){
        this.taskName = taskName;
        this.hiID = hiID;
        this.limit = limit;
        this.executeTimeStamp = System.currentTimeMillis();
    }
    /**
     * Takes id and time stamp as given instead of stamping the current time.
     */
    public TaskRecord(long id, String hiID, String taskName, boolean limit, long executeTimeStamp) {
        this.id = id;
        this.hiID = hiID;
        this.taskName = taskName;
        this.limit = limit;
        this.executeTimeStamp = executeTimeStamp;
    }


}
