package in.prirador.aimim_app.Users.DataFile;

/**
 * A booth of the add-user spinners; setBooth_level is given the booth's name.
 */
public class SelectBoothDataItem {
    private String booth_id, booth_level;

    public void setBooth_id(String booth_id) {
        this.booth_id = booth_id;
    }

    public void setBooth_level(String booth_level) {
        this.booth_level = booth_level;
    }
}
