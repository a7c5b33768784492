/*
 * Holds one assembly-constituency record as strings, reachable both through public fields and
 * through getters and setters. In the shown code ACViewActivity fills only ac_id and ac_name from
 * each response element, so the other fields stay null there.
 */
package in.prirador.aimim_app.TextViewData.AC;

public class ACDataItem {

    /**
     * Every value is a string, ids included, so ACAdapter can pass ac_id straight to
     * TextView.setText and to the intent extra without converting it.
     */
    public String ac_id,ac_state_id, ac_pc_id, ac_district_id, ac_name, ac_name_marathi,ac_status,ac_region_id;

    public String getAc_region_id() {
        return ac_region_id;
    }

    public void setAc_region_id(String ac_region_id) {
        this.ac_region_id = ac_region_id;
    }


    public String getAc_id() {
        return ac_id;
    }

    public void setAc_id(String ac_id) {
        this.ac_id = ac_id;
    }

    public String getAc_state_id() {
        return ac_state_id;
    }

    public void setAc_state_id(String ac_state_id) {
        this.ac_state_id = ac_state_id;
    }

    public String getAc_pc_id() {
        return ac_pc_id;
    }

    public void setAc_pc_id(String ac_pc_id) {
        this.ac_pc_id = ac_pc_id;
    }

    public String getAc_district_id() {
        return ac_district_id;
    }

    public void setAc_district_id(String ac_district_id) {
        this.ac_district_id = ac_district_id;
    }

    public String getAc_name() {
        return ac_name;
    }

    public void setAc_name(String ac_name) {
        this.ac_name = ac_name;
    }

    public String getAc_name_marathi() {
        return ac_name_marathi;
    }

    public void setAc_name_marathi(String ac_name_marathi) {
        this.ac_name_marathi = ac_name_marathi;
    }

    public String getAc_status() {
        return ac_status;
    }

    public void setAc_status(String ac_status) {
        this.ac_status = ac_status;
    }

}
