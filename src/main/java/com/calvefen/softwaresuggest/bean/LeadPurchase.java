package com.calvefen.softwaresuggest.bean;

/**
 * Answer to the buy-lead request: a status ("-1" to "-4" when the purchase is refused), the
 * server's message and the bought lead in full.
 */
public class LeadPurchase
{
    private String status;

    private String msg;

    private Lead_info[] lead_info;

    public String getStatus ()
    {
        return status;
    }

    public String getMsg ()
    {
        return msg;
    }

    public Lead_info[] getLead_info ()
    {
        return lead_info;
    }
}
