/*
 * Holds one lead from the buy-leads answer as Gson fills it. Every field is a String named after
 * its JSON key, and a key absent from the answer leaves its field null, so any getter may return
 * null. No value is parsed or checked here, and amounts such as credit and budget stay text.
 */
package com.calvefen.softwaresuggest.bean;

/**
 * One lead on offer, as the buy-leads list and the purchase dialog show it. The mobile holds only
 * its first digits until the lead is bought; lead_status is "Sold" once somebody bought it.
 */
public class Mylead
{
    /**
     * Lead number, e.g. "1001"; the list row shows it as "#1001".
     */
    private String id;

    private String name;

    private String mobile;

    private String designation;

    private String city;

    private String country;

    private String pincode;

    private String categories;

    /**
     * Shown in full once the lead is bought; the list row cuts it after 150 characters and adds
     * "...".
     */
    private String requirement;

    private String current_software;

    private String industry;

    private String deployment;

    private String budget;

    private String time_frame;

    private String preferred_location;

    private String prefer_time_to_call;

    /**
     * With "No" the purchase dialog hides its reseller row, as it hides the pincode row for an
     * empty pincode.
     */
    private String reseller;

    private String credit;

    /**
     * Date and time, e.g. "2026-01-02 03:04:05"; the purchase dialog shows only "2026-01-02".
     */
    private String date;

    private String lead_status;

    public String getId ()
    {
        return id;
    }

    public String getName ()
    {
        return name;
    }

    public String getMobile ()
    {
        return mobile;
    }

    public String getDesignation ()
    {
        return designation;
    }

    public String getCity ()
    {
        return city;
    }

    public String getCountry ()
    {
        return country;
    }

    public String getPincode ()
    {
        return pincode;
    }

    public String getCategories ()
    {
        return categories;
    }

    public String getRequirement ()
    {
        return requirement;
    }

    public String getCurrent_software ()
    {
        return current_software;
    }

    public String getIndustry ()
    {
        return industry;
    }

    public String getDeployment ()
    {
        return deployment;
    }

    public String getBudget ()
    {
        return budget;
    }

    public String getTime_frame ()
    {
        return time_frame;
    }

    public String getPreferred_location ()
    {
        return preferred_location;
    }

    public String getPrefer_time_to_call ()
    {
        return prefer_time_to_call;
    }

    public String getReseller ()
    {
        return reseller;
    }

    public String getCredit ()
    {
        return credit;
    }

    public String getDate ()
    {
        return date;
    }

    public String getLead_status ()
    {
        return lead_status;
    }
}
