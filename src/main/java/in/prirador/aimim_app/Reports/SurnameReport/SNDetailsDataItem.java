/*
 * Holds one person from a surname's member list as a bag of strings. SuirnameDetailsAdapter reads
 * the first name, name_m and serial number for each row, and puts the id, ac_no, sn, part_no and
 * last name into the extras that open the voter details screen. Every field is public and also has
 * a getter and setter, so it can be filled either way.
 */
package in.prirador.aimim_app.Reports.SurnameReport;

public class SNDetailsDataItem {
    /**
     * Every value is a String, numbers included, and each starts as null. Nothing here parses or
     * checks a value, so a field that was never set reaches the adapter as null.
     */
    public String surname_ac_no, surname_part_no, surname_sn, surname_vgId, surname_boothid,surname_id,surname_name_m;
    /**
     * sr_no_surname is shown as the row's "Sr.No" label. It comes from the data, not from the
     * row's position in the list.
     */
    public String surname_lname,surname_fname,surname_count,sr_no_surname;

    public String getSr_no_surname() {
        return sr_no_surname;
    }

    public void setSr_no_surname(String sr_no_surname) {
        this.sr_no_surname = sr_no_surname;
    }

    public String getSurname_lname() {
        return surname_lname;
    }

    public void setSurname_lname(String surname_lname) {
        this.surname_lname = surname_lname;
    }

    public String getSurname_id() {
        return surname_id;
    }

    public void setSurname_id(String surname_id) {
        this.surname_id = surname_id;
    }

    public String getSurname_name_m() {
        return surname_name_m;
    }

    public void setSurname_name_m(String surname_name_m) {
        this.surname_name_m = surname_name_m;
    }

    public String getSurname_fname() {
        return surname_fname;
    }

    public void setSurname_fname(String surname_fname) {
        this.surname_fname = surname_fname;
    }

    public String getSurname_count() {
        return surname_count;
    }

    public void setSurname_count(String surname_count) {
        this.surname_count = surname_count;
    }

    public String getSurname_ac_no() {
        return surname_ac_no;
    }

    public void setSurname_ac_no(String surname_ac_no) {
        this.surname_ac_no = surname_ac_no;
    }

    public String getSurname_part_no() {
        return surname_part_no;
    }

    public void setSurname_part_no(String surname_part_no) {
        this.surname_part_no = surname_part_no;
    }

    public String getSurname_sn() {
        return surname_sn;
    }

    public void setSurname_sn(String surname_sn) {
        this.surname_sn = surname_sn;
    }

    public String getSurname_vgId() {
        return surname_vgId;
    }

    public void setSurname_vgId(String surname_vgId) {
        this.surname_vgId = surname_vgId;
    }

    public String getSurname_boothid() {
        return surname_boothid;
    }

    public void setSurname_boothid(String surname_boothid) {
        this.surname_boothid = surname_boothid;
    }
}
