package com.calvefen.softwaresuggest.bean;

/**
 * Login answer of the leads server: status "100" on success, the vendor's company id and a
 * message. Filled by Gson, so the field names are the JSON keys.
 */
public class Authentication
{
    private String status;

    private String comp_id;

    private String msg;

    public String getStatus ()
    {
        return status;
    }

    public String getComp_id ()
    {
        return comp_id;
    }

    public String getMsg ()
    {
        return msg;
    }
}
