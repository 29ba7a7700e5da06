/*
 * Holds one purchased lead record as text fields, each reached through a getter and setter that
 * read or replace it with no parsing, checks or link to any other field. Fields that look numeric,
 * flag-like or date-like are all plain strings, so callers do any conversion and must allow for
 * null, the value of every field on a new object. toString lists every field, in declaration
 * order, in one labelled line.
 */
package com.calvefen.softwaresuggest.bean;

/**
 * Bean introspection derives property names from the getters, so getLead_purchased_date gives
 * lead_purchased_date and property names match the snake_case fields; renaming a getter renames
 * its property.
 */
public class Purchasedlead
{
    /**
     * added_value, deducted_value, spent_value and available_credit are separate strings; no
     * setter updates one from another, so a caller that changes one of them must set each related
     * field itself to keep them consistent.
     */
    private String added_value;

    private String no_of_employees;

    private String deducted_value;

    private String reseller;

    private String designation;

    private String current_software;

    private String tab;

    /**
     * lead_value is text; getLead_value() on a new object returns null, and Integer.parseInt(null)
     * throws NumberFormatException, so a caller must check for null first, and a value such as
     * 12.5 needs Double.parseDouble instead.
     */
    private String lead_value;

    private String conversation_time;

    private String credit_comment;

    /**
     * close_value and close_date are stored independently; setting one neither sets nor clears the
     * other.
     */
    private String close_value;

    private String city;

    /**
     * lead_buy_limit and fixed_lead_buy_limit are two unrelated strings here; neither setter
     * bounds or copies into the other, and comparing them as strings orders by characters, so "9"
     * sorts after "10".
     */
    private String lead_buy_limit;

    /**
     * amt_type is stored on its own; no code here reads it to decide how the amount fields are
     * treated.
     */
    private String amt_type;

    private String software;

    /**
     * comp_id is text, so equality must use equals rather than ==, which compares references.
     */
    private String comp_id;

    private String description;

    private String features;

    private String preferred_location;

    /**
     * is_lead_sent holds a flag as text rather than boolean, so checks must compare against an
     * exact string; putting the literal first, as in literal.equals(getIs_lead_sent()), avoids a
     * NullPointerException while the field is unset.
     */
    private String is_lead_sent;

    private String deployment;

    private String industry;

    /**
     * lead_hotness accepts any string; no range or fixed set of levels is enforced.
     */
    private String lead_hotness;

    /**
     * status, delete_status and mail_status are free text with no allowed set of values enforced
     * here; each setter accepts whatever it is given.
     */
    private String status;

    private String ip_country;

    /**
     * quotation_number and quotation_amount are both text, so a value with leading zeros keeps
     * them, and the amount needs parsing before any arithmetic.
     */
    private String quotation_number;

    private String pincode;

    private String email;

    private String company;

    private String sell_live_on_date;

    private String fixed_lead_buy_limit;

    private String delete_status;

    /**
     * close_software_id and software are stored separately; setting one does not fill in or check
     * the other.
     */
    private String close_software_id;

    private String mobile;

    private String reason_to_change;

    private String budget;

    /**
     * main_requirement and requirement are separate fields; setting one leaves the other
     * untouched.
     */
    private String main_requirement;

    private String mail_status;

    /**
     * lead_purchased_date, close_date, date and sell_live_on_date keep whatever date text the
     * setter receives; nothing parses them, so string order matches time order only when every
     * value uses one fixed-width, largest-unit-first format.
     */
    private String lead_purchased_date;

    private String ip_city;

    /**
     * coupon_code is held exactly as given, with no case folding or trimming, so "AB" and "ab "
     * compare as different values.
     */
    private String coupon_code;

    private String close_date;

    private String alternative_mobile;

    private String date;

    /**
     * lead_id and id are separate fields; nothing here ties them together or checks that either is
     * set.
     */
    private String lead_id;

    private String cat_name;

    private String how_do_you_know;

    private String id;

    /**
     * is_versioned_buy_limit is another text flag; the null caution for is_lead_sent applies here
     * too.
     */
    private String is_versioned_buy_limit;

    /**
     * lead_base_url is kept as given, with no check that it forms a valid URL.
     */
    private String lead_base_url;

    private String name;

    private String browser;

    private String prefer_time_to_call;

