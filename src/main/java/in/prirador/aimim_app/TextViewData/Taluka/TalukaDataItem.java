/*
 * Plain data holder for one taluka: nine String fields, each with a getter and setter and no
 * checks. TalukaAdapter reads the id and both names from it.
 */
package in.prirador.aimim_app.TextViewData.Taluka;

public class TalukaDataItem {

    /**
     * The fields are public, so they can be set directly as well as through the setters; each
     * stays null until set.
     */
    public String taluka_id;
    public String taluka_state_id;
    public String taluka_region_id;
    public String taluka_pc_id;
    public String taluka_destrict_id;
    public String taluka_ac_id;
    /**
     * taluka_name fills a row's first text view and taluka_name_marathi the second.
     */
    public String taluka_name;
    public String taluka_name_marathi;
    public String taluka_status;

    /**
     * taluka_id is both logged and sent as the taluka_id extra when a row is tapped.
     */
    public String getTaluka_id() {
        return taluka_id;
    }

    public void setTaluka_id(String taluka_id) {
        this.taluka_id = taluka_id;
    }

    public String getTaluka_state_id() {
        return taluka_state_id;
    }

    public void setTaluka_state_id(String taluka_state_id) {
        this.taluka_state_id = taluka_state_id;
    }

    public String getTaluka_region_id() {
        return taluka_region_id;
    }

    public void setTaluka_region_id(String taluka_region_id) {
        this.taluka_region_id = taluka_region_id;
    }

    public String getTaluka_pc_id() {
        return taluka_pc_id;
    }

    public void setTaluka_pc_id(String taluka_pc_id) {
        this.taluka_pc_id = taluka_pc_id;
    }

    public String getTaluka_destrict_id() {
        return taluka_destrict_id;
    }

    public void setTaluka_destrict_id(String taluka_destrict_id) {
        this.taluka_destrict_id = taluka_destrict_id;
    }

    public String getTaluka_ac_id() {
        return taluka_ac_id;
    }

    public void setTaluka_ac_id(String taluka_ac_id) {
        this.taluka_ac_id = taluka_ac_id;
    }

    public String getTaluka_name() {
        return taluka_name;
    }

    public void setTaluka_name(String taluka_name) {
        this.taluka_name = taluka_name;
    }

    public String getTaluka_name_marathi() {
        return taluka_name_marathi;
    }

    public void setTaluka_name_marathi(String taluka_name_marathi) {
        this.taluka_name_marathi = taluka_name_marathi;
    }

    public String getTaluka_status() {
        return taluka_status;
    }

    public void setTaluka_status(String taluka_status) {
        this.taluka_status = taluka_status;
    }
}
