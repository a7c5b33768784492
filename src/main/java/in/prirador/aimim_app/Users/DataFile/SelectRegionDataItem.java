/*
 * Holds one region's id, name and level as strings; each setter stores its argument exactly as
 * given, so null or empty text passes through unchanged.
 */
package in.prirador.aimim_app.Users.DataFile;

/**
 * A region of the add-user spinners.
 */
public class SelectRegionDataItem {
    private String region_id, region_name, region_level;

    public void setRegion_id(String region_id) {
        this.region_id = region_id;
    }

    public void setRegion_name(String region_name) {
        this.region_name = region_name;
    }

    public void setRegion_level(String region_level) {
        this.region_level = region_level;
    }
}