    private String time_frame;

    /**
     * amt_sel_lval_budget is a plain string like the other amount fields, with no link to budget
     * or amt_type.
     */
    private String amt_sel_lval_budget;

    private String quotation_amount;

    private String requirement;

    private String website;

    private String spent_value;

    /**
     * no_of_users and no_of_employees hold counts as text, so they need parsing before comparison;
     * as strings, "100" sorts before "20".
     */
    private String no_of_users;

    /**
     * ip, ip_city and ip_country are independent strings; setting ip does not fill in the other
     * two.
     */
    private String ip;

    private String available_credit;

    private String source;

    /**
     * categories and cat_name are separate fields, each set on its own.
     */
    private String categories;

    /**
     * user is a plain String here, not a reference to the User bean in this package.
     */
    private String user;

    /**
     * Returns the stored reference as is, or null if it was never set.
     */
    public String getAdded_value() {
        return added_value;
    }

    /**
     * Stores the given string without trimming or validation; passing null returns the field to
     * its unset state.
     */
    public void setAdded_value(String added_value) {
        this.added_value = added_value;
    }

    public String getNo_of_employees() {
        return no_of_employees;
    }

    public void setNo_of_employees(String no_of_employees) {
        this.no_of_employees = no_of_employees;
    }

    public String getDeducted_value ()
    {
        return deducted_value;
    }

    public void setDeducted_value (String deducted_value)
    {
        this.deducted_value = deducted_value;
    }

    public String getReseller ()
    {
        return reseller;
    }

    public void setReseller (String reseller)
    {
        this.reseller = reseller;
    }

    public String getDesignation ()
    {
        return designation;
    }

    public void setDesignation (String designation)
    {
        this.designation = designation;
    }

    public String getCurrent_software ()
    {
        return current_software;
    }

    public void setCurrent_software (String current_software)
    {
        this.current_software = current_software;
    }

    public String getTab ()
    {
        return tab;
    }

    public void setTab (String tab)
    {
        this.tab = tab;
    }

    public String getLead_value ()
    {
        return lead_value;
    }

    public void setLead_value (String lead_value)
    {
        this.lead_value = lead_value;
    }

    public String getConversation_time ()
    {
        return conversation_time;
    }

    public void setConversation_time (String conversation_time)
    {
        this.conversation_time = conversation_time;
    }

    public String getCredit_comment ()
    {
        return credit_comment;
    }

    public void setCredit_comment (String credit_comment)
    {
        this.credit_comment = credit_comment;
    }

    public String getClose_value ()
    {
        return close_value;
    }

    public void setClose_value (String close_value)
    {
        this.close_value = close_value;
    }

    public String getCity ()
    {
        return city;
    }

    public void setCity (String city)
    {
        this.city = city;
    }

    public String getLead_buy_limit ()
    {
        return lead_buy_limit;
    }

    public void setLead_buy_limit (String lead_buy_limit)
    {
        this.lead_buy_limit = lead_buy_limit;
    }

    public String getAmt_type ()
    {
        return amt_type;
    }

    public void setAmt_type (String amt_type)
    {
        this.amt_type = amt_type;
    }

    public String getSoftware ()
    {
        return software;
    }

    public void setSoftware (String software)
    {
        this.software = software;
    }

    public String getComp_id ()
    {
        return comp_id;
    }

    public void setComp_id (String comp_id)
    {
        this.comp_id = comp_id;
    }

    public String getDescription ()
    {
        return description;
    }

    public void setDescription (String description)
    {
        this.description = description;
    }

    public String getFeatures ()
    {
        return features;
    }

    public void setFeatures (String features)
    {
        this.features = features;
    }

    public String getPreferred_location ()
    {
        return preferred_location;
    }

    public void setPreferred_location (String preferred_location)
    {
        this.preferred_location = preferred_location;
    }

    public String getIs_lead_sent ()
    {
        return is_lead_sent;
    }

    public void setIs_lead_sent (String is_lead_sent)
    {
        this.is_lead_sent = is_lead_sent;
    }

    public String getDeployment ()
    {
        return deployment;
    }

    public void setDeployment (String deployment)
    {
        this.deployment = deployment;
    }

    public String getIndustry ()
    {
        return industry;
    }

    public void setIndustry (String industry)
    {
        this.industry = industry;
    }

