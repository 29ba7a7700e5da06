package com.calvefen.softwaresuggest.bean;

/**
 * Answer to the show-credit request: the company's credits as text.
 */
public class MyCredits
{
    private String credit;

    public String getCredit ()
    {
        return credit;
    }
}
