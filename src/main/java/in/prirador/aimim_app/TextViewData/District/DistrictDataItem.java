/*
 * Holds one district's fields as strings, through public fields and matching getters and setters;
 * DistrictViewActivity fills only the id and the name.
 */
package in.prirador.aimim_app.TextViewData.District;

public class DistrictDataItem {


    /**
     * Read by DistrictAdapter and passed to ACViewActivity as the "dsid" extra.
     */
    public  String district_id;
    public  String district_region_id;
    public  String district_state_id;
    public   String district_pc_id;
    /**
     * Shown by DistrictAdapter in its first text view.
     */
    public  String district_name;
    /**
     * Shown in the adapter's second text view. No code in this document sets it, so it stays null.
     */
    public  String disctrict_name_marathi;
    public  String district_status;

    public String getDistrict_region_id() {
        return district_region_id;
    }

    public void setDistrict_region_id(String district_region_id) {
        this.district_region_id = district_region_id;
    }

    public String getDistrict_id() {
        return district_id;
    }

    public void setDistrict_id(String district_id) {
        this.district_id = district_id;
    }

    public String getDistrict_state_id() {
        return district_state_id;
    }

    public void setDistrict_state_id(String district_state_id) {
        this.district_state_id = district_state_id;
    }

    public String getDistrict_pc_id() {
        return district_pc_id;
    }

    public void setDistrict_pc_id(String district_pc_id) {
        this.district_pc_id = district_pc_id;
    }

    public String getDistrict_name() {
        return district_name;
    }

    public void setDistrict_name(String district_name) {
        this.district_name = district_name;
    }

    public String getDisctrict_name_marathi() {
        return disctrict_name_marathi;
    }

    public void setDisctrict_name_marathi(String disctrict_name_marathi) {
        this.disctrict_name_marathi = disctrict_name_marathi;
    }

    public String getDistrict_status() {
        return district_status;
    }

    public void setDistrict_status(String district_status) {
        this.district_status = district_status;
    }
}
