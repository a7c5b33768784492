/*
 * Holds the full detail record of one voter as public String fields, filled from a JSON reply by
 * fromReply and read through plain getters. fromReply reads the voter fields from the data object
 * and the booth name and addresses from addr_data, then returns a new instance. Fields the reply
 * does not cover stay null until a setter assigns them. There are no static fields, so nothing is
 * shared between instances and no call order is needed.
 */
package in.prirador.aimim_app.Voters;

import org.json.JSONException;
import org.json.JSONObject;

public class VoterDetailsInfo {

    /**
     * There are 44 String fields, all public and null at start. fromReply fills 28 of them. The
     * other 16, such as the middle names, email, caste, remark and the two other_info fields, stay
     * null until set.
     */
    public String voter_details_voter_id, voter_details_sr_no, voter_details_const_no, voter_details_booth_no,
            voter_details_booth_name, voter_details_card_no, voter_details_first_name, voter_details_middle_name,
            voter_details_last_name, voter_details_first_name_m, voter_details_middle_name_m, voter_details_last_name_m,
            voter_details_address, voter_details_gender, voter_details_age, voter_details_mobile_no, voter_details_whatsapp_no,
            voter_details_house_no, voter_details_pincode, voter_details_email_id, voter_details_dob, voter_details_family_id,
            voter_details_voter_life_status, voter_details_visited_status, voter_details_voted_status, voter_details_alternate_address, voter_details_area_name, voter_details_aadhar_card_no, voter_details_voting_color,

    voter_details_region, voter_details_caste, voter_details_relation, voter_details_profile, voter_details_upload_by, voter_details_role,
            voter_details_assign_by, voter_details_voter_status, voter_details_is_created_date, voter_booth_add,
            voter_booth_add_eng, voter_remark, voter_other_info1, voter_other_info2,voter_section_no;

    /**
     * Reads the voter-details reply that the slip and the details screen both show: the voter from
     * "data", the booth from "addr_data", which sits at the top level of the reply, not inside data.
     */
    public static VoterDetailsInfo fromReply(JSONObject reply) throws JSONException {
        // Both nested objects are fetched before the instance exists. A reply lacking data or
        // addr_data, or holding a non-object under either key, throws JSONException and nothing is
        // built.
        JSONObject com_data = reply.getJSONObject("data");
        JSONObject addr_data = reply.getJSONObject("addr_data");
        // A fresh instance is made on each call, and any failing read below throws out of the
        // method before the return, so callers never receive a half-filled record.
        VoterDetailsInfo voterDetails = new VoterDetailsInfo();
        // The reply key randid is stored as the voter id; nothing here checks that it is present
        // in a usable form beyond getString's own check.
        voterDetails.setVoter_details_voter_id(com_data.getString("randid"));
        // SLNOINPART fills the serial number. Like every read here it is kept as text, so a value
        // such as 12 stays the string 12.
        voterDetails.setVoter_details_sr_no(com_data.getString("SLNOINPART"));
        voterDetails.setVoter_details_const_no(com_data.getString("AC_NO"));
        voterDetails.setVoter_details_booth_no(com_data.getString("PART_NO"));
        // SECTION_NO goes into voter_section_no, a field outside the voter_details_ naming, so
        // read it with getVoter_section_no.
        voterDetails.setVoter_section_no(com_data.getString("SECTION_NO"));
        // English names come from the _EN keys and the second set of names from the _V1 keys. No
        // middle name key is read, so both middle name fields stay null.
        voterDetails.setVoter_details_first_name(com_data.getString("FM_NAME_EN"));
        voterDetails.setVoter_details_last_name(com_data.getString("LASTNAME_EN"));
        voterDetails.setVoter_details_first_name_m(com_data.getString("FM_NAME_V1"));
        voterDetails.setVoter_details_last_name_m(com_data.getString("LASTNAME_V1"));
        voterDetails.setVoter_details_mobile_no(com_data.getString("MOBILE_NO"));
        // The whats_app_mobile key fills a field separate from MOBILE_NO; the two are neither
        // compared nor merged.
        voterDetails.setVoter_details_whatsapp_no(com_data.getString("whats_app_mobile"));
        // dateofbirth is stored as text with no date parsing, so its format is whatever the reply
        // carries.
        voterDetails.setVoter_details_dob(com_data.getString("dateofbirth"));
        // The life, visited and voted values are stored as given, with no mapping to booleans, so
        // callers must compare the raw strings.
        voterDetails.setVoter_details_voter_life_status(com_data.getString("life_status"));
        voterDetails.setVoter_details_visited_status(com_data.getString("visited"));
        voterDetails.setVoter_details_voted_status(com_data.getString("voted"));
        voterDetails.setVoter_details_house_no(com_data.getString("C_HOUSE_NO"));
        voterDetails.setVoter_details_card_no(com_data.getString("EPIC_NO"));
        voterDetails.setVoter_details_alternate_address(com_data.getString("alternate_addr"));
        voterDetails.setVoter_details_area_name(com_data.getString("area_name"));
        // colorcode is kept as text; no colour parsing or validation happens here.
        voterDetails.setVoter_details_voting_color(com_data.getString("colorcode"));
        voterDetails.setVoter_details_gender(com_data.getString("GENDER"));
        // AGE stays text; a caller that needs a number must parse it and handle a non-numeric
        // value itself.
        voterDetails.setVoter_details_age(com_data.getString("AGE"));
        voterDetails.setVoter_details_profile(com_data.getString("profilepic"));
        // AddressEng appears in both objects. This one, from data, is the voter address, while the
        // one from addr_data below becomes the booth English address. A reply with data.AddressEng
        // X and addr_data.AddressEng Y gives getVoter_details_address X and getVoter_booth_add_eng
        // Y.
        voterDetails.setVoter_details_address(com_data.getString("AddressEng"));
        // PINCODE is kept as text, so any leading zero in the reply survives.
        voterDetails.setVoter_details_pincode(com_data.getString("PINCODE"));
        // The last three reads come from addr_data: BOOTH_NAME fills the booth name, Address fills
        // voter_booth_add and AddressEng fills voter_booth_add_eng.
        voterDetails.setVoter_details_booth_name(addr_data.getString("BOOTH_NAME"));
        voterDetails.setVoter_booth_add(addr_data.getString("Address"));
        voterDetails.setVoter_booth_add_eng(addr_data.getString("AddressEng"));
        return voterDetails;
    }

