/*
 * Holds one voter row as public String fields with plain getters and setters. VoterAdapter reads
 * it to fill a list row and to pass the voter id on a tap. Every field is a String, including age,
 * serial and card numbers, and the setters store values as given without checks.
 */
package in.prirador.aimim_app.Voters;

public class VoterDataItem {

    /**
     * All fields start as null and are public, so direct assignment and the setters have the same
     * effect. No field is derived from another, so the _s booth and village fields and the voter_
     * booth and village ids are kept apart and never synced.
     */
    public String voter_state_id, voter_region_id, voter_pc_id, voter_district_id, voter_ac_id, voter_taluka_id,
            voter_villege_id, voter_booth_id, voter_panna_id, voter_fname, voter_mname, voter_lname, voter_mobile, voter_email,
            voter_id, voter_gender, voter_fname_m, voter_mname_m, booth_name_voter, part_no_voter, section_no_voter, ac_no_voter,
            house_no, sr_no, remark, village_name_s, village_name_m_s, booth_name_s, booth_address_s, booth_id_s, village_id_s, voter_card_no, voter_age;

    /**
     * The adapter shows this after the prefix Card No.: ; a stored X1 reads Card No.: X1.
     */
    public String getVoter_card_no() {
        return voter_card_no;
    }

    /**
     * Setters replace the value outright; passing null clears it, and a list row then shows the
     * text null in that place.
     */
    public void setVoter_card_no(String voter_card_no) {
        this.voter_card_no = voter_card_no;
    }

    /**
     * Kept as text, so the adapter joins it after gender unchanged; no range or number check
     * happens here.
     */
    public String getVoter_age() {
        return voter_age;
    }

    public void setVoter_age(String voter_age) {
        this.voter_age = voter_age;
    }

    public String getVillage_name_s() {
        return village_name_s;
    }

    public void setVillage_name_s(String village_name_s) {
        this.village_name_s = village_name_s;
    }

    public String getVillage_name_m_s() {
        return village_name_m_s;
    }

    public void setVillage_name_m_s(String village_name_m_s) {
        this.village_name_m_s = village_name_m_s;
    }

    public String getBooth_name_s() {
        return booth_name_s;
    }

    public void setBooth_name_s(String booth_name_s) {
        this.booth_name_s = booth_name_s;
    }

    public String getBooth_address_s() {
        return booth_address_s;
    }

    public void setBooth_address_s(String booth_address_s) {
        this.booth_address_s = booth_address_s;
    }

    public String getBooth_id_s() {
        return booth_id_s;
    }

    public void setBooth_id_s(String booth_id_s) {
        this.booth_id_s = booth_id_s;
    }

    public String getVillage_id_s() {
        return village_id_s;
    }

    public void setVillage_id_s(String village_id_s) {
        this.village_id_s = village_id_s;
    }

    /**
     * Shown after the prefix Sr.No: in each row, so a null value shows as Sr.No: null.
     */
    public String getSr_no() {
        return sr_no;
    }

    public void setSr_no(String sr_no) {
        this.sr_no = sr_no;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getHouse_no() {
        return house_no;
    }

    public void setHouse_no(String house_no) {
        this.house_no = house_no;
    }

    public String getPart_no_voter() {
        return part_no_voter;
    }

    public void setPart_no_voter(String part_no_voter) {
        this.part_no_voter = part_no_voter;
    }

    public String getSection_no_voter() {
        return section_no_voter;
    }

    public void setSection_no_voter(String section_no_voter) {
        this.section_no_voter = section_no_voter;
    }

    public String getAc_no_voter() {
        return ac_no_voter;
    }

    public void setAc_no_voter(String ac_no_voter) {
        this.ac_no_voter = ac_no_voter;
    }

    public String getBooth_name_voter() {
        return booth_name_voter;
    }

    public void setBooth_name_voter(String booth_name_voter) {
        this.booth_name_voter = booth_name_voter;
    }

    /**
     * Paired with voter_mname_m, not with a last name, to form the second name line of the list
     * row.
     */
    public String getVoter_fname_m() {
        return voter_fname_m;
    }

    public void setVoter_fname_m(String voter_fname_m) {
        this.voter_fname_m = voter_fname_m;
    }

    public String getVoter_mname_m() {
        return voter_mname_m;
    }

    public void setVoter_mname_m(String voter_mname_m) {
        this.voter_mname_m = voter_mname_m;
    }

    public String getVoter_gender() {
        return voter_gender;
    }

    public void setVoter_gender(String voter_gender) {
        this.voter_gender = voter_gender;
    }

    /**
     * The adapter logs this value under the tag voterid and passes it to VoterDetailsActivity as
     * the voterid extra when the row is tapped.
     */
    public String getVoter_id() {
        return voter_id;
    }

    public void setVoter_id(String voter_id) {
        this.voter_id = voter_id;
    }

    public String getVoter_state_id() {
        return voter_state_id;
    }

    public void setVoter_state_id(String voter_state_id) {
        this.voter_state_id = voter_state_id;
    }

    public String getVoter_region_id() {
        return voter_region_id;
    }

    public void setVoter_region_id(String voter_region_id) {
        this.voter_region_id = voter_region_id;
    }

    public String getVoter_pc_id() {
        return voter_pc_id;
    }

    public void setVoter_pc_id(String voter_pc_id) {
        this.voter_pc_id = voter_pc_id;
    }

    public String getVoter_district_id() {
        return voter_district_id;
    }

    public void setVoter_district_id(String voter_district_id) {
        this.voter_district_id = voter_district_id;
    }

    public String getVoter_ac_id() {
        return voter_ac_id;
    }

    public void setVoter_ac_id(String voter_ac_id) {
        this.voter_ac_id = voter_ac_id;
    }

    public String getVoter_taluka_id() {
        return voter_taluka_id;
    }

    public void setVoter_taluka_id(String voter_taluka_id) {
        this.voter_taluka_id = voter_taluka_id;
    }

    public String getVoter_villege_id() {
        return voter_villege_id;
    }

    public void setVoter_villege_id(String voter_villege_id) {
        this.voter_villege_id = voter_villege_id;
    }

    public String getVoter_booth_id() {
        return voter_booth_id;
    }

    public void setVoter_booth_id(String voter_booth_id) {
        this.voter_booth_id = voter_booth_id;
    }

    public String getVoter_panna_id() {
        return voter_panna_id;
    }

    public void setVoter_panna_id(String voter_panna_id) {
        this.voter_panna_id = voter_panna_id;
    }

    /**
     * The first line of the row is this value, a space, then voter_lname; voter_mname is not part
     * of that line.
     */
    public String getVoter_fname() {
        return voter_fname;
    }

    public void setVoter_fname(String voter_fname) {
        this.voter_fname = voter_fname;
    }

    public String getVoter_mname() {
        return voter_mname;
    }

    public void setVoter_mname(String voter_mname) {
        this.voter_mname = voter_mname;
    }

    public String getVoter_lname() {
        return voter_lname;
    }

    public void setVoter_lname(String voter_lname) {
        this.voter_lname = voter_lname;
    }

    /**
     * Shown after Mobile No: in the row; because it is stored as text, leading zeros or a plus
     * sign stay as given.
     */
    public String getVoter_mobile() {
        return voter_mobile;
    }

    public void setVoter_mobile(String voter_mobile) {
        this.voter_mobile = voter_mobile;
    }

    public String getVoter_email() {
        return voter_email;
    }

    public void setVoter_email(String voter_email) {
        this.voter_email = voter_email;
    }
}
