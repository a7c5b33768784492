/*
 * Holds one district's id, name and level as strings; each setter stores its argument as given,
 * with no check or conversion.
 */
package in.prirador.aimim_app.Users.DataFile;

/**
 * A district of the add-user spinners.
 */
public class SelectDistrictDataItem {
    private String dis_id, dis_name, dis_level;

    public void setDis_id(String dis_id) {
        this.dis_id = dis_id;
    }

    public void setDis_name(String dis_name) {
        this.dis_name = dis_name;
    }

    public void setDis_level(String dis_level) {
        this.dis_level = dis_level;
    }
}