    /**
     * Getters return the stored reference as it is and setters assign without checks, so null or
     * empty values pass straight through to callers.
     */
    public String getVoter_section_no() {
        return voter_section_no;
    }

    public void setVoter_section_no(String voter_section_no) {
        this.voter_section_no = voter_section_no;
    }

    public String getVoter_booth_add() {
        return voter_booth_add;
    }

    public void setVoter_booth_add(String voter_booth_add) {
        this.voter_booth_add = voter_booth_add;
    }

    public String getVoter_booth_add_eng() {
        return voter_booth_add_eng;
    }

    public void setVoter_booth_add_eng(String voter_booth_add_eng) {
        this.voter_booth_add_eng = voter_booth_add_eng;
    }

    /**
     * fromReply never sets remark or the two other_info fields, so these getters return null
     * unless some caller sets them.
     */
    public String getVoter_other_info1() {
        return voter_other_info1;
    }

    public void setVoter_other_info1(String voter_other_info1) {
        this.voter_other_info1 = voter_other_info1;
    }

    public String getVoter_other_info2() {
        return voter_other_info2;
    }

    public void setVoter_other_info2(String voter_other_info2) {
        this.voter_other_info2 = voter_other_info2;
    }

    public String getVoter_remark() {
        return voter_remark;
    }

    public void setVoter_remark(String voter_remark) {
        this.voter_remark = voter_remark;
    }

    public String getVoter_details_voter_id() {
        return voter_details_voter_id;
    }

    public void setVoter_details_voter_id(String voter_details_voter_id) {
        this.voter_details_voter_id = voter_details_voter_id;
    }

    public String getVoter_details_sr_no() {
        return voter_details_sr_no;
    }

    public void setVoter_details_sr_no(String voter_details_sr_no) {
        this.voter_details_sr_no = voter_details_sr_no;
    }

