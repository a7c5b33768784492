/*
 * Holds one booth head's details as strings. BoothMannagementActivity fills it from one JSON
 * record, and BoothHeadAdapter reads it when a row is bound. Each setter only stores its value and
 * each getter returns it, with no checks, defaults or conversion, so a field stays null until it
 * is set. The fields are also public, so code can read or write them without the accessors.
 */
package in.prirador.aimim_app.NewApp.BoothManagement;

public class BoothHeadDataItem {
    /**
     * Set from the record's own "status" key, which is separate from the response-level status
     * that the activity checks.
     */
    public String getBooth_head_status() {
        return booth_head_status;
    }

    public void setBooth_head_status(String booth_head_status) {
        this.booth_head_status = booth_head_status;
    }

    public String getBooth_head_id() {
        return booth_head_id;
    }

    public void setBooth_head_id(String booth_head_id) {
        this.booth_head_id = booth_head_id;
    }

    public String booth_head_id;
    public String booth_head_name;

    public String getBooth_head_name() {
        return booth_head_name;
    }

    public void setBooth_head_name(String booth_head_name) {
        this.booth_head_name = booth_head_name;
    }

    public String getBooth_head_email() {
        return booth_head_email;
    }

    public void setBooth_head_email(String booth_head_email) {
        this.booth_head_email = booth_head_email;
    }

    public String getBooth_head_mobile() {
        return booth_head_mobile;
    }

    public void setBooth_head_mobile(String booth_head_mobile) {
        this.booth_head_mobile = booth_head_mobile;
    }

    public String getBooth_head_area() {
        return booth_head_area;
    }

    public void setBooth_head_area(String booth_head_area) {
        this.booth_head_area = booth_head_area;
    }

    public String getBooth_head_img() {
        return booth_head_img;
    }

    public void setBooth_head_img(String booth_head_img) {
        this.booth_head_img = booth_head_img;
    }

    public String getBooth_head_desig() {
        return booth_head_desig;
    }

    public void setBooth_head_desig(String booth_head_desig) {
        this.booth_head_desig = booth_head_desig;
    }

    /**
     * Set by the activity from the "ac_no" JSON key and shown by the adapter after the "AC "
     * label.
     */
    public String getBooht_head_ac() {
        return booht_head_ac;
    }

    public void setBooht_head_ac(String booht_head_ac) {
        this.booht_head_ac = booht_head_ac;
    }

    public String booth_head_email;
    public String booth_head_mobile;
    public String booth_head_area;
    public String booth_head_img;
    public String booth_head_desig;
    public String booht_head_ac;
    public String booth_head_status;


}
