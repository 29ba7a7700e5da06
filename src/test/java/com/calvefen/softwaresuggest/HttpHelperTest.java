package com.calvefen.softwaresuggest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.calvefen.softwaresuggest.bean.BuyLeads;
import com.calvefen.softwaresuggest.bean.ErrorLogin;
import com.calvefen.softwaresuggest.bean.MyCredits;
import com.calvefen.softwaresuggest.bean.User;
import com.calvefen.softwaresuggest.util.HttpHelper;
import com.calvefen.softwaresuggest.util.Utility;
import com.google.gson.Gson;

import org.junit.Test;

public class HttpHelperTest extends ScreenTest {

    /**
     * One full round trip: builds the request for reqType with company id 501, sends it with the
     * given credentials and parses the body.
     */
    private static Object request(String username, String password, int reqType) {
        User user = new User();
        user.CompanyId = "501";
        HttpHelper httpHelper = new HttpHelper(username, password);
        return httpHelper.parseResponse(reqType, httpHelper.doExecuteReq(reqType, user));
    }

    @Test
    public void settingPointsRequestsAtTheStandIn() {
        // Proves that the address LeadsTestRunner put in the system property reached Utility.
        assertTrue(Utility.API_LEADS.startsWith(server.url()));
        assertEquals("30", ((MyCredits) request("vendor1", "secret1", Utility.REQ_MYCREDITS)).getCredit());
        BuyLeads leads = (BuyLeads) request("vendor1", "secret1", Utility.REQ_BUYLEAD);
        assertEquals("1001", leads.getMylead()[0].getId());
        assertEquals(6, leads.getMylead().length);
    }

    @Test
    public void invalidLoginBodyIsErrorLoginForEveryRequest() {
        HttpHelper httpHelper = new HttpHelper("", "");
        for (int reqType = Utility.REQ_LOGIN; reqType <= Utility.REQ_MYCREDITS; reqType++) {
            // The fixed invalid-login body parses as ErrorLogin whatever the request type.
            assertTrue(httpHelper.parseResponse(reqType, Utility.ERROR_RESP_LOGIN) instanceof ErrorLogin);
        }
        // A wrong password on a live request gets that same body back, with status "0" and the
        // invalid-credentials message.
        ErrorLogin refused = (ErrorLogin) request("vendor1", "wrong", Utility.REQ_MYLEAD);
        assertEquals("0", refused.getStatus());
        assertEquals("Error: User Name & Password is invalid", refused.getMsg());
    }

    @Test
    public void missingOrEmptyAnswersParseToNothing() {
        HttpHelper httpHelper = new HttpHelper("", "");
        for (int reqType = Utility.REQ_LOGIN; reqType <= Utility.REQ_MYCREDITS; reqType++) {
            assertNull(httpHelper.parseResponse(reqType, null));
        }
        // The literal body "null" also parses to null.
        assertNull(httpHelper.parseResponse(Utility.REQ_LEAD_PURCHASE, "null"));
        assertTrue(httpHelper.parseResponse(9, "{}") instanceof Gson);
    }
}
