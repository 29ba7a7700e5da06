package com.calvefen.softwaresuggest.bean;

/**
 * The server's answer to a wrong user name and password pair (Utility.ERROR_RESP_LOGIN). It has
 * the login answer's fields, so a login caller can read it as an Authentication.
 */
public class ErrorLogin extends Authentication
{
}