    public String getLead_hotness ()
    {
        return lead_hotness;
    }

    public void setLead_hotness (String lead_hotness)
    {
        this.lead_hotness = lead_hotness;
    }

    public String getStatus ()
    {
        return status;
    }

    public void setStatus (String status)
    {
        this.status = status;
    }

    public String getIp_country ()
    {
        return ip_country;
    }

    public void setIp_country (String ip_country)
    {
        this.ip_country = ip_country;
    }

    public String getQuotation_number ()
    {
        return quotation_number;
    }

    public void setQuotation_number (String quotation_number)
    {
        this.quotation_number = quotation_number;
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

    public String getCompany ()
    {
        return company;
    }

    public void setCompany (String company)
    {
        this.company = company;
    }

    public String getSell_live_on_date ()
    {
        return sell_live_on_date;
    }

    public void setSell_live_on_date (String sell_live_on_date)
    {
        this.sell_live_on_date = sell_live_on_date;
    }

    public String getFixed_lead_buy_limit ()
    {
        return fixed_lead_buy_limit;
    }

    public void setFixed_lead_buy_limit (String fixed_lead_buy_limit)
    {
        this.fixed_lead_buy_limit = fixed_lead_buy_limit;
    }

    public String getDelete_status ()
    {
        return delete_status;
    }

    public void setDelete_status (String delete_status)
    {
        this.delete_status = delete_status;
    }

    public String getClose_software_id ()
    {
        return close_software_id;
    }

    public void setClose_software_id (String close_software_id)
    {
        this.close_software_id = close_software_id;
    }

    public String getMobile ()
    {
        return mobile;
    }

    public void setMobile (String mobile)
    {
        this.mobile = mobile;
    }

    public String getReason_to_change ()
    {
        return reason_to_change;
    }

    public void setReason_to_change (String reason_to_change)
    {
        this.reason_to_change = reason_to_change;
    }

    public String getBudget ()
    {
        return budget;
    }

    public void setBudget (String budget)
    {
        this.budget = budget;
    }

    public String getMain_requirement ()
    {
        return main_requirement;
    }

    public void setMain_requirement (String main_requirement)
    {
        this.main_requirement = main_requirement;
    }

    public String getMail_status ()
    {
        return mail_status;
    }

    public void setMail_status (String mail_status)
    {
        this.mail_status = mail_status;
    }

    public String getLead_purchased_date ()
    {
        return lead_purchased_date;
    }

    public void setLead_purchased_date (String lead_purchased_date)
    {
        this.lead_purchased_date = lead_purchased_date;
    }

    public String getIp_city ()
    {
        return ip_city;
    }

    public void setIp_city (String ip_city)
    {
        this.ip_city = ip_city;
    }

    public String getCoupon_code ()
    {
        return coupon_code;
    }

    public void setCoupon_code (String coupon_code)
    {
        this.coupon_code = coupon_code;
    }

    public String getClose_date ()
    {
        return close_date;
    }

    public void setClose_date (String close_date)
    {
        this.close_date = close_date;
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

    public String getLead_id ()
    {
        return lead_id;
    }

    public void setLead_id (String lead_id)
    {
        this.lead_id = lead_id;
    }

    public String getCat_name ()
    {
        return cat_name;
    }

    public void setCat_name (String cat_name)
    {
        this.cat_name = cat_name;
    }

    public String getHow_do_you_know ()
    {
        return how_do_you_know;
    }

    public void setHow_do_you_know (String how_do_you_know)
    {
        this.how_do_you_know = how_do_you_know;
    }

    public String getId ()
    {
        return id;
    }

    public void setId (String id)
    {
        this.id = id;
    }

    public String getIs_versioned_buy_limit ()
    {
        return is_versioned_buy_limit;
    }

    public void setIs_versioned_buy_limit (String is_versioned_buy_limit)
    {
        this.is_versioned_buy_limit = is_versioned_buy_limit;
    }

    public String getLead_base_url ()
    {
        return lead_base_url;
    }

    public void setLead_base_url (String lead_base_url)
    {
        this.lead_base_url = lead_base_url;
    }

    public String getName ()
    {
        return name;
    }

    public void setName (String name)
    {
        this.name = name;
    }

    public String getBrowser ()
    {
        return browser;
    }

    public void setBrowser (String browser)
    {
        this.browser = browser;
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

    public String getAmt_sel_lval_budget ()
    {
        return amt_sel_lval_budget;
    }

    public void setAmt_sel_lval_budget (String amt_sel_lval_budget)
    {
        this.amt_sel_lval_budget = amt_sel_lval_budget;
    }

    public String getQuotation_amount ()
    {
        return quotation_amount;
    }

    public void setQuotation_amount (String quotation_amount)
    {
        this.quotation_amount = quotation_amount;
    }

    public String getRequirement ()
    {
        return requirement;
    }

    public void setRequirement (String requirement)
    {
        this.requirement = requirement;
    }

    public String getWebsite ()
    {
        return website;
    }

    public void setWebsite (String website)
    {
        this.website = website;
    }

    public String getSpent_value ()
    {
        return spent_value;
    }

    public void setSpent_value (String spent_value)
    {
        this.spent_value = spent_value;
    }

    public String getNo_of_users ()
    {
        return no_of_users;
    }

    public void setNo_of_users (String no_of_users)
    {
        this.no_of_users = no_of_users;
    }

    public String getIp ()
    {
        return ip;
    }

    public void setIp (String ip)
    {
        this.ip = ip;
    }

    public String getAvailable_credit ()
    {
        return available_credit;
    }

    public void setAvailable_credit (String available_credit)
    {
        this.available_credit = available_credit;
    }

    public String getSource ()
    {
        return source;
    }

    public void setSource (String source)
    {
        this.source = source;
    }

    public String getCategories ()
    {
        return categories;
    }

    public void setCategories (String categories)
    {
        this.categories = categories;
    }

    public String getUser ()
    {
        return user;
    }

    public void setUser (String user)
    {
        this.user = user;
    }

    /**
     * Concatenation renders each unset field as null, so a new object with only lead_id set to "7"
     * gives "ClassPojo [added_value = null, ..., lead_id = 7, ...]" with every other field shown
     * as null. The label starts with ClassPojo rather than the class name.
     */
    @Override
    public String toString()
    {
        return "ClassPojo [added_value = "+added_value+", no_of_employees = "+no_of_employees+", deducted_value = "+deducted_value+", reseller = "+reseller+", designation = "+designation+", current_software = "+current_software+", tab = "+tab+", lead_value = "+lead_value+", conversation_time = "+conversation_time+", credit_comment = "+credit_comment+", close_value = "+close_value+", city = "+city+", lead_buy_limit = "+lead_buy_limit+", amt_type = "+amt_type+", software = "+software+", comp_id = "+comp_id+", description = "+description+", features = "+features+", preferred_location = "+preferred_location+", is_lead_sent = "+is_lead_sent+", deployment = "+deployment+", industry = "+industry+", lead_hotness = "+lead_hotness+", status = "+status+", ip_country = "+ip_country+", quotation_number = "+quotation_number+", pincode = "+pincode+", email = "+email+", company = "+company+", sell_live_on_date = "+sell_live_on_date+", fixed_lead_buy_limit = "+fixed_lead_buy_limit+", delete_status = "+delete_status+", close_software_id = "+close_software_id+", mobile = "+mobile+", reason_to_change = "+reason_to_change+", budget = "+budget+", main_requirement = "+main_requirement+", mail_status = "+mail_status+", lead_purchased_date = "+lead_purchased_date+", ip_city = "+ip_city+", coupon_code = "+coupon_code+", close_date = "+close_date+", alternative_mobile = "+alternative_mobile+", date = "+date+", lead_id = "+lead_id+", cat_name = "+cat_name+", how_do_you_know = "+how_do_you_know+", id = "+id+", is_versioned_buy_limit = "+is_versioned_buy_limit+", lead_base_url = "+lead_base_url+", name = "+name+", browser = "+browser+", prefer_time_to_call = "+prefer_time_to_call+", time_frame = "+time_frame+", amt_sel_lval_budget = "+amt_sel_lval_budget+", quotation_amount = "+quotation_amount+", requirement = "+requirement+", website = "+website+", spent_value = "+spent_value+", no_of_users = "+no_of_users+", ip = "+ip+", available_credit = "+available_credit+", source = "+source+", categories = "+categories+", user = "+user+"]";
    }
}
