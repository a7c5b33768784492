/*
 * Plain holder for one voter row: public String fields with a getter and setter for each.
 * FamilyMemberVoterActivity fills an instance from each JSON entry plus the booth name from its
 * Intent, and FamilyVoterAdapter reads it for display and for the details Intent, in places
 * through the public fields directly. Every field starts as null.
 */
package in.prirador.aimim_app.FamilyVoter;

/**
 * Has no constructor, so each instance starts empty and is filled through the setters.
 */
public class FamilyVoterDataItem {
    /**
     * Passed as the "voterid" extra when a row is tapped.
     */
    public String family_voter_id ;
    public String family_voter_fname;
    /**
     * The activity never sets this field, so it stays null on the items it builds.
     */
    public String family_voter_mname;
    public String family_voter_lname;
    public String family_voter_mobile;
    /**
     * The activity does not set this field either, and the adapter does not read it.
     */
    public String family_voter_email;
    public String family_voter_gender;
    /**
     * The fields ending in _m hold the second-language names; the adapter joins them with a space
     * in the second name line.
     */
    public String family_voter_fname_m;
    public String family_voter_lname_m;
    public String house_no;
    /**
     * Set from the launching Intent rather than from the server entry.
     */
    public String family_booth_name;
    /**
     * The adapter reads this field and the part and section fields directly, not through their
     * getters, so the getters are not the only way these values are read.
     */
    public String family_ac_no_voter;
    public String family_part_no_voter;
    public String family_section_no_voter;
    public String family_sr_no;
    /**
     * Filled from the entry's EPIC_NO key and shown as "Card No.:".
     */
    public String family_card_no;

    public String getFamily_sr_no() {
        return family_sr_no;
    }

    public void setFamily_sr_no(String family_sr_no) {
        this.family_sr_no = family_sr_no;
    }

    public String getFamily_card_no() {
        return family_card_no;
    }

    public void setFamily_card_no(String family_card_no) {
        this.family_card_no = family_card_no;
    }

    public String getHouse_no() {
        return house_no;
    }

    public void setHouse_no(String house_no) {
        this.house_no = house_no;
    }

    public String getFamily_booth_name() {
        return family_booth_name;
    }

    public void setFamily_booth_name(String family_booth_name) {
        this.family_booth_name = family_booth_name;
    }

    public String getFamily_ac_no_voter() {
        return family_ac_no_voter;
    }

    public void setFamily_ac_no_voter(String family_ac_no_voter) {
        this.family_ac_no_voter = family_ac_no_voter;
    }

    public String getFamily_part_no_voter() {
        return family_part_no_voter;
    }

    public void setFamily_part_no_voter(String family_part_no_voter) {
        this.family_part_no_voter = family_part_no_voter;
    }

    public String getFamily_section_no_voter() {
        return family_section_no_voter;
    }

    public void setFamily_section_no_voter(String family_section_no_voter) {
        this.family_section_no_voter = family_section_no_voter;
    }

    public String getFamily_voter_lname_m() {
        return family_voter_lname_m;
    }

    public void setFamily_voter_lname_m(String family_voter_lname_m) {
        this.family_voter_lname_m = family_voter_lname_m;
    }

    /**
     * Also logged when the row is tapped.
     */
    public String getFamily_voter_id() {
        return family_voter_id;
    }

    public void setFamily_voter_id(String family_voter_id) {
        this.family_voter_id = family_voter_id;
    }

    public String getFamily_voter_fname() {
        return family_voter_fname;
    }

    public void setFamily_voter_fname(String family_voter_fname) {
        this.family_voter_fname = family_voter_fname;
    }

    public String getFamily_voter_mname() {
        return family_voter_mname;
    }

    public void setFamily_voter_mname(String family_voter_mname) {
        this.family_voter_mname = family_voter_mname;
    }

    /**
     * Shown after the first name and sent on as the "LASTNAME_EN" extra.
     */
    public String getFamily_voter_lname() {
        return family_voter_lname;
    }

    public void setFamily_voter_lname(String family_voter_lname) {
        this.family_voter_lname = family_voter_lname;
    }

    public String getFamily_voter_mobile() {
        return family_voter_mobile;
    }

    public void setFamily_voter_mobile(String family_voter_mobile) {
        this.family_voter_mobile = family_voter_mobile;
    }

    public String getFamily_voter_email() {
        return family_voter_email;
    }

    public void setFamily_voter_email(String family_voter_email) {
        this.family_voter_email = family_voter_email;
    }

    public String getFamily_voter_gender() {
        return family_voter_gender;
    }

    public void setFamily_voter_gender(String family_voter_gender) {
        this.family_voter_gender = family_voter_gender;
    }

    public String getFamily_voter_fname_m() {
        return family_voter_fname_m;
    }

    /**
     * Stores the value as given; a null from the caller stays null and shows as "null" in the row.
     */
    public void setFamily_voter_fname_m(String family_voter_fname_m) {
        this.family_voter_fname_m = family_voter_fname_m;
    }
}
