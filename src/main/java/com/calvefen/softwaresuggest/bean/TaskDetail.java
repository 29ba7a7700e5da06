/*
 * Groups task data in public text fields with no methods; every field starts null.
 */
package com.calvefen.softwaresuggest.bean;

public class TaskDetail {

    public String Id;
    public String taskUserName;
    public String taskUserId;
    public String taskId;
    public String taskName;

    public String taskDate;
    public String taskTime;
}
