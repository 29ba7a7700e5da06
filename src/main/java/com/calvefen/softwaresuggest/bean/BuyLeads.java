package com.calvefen.softwaresuggest.bean;

/**
 * Answer to the buy-leads request: a status ("0" when no lead is on offer) and the leads.
 */
public class BuyLeads
{
    private String status;

    private Mylead[] mylead;

    public String getStatus ()
    {
        return status;
    }

    public Mylead[] getMylead ()
    {
        return mylead;
    }
}