    /**
     * const_no holds the AC_NO value and booth_no holds the PART_NO value from the data object.
     */
    public String getVoter_details_const_no() {
        return voter_details_const_no;
    }

    public void setVoter_details_const_no(String voter_details_const_no) {
        this.voter_details_const_no = voter_details_const_no;
    }

    public String getVoter_details_booth_no() {
        return voter_details_booth_no;
    }

    public void setVoter_details_booth_no(String voter_details_booth_no) {
        this.voter_details_booth_no = voter_details_booth_no;
    }

    /**
     * Filled from addr_data rather than data, unlike the other voter_details_ fields that
     * fromReply reads.
     */
    public String getVoter_details_booth_name() {
        return voter_details_booth_name;
    }

    public void setVoter_details_booth_name(String voter_details_booth_name) {
        this.voter_details_booth_name = voter_details_booth_name;
    }

    public String getVoter_details_card_no() {
        return voter_details_card_no;
    }

    public void setVoter_details_card_no(String voter_details_card_no) {
        this.voter_details_card_no = voter_details_card_no;
    }

    public String getVoter_details_first_name() {
        return voter_details_first_name;
    }

    public void setVoter_details_first_name(String voter_details_first_name) {
        this.voter_details_first_name = voter_details_first_name;
    }

    public String getVoter_details_middle_name() {
        return voter_details_middle_name;
    }

    public void setVoter_details_middle_name(String voter_details_middle_name) {
        this.voter_details_middle_name = voter_details_middle_name;
    }

    public String getVoter_details_last_name() {
        return voter_details_last_name;
    }

    public void setVoter_details_last_name(String voter_details_last_name) {
        this.voter_details_last_name = voter_details_last_name;
    }

    public String getVoter_details_first_name_m() {
        return voter_details_first_name_m;
    }

    public void setVoter_details_first_name_m(String voter_details_first_name_m) {
        this.voter_details_first_name_m = voter_details_first_name_m;
    }

    public String getVoter_details_middle_name_m() {
        return voter_details_middle_name_m;
    }

    public void setVoter_details_middle_name_m(String voter_details_middle_name_m) {
        this.voter_details_middle_name_m = voter_details_middle_name_m;
    }

    public String getVoter_details_last_name_m() {
        return voter_details_last_name_m;
    }

    public void setVoter_details_last_name_m(String voter_details_last_name_m) {
        this.voter_details_last_name_m = voter_details_last_name_m;
    }

    /**
     * Holds data.AddressEng; the English booth address lives in voter_booth_add_eng instead.
     */
    public String getVoter_details_address() {
        return voter_details_address;
    }

    public void setVoter_details_address(String voter_details_address) {
        this.voter_details_address = voter_details_address;
    }

    public String getVoter_details_gender() {
        return voter_details_gender;
    }

    public void setVoter_details_gender(String voter_details_gender) {
        this.voter_details_gender = voter_details_gender;
    }

    public String getVoter_details_age() {
        return voter_details_age;
    }

    public void setVoter_details_age(String voter_details_age) {
        this.voter_details_age = voter_details_age;
    }

    public String getVoter_details_mobile_no() {
        return voter_details_mobile_no;
    }

    public void setVoter_details_mobile_no(String voter_details_mobile_no) {
        this.voter_details_mobile_no = voter_details_mobile_no;
    }

    public String getVoter_details_whatsapp_no() {
        return voter_details_whatsapp_no;
    }

    public void setVoter_details_whatsapp_no(String voter_details_whatsapp_no) {
        this.voter_details_whatsapp_no = voter_details_whatsapp_no;
    }

    /**
     * Holds the C_HOUSE_NO value read from the data object.
     */
    public String getVoter_details_house_no() {
        return voter_details_house_no;
    }

    public void setVoter_details_house_no(String voter_details_house_no) {
        this.voter_details_house_no = voter_details_house_no;
    }

    public String getVoter_details_pincode() {
        return voter_details_pincode;
    }

    public void setVoter_details_pincode(String voter_details_pincode) {
        this.voter_details_pincode = voter_details_pincode;
    }

    public String getVoter_details_email_id() {
        return voter_details_email_id;
    }

    public void setVoter_details_email_id(String voter_details_email_id) {
        this.voter_details_email_id = voter_details_email_id;
    }

