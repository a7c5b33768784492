/*
 * Holds one region as five strings, each with a public field, a getter and a setter; the getters
 * do no checks, so an unset value reads back as null.
 */
package in.prirador.aimim_app.TextViewData.Region;

public class RegionDataItem {

    public String getRegion_name_marathi() {
        return region_name_marathi;
    }

    public void setRegion_name_marathi(String region_name_marathi) {
        this.region_name_marathi = region_name_marathi;
    }

    public String region_name_marathi;

    public String getRegion_id_region() {
        return region_id_region;
    }

    public void setRegion_id_region(String region_id_region) {
        this.region_id_region = region_id_region;
    }

    public String getRegion_name_region() {
        return region_name_region;
    }

    public void setRegion_name_region(String region_name_region) {
        this.region_name_region = region_name_region;
    }

    public String getRegion_status_region() {
        return region_status_region;
    }

    public void setRegion_status_region(String region_status_region) {
        this.region_status_region = region_status_region;
    }

    public String getRegion_state_id() {
        return region_state_id;
    }

    public void setRegion_state_id(String region_state_id) {
        this.region_state_id = region_state_id;
    }





    /**
     * RegionViewActivity's parser fills only the id and the name, which RegionAdapter shows and
     * passes on; the status, state id and Marathi name stay null there.
     */
    public String region_id_region;
    public String region_name_region;
    public String region_status_region;
    public String region_state_id;

}
