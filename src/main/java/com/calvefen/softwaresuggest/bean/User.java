/*
 * Holds user data in public text fields with no methods or checks; each starts null until
 * assigned.
 */
package com.calvefen.softwaresuggest.bean;

public class User {
    public String Id;
    public String UserName;
    public String CompanyId;
    public String Password;
    public String MobileDevice;
    public String LeadId;
    public String DeviceToken;
    public String MobileNumber;
    public String MacId;
    public String UserNotes;
}
