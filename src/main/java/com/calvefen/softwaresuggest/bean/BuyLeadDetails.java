package com.calvefen.softwaresuggest.bean;

/**
 * Named only as the element type of the list screens' unused lists; it holds nothing.
 */
public class BuyLeadDetails
{
}