    public String getVoter_details_dob() {
        return voter_details_dob;
    }

    public void setVoter_details_dob(String voter_details_dob) {
        this.voter_details_dob = voter_details_dob;
    }

    public String getVoter_details_family_id() {
        return voter_details_family_id;
    }

    public void setVoter_details_family_id(String voter_details_family_id) {
        this.voter_details_family_id = voter_details_family_id;
    }

    public String getVoter_details_voter_life_status() {
        return voter_details_voter_life_status;
    }

    public void setVoter_details_voter_life_status(String voter_details_voter_life_status) {
        this.voter_details_voter_life_status = voter_details_voter_life_status;
    }

    public String getVoter_details_visited_status() {
        return voter_details_visited_status;
    }

    public void setVoter_details_visited_status(String voter_details_visited_status) {
        this.voter_details_visited_status = voter_details_visited_status;
    }

    public String getVoter_details_voted_status() {
        return voter_details_voted_status;
    }

    public void setVoter_details_voted_status(String voter_details_voted_status) {
        this.voter_details_voted_status = voter_details_voted_status;
    }

    public String getVoter_details_alternate_address() {
        return voter_details_alternate_address;
    }

    public void setVoter_details_alternate_address(String voter_details_alternate_address) {
        this.voter_details_alternate_address = voter_details_alternate_address;
    }

    public String getVoter_details_area_name() {
        return voter_details_area_name;
    }

    public void setVoter_details_area_name(String voter_details_area_name) {
        this.voter_details_area_name = voter_details_area_name;
    }

    /**
     * No reply key maps to this field, so after fromReply it returns null.
     */
    public String getVoter_details_aadhar_card_no() {
        return voter_details_aadhar_card_no;
    }

    public void setVoter_details_aadhar_card_no(String voter_details_aadhar_card_no) {
        this.voter_details_aadhar_card_no = voter_details_aadhar_card_no;
    }

    public String getVoter_details_voting_color() {
        return voter_details_voting_color;
    }

    public void setVoter_details_voting_color(String voter_details_voting_color) {
        this.voter_details_voting_color = voter_details_voting_color;
    }

    /**
     * Region, caste, relation, upload_by, role, assign_by, voter_status and is_created_date are
     * not read by fromReply and stay null after it.
     */
    public String getVoter_details_region() {
        return voter_details_region;
    }

    public void setVoter_details_region(String voter_details_region) {
        this.voter_details_region = voter_details_region;
    }

    public String getVoter_details_caste() {
        return voter_details_caste;
    }

    public void setVoter_details_caste(String voter_details_caste) {
        this.voter_details_caste = voter_details_caste;
    }

    public String getVoter_details_relation() {
        return voter_details_relation;
    }

    public void setVoter_details_relation(String voter_details_relation) {
        this.voter_details_relation = voter_details_relation;
    }

    /**
     * Holds the profilepic value as text; nothing here loads or checks it.
     */
    public String getVoter_details_profile() {
        return voter_details_profile;
    }

    public void setVoter_details_profile(String voter_details_profile) {
        this.voter_details_profile = voter_details_profile;
    }

    public String getVoter_details_upload_by() {
        return voter_details_upload_by;
    }

    public void setVoter_details_upload_by(String voter_details_upload_by) {
        this.voter_details_upload_by = voter_details_upload_by;
    }

    public String getVoter_details_role() {
        return voter_details_role;
    }

    public void setVoter_details_role(String voter_details_role) {
        this.voter_details_role = voter_details_role;
    }

    public String getVoter_details_assign_by() {
        return voter_details_assign_by;
    }

    public void setVoter_details_assign_by(String voter_details_assign_by) {
        this.voter_details_assign_by = voter_details_assign_by;
    }

    public String getVoter_details_voter_status() {
        return voter_details_voter_status;
    }

    public void setVoter_details_voter_status(String voter_details_voter_status) {
        this.voter_details_voter_status = voter_details_voter_status;
    }

    public String getVoter_details_is_created_date() {
        return voter_details_is_created_date;
    }

    public void setVoter_details_is_created_date(String voter_details_is_created_date) {
        this.voter_details_is_created_date = voter_details_is_created_date;
    }
}
