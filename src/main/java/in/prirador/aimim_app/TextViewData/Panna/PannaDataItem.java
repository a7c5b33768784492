/*
 * Holds one Panna row as fourteen public string fields with a getter and setter for each, with no
 * checks, parsing or conversion. PannaAdapter reads only the id, the user name and the post name.
 */
package in.prirador.aimim_app.TextViewData.Panna;

public class PannaDataItem {


    /**
     * Sent as the "panna_id" extra when its row is tapped.
     */
    public String panna_id;
    /**
     * These ids are kept as plain strings, and nothing here checks that they are consistent with
     * one another.
     */
    public String panna_state_id;
    public String panna_region_id;
    public String panna_pc_id;
    public String panna_district_id;
    public String panna_ac_id;
    public String panna_taluka_id;
    public String panna_villege_id;
    public String panna_booth_id;
    /**
     * Bound to the row's name view by PannaAdapter.
     */
    public String panna_user_name;
    public String panna_mobile;
    public String panna_email;
    /**
     * Bound to the row's post view by PannaAdapter.
     */
    public String panna_post_name;
    public String panna_gender;

    /**
     * Every field starts null until it is set; a setter stores null as given.
     */
    public PannaDataItem() {


    }

    /**
     * The value returned here is logged and placed in the intent extra on a tap.
     */
    public String getPanna_id() {
        return panna_id;
    }

    public void setPanna_id(String panna_id) {
        this.panna_id = panna_id;
    }

    public String getPanna_state_id() {
        return panna_state_id;
    }

    public void setPanna_state_id(String panna_state_id) {
        this.panna_state_id = panna_state_id;
    }

    public String getPanna_region_id() {
        return panna_region_id;
    }

    public void setPanna_region_id(String panna_region_id) {
        this.panna_region_id = panna_region_id;
    }

    public String getPanna_pc_id() {
        return panna_pc_id;
    }

    public void setPanna_pc_id(String panna_pc_id) {
        this.panna_pc_id = panna_pc_id;
    }

    public String getPanna_district_id() {
        return panna_district_id;
    }

    public void setPanna_district_id(String panna_district_id) {
        this.panna_district_id = panna_district_id;
    }

    public String getPanna_ac_id() {
        return panna_ac_id;
    }

    public void setPanna_ac_id(String panna_ac_id) {
        this.panna_ac_id = panna_ac_id;
    }

    public String getPanna_taluka_id() {
        return panna_taluka_id;
    }

    public void setPanna_taluka_id(String panna_taluka_id) {
        this.panna_taluka_id = panna_taluka_id;
    }

    public String getPanna_villege_id() {
        return panna_villege_id;
    }

    public void setPanna_villege_id(String panna_villege_id) {
        this.panna_villege_id = panna_villege_id;
    }

    public String getPanna_booth_id() {
        return panna_booth_id;
    }

    public void setPanna_booth_id(String panna_booth_id) {
        this.panna_booth_id = panna_booth_id;
    }

    public String getPanna_user_name() {
        return panna_user_name;
    }

    public void setPanna_user_name(String panna_user_name) {
        this.panna_user_name = panna_user_name;
    }

    public String getPanna_mobile() {
        return panna_mobile;
    }

    public void setPanna_mobile(String panna_mobile) {
        this.panna_mobile = panna_mobile;
    }

    public String getPanna_email() {
        return panna_email;
    }

    public void setPanna_email(String panna_email) {
        this.panna_email = panna_email;
    }

    public String getPanna_post_name() {
        return panna_post_name;
    }

    public void setPanna_post_name(String panna_post_name) {
        this.panna_post_name = panna_post_name;
    }

    public String getPanna_gender() {
        return panna_gender;
    }

    public void setPanna_gender(String panna_gender) {
        this.panna_gender = panna_gender;
    }
}
