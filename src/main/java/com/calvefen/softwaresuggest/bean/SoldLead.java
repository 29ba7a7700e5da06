package com.calvefen.softwaresuggest.bean;

/**
 * Answer to the my-leads request: a status ("0" when the company bought none) and the leads it
 * bought.
 */
public class SoldLead
{
    private String status;

    private Purchasedlead[] purchasedlead;

    public String getStatus ()
    {
        return status;
    }

    public Purchasedlead[] getPurchasedlead ()
    {
        return purchasedlead;
    }
}
