/*
 * Holds one lead record as a flat set of text fields, each reached through a getter and setter
 * that read or replace it with no checks or parsing. Every field starts null and stays null until
 * a caller sets it, so any reader must allow for null. toString joins the fields into one labelled
 * line.
 */
package com.calvefen.softwaresuggest.bean;

/**
 * Bean introspection turns a getter such as getMain_requirement into a property named
 * main_requirement, so property names match the snake_case field names, and renaming a getter
 * renames its property.
 */
public class Lead_info
{
    /**
     * Budget is kept as text, not a number; a caller that compares or sums budgets must parse it
     * and handle a null or non-numeric value first.
     */
    private String budget;

    private String requirement;

    private String main_requirement;

    private String current_software;

    private String designation;

    /**
     * Like budget, lead_value is text; Integer.parseInt(null) throws NumberFormatException, so
     * check for null before parsing.
     */
    private String lead_value;

    private String ip_country;

    private String alternative_mobile;

    /**
     * date and sell_live_on_date keep whatever text the setter receives; nothing here parses them,
     * so string comparison orders them by characters, which matches time order only when every
     * value uses one fixed-width, largest-unit-first format.
     */
    private String date;

    private String city;

    private String id;

    private String pincode;

    private String email;

    private String sell_live_on_date;

    private String name;

    private String company;

    private String preferred_location;

    private String deployment;

    private String prefer_time_to_call;

    private String time_frame;

    private String industry;

    private String mobile;

    /**
     * reseller is declared apart from the other fields and is left out of toString, so its value
     * never shows in that text.
     */
    private String reseller;

    public String getReseller() {
        return reseller;
    }

    public void setReseller(String reseller) {
        this.reseller = reseller;
    }

    public String getBudget ()
    {
        return budget;
    }

    /**
     * Stores the given reference without trimming or validation; passing null returns the field to
     * its unset state.
     */
    public void setBudget (String budget)
    {
        this.budget = budget;
    }

    public String getRequirement ()
    {
        return requirement;
    }

    public void setRequirement (String requirement)
    {
        this.requirement = requirement;
    }

    public String getMain_requirement ()
    {
        return main_requirement;
    }

    public void setMain_requirement (String main_requirement)
    {
        this.main_requirement = main_requirement;
    }

    public String getCurrent_software ()
    {
        return current_software;
    }

    public void setCurrent_software (String current_software)
    {
        this.current_software = current_software;
    }

    public String getDesignation ()
    {
        return designation;
    }

    public void setDesignation (String designation)
    {
        this.designation = designation;
    }

    public String getLead_value ()
    {
        return lead_value;
    }

    public void setLead_value (String lead_value)
    {
        this.lead_value = lead_value;
    }

    public String getIp_country ()
    {
        return ip_country;
    }

    public void setIp_country (String ip_country)
    {
        this.ip_country = ip_country;
    }

    public String getAlternative_mobile ()
    {
        return alternative_mobile;
    }

    public void setAlternative_mobile (String alternative_mobile)
    {
        this.alternative_mobile = alternative_mobile;
    }

    public String getDate ()
    {
        return date;
    }

    public void setDate (String date)
    {
        this.date = date;
    }

    public String getCity ()
    {
        return city;
    }

    public void setCity (String city)
    {
        this.city = city;
    }

    /**
     * id is text, so equality must use equals rather than ==, which compares references.
     */
    public String getId ()
    {
        return id;
    }

    public void setId (String id)
    {
        this.id = id;
    }

    public String getPincode ()
    {
        return pincode;
    }

    public void setPincode (String pincode)
    {
        this.pincode = pincode;
    }

    public String getEmail ()
    {
        return email;
    }

    public void setEmail (String email)
    {
        this.email = email;
    }

    public String getSell_live_on_date ()
    {
        return sell_live_on_date;
    }

    public void setSell_live_on_date (String sell_live_on_date)
    {
        this.sell_live_on_date = sell_live_on_date;
    }

    public String getName ()
    {
        return name;
    }

    public void setName (String name)
    {
        this.name = name;
    }

    public String getCompany ()
    {
        return company;
    }

    public void setCompany (String company)
    {
        this.company = company;
    }

    public String getPreferred_location ()
    {
        return preferred_location;
    }

    public void setPreferred_location (String preferred_location)
    {
        this.preferred_location = preferred_location;
    }

    public String getDeployment ()
    {
        return deployment;
    }

    public void setDeployment (String deployment)
    {
        this.deployment = deployment;
    }

    public String getPrefer_time_to_call ()
    {
        return prefer_time_to_call;
    }

    public void setPrefer_time_to_call (String prefer_time_to_call)
    {
        this.prefer_time_to_call = prefer_time_to_call;
    }

    public String getTime_frame ()
    {
        return time_frame;
    }

    public void setTime_frame (String time_frame)
    {
        this.time_frame = time_frame;
    }

    public String getIndustry ()
    {
        return industry;
    }

    public void setIndustry (String industry)
    {
        this.industry = industry;
    }

    public String getMobile ()
    {
        return mobile;
    }

    public void setMobile (String mobile)
    {
        this.mobile = mobile;
    }

    /**
     * Concatenation prints each unset field as null, so a new object with only name set to "A"
     * gives "ClassPojo [budget = null, ..., name = A, ...]" with every other field shown as null.
     * The label starts with ClassPojo rather than the class name, and fields appear in declaration
     * order.
     */
    @Override
    public String toString()
    {
        return "ClassPojo [budget = "+budget+", requirement = "+requirement+", main_requirement = "+main_requirement+", current_software = "+current_software+", designation = "+designation+", lead_value = "+lead_value+", ip_country = "+ip_country+", alternative_mobile = "+alternative_mobile+", date = "+date+", city = "+city+", id = "+id+", pincode = "+pincode+", email = "+email+", sell_live_on_date = "+sell_live_on_date+", name = "+name+", company = "+company+", preferred_location = "+preferred_location+", deployment = "+deployment+", prefer_time_to_call = "+prefer_time_to_call+", time_frame = "+time_frame+", industry = "+industry+", mobile = "+mobile+"]";
    }
}
