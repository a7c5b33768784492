/*
 * Holds one row of the phone number report as seven String fields, each with a getter and setter.
 * The report screen fills one instance per JSON row and the list adapter reads it back when a row
 * is bound. The fields are also public, so code can bypass the accessors.
 */
package in.prirador.aimim_app.Reports.PhoneNoReport;

public class PhoneDataItem {

    public String age_phone;
    public  String gender_phone;
    public  String mobile_no_phone;
    public  String booth_name_m;
    public  String name_eng_phone;
    public  String AC_NO_phone;
    public  String part_no_phone;

    /**
     * Every field starts null. The report screen never sets gender_phone or AC_NO_phone, so those
     * stay null for its rows.
     */
    public PhoneDataItem() {
    }

    public String getAC_NO_phone() {
        return AC_NO_phone;
    }

    public void setAC_NO_phone(String AC_NO_phone) {
        this.AC_NO_phone = AC_NO_phone;
    }

    public String getPart_no_phone() {
        return part_no_phone;
    }

    public void setPart_no_phone(String part_no_phone) {
        this.part_no_phone = part_no_phone;
    }

    public String getName_eng_phone() {
        return name_eng_phone;
    }

    public void setName_eng_phone(String name_eng_phone) {
        this.name_eng_phone = name_eng_phone;
    }

    public String getGender_phone() {
        return gender_phone;
    }

    public void setGender_phone(String gender_phone) {
        this.gender_phone = gender_phone;
    }

    public String getMobile_no_phone() {
        return mobile_no_phone;
    }

    public void setMobile_no_phone(String mobile_no_phone) {
        this.mobile_no_phone = mobile_no_phone;
    }

    public String getBooth_name_m() {
        return booth_name_m;
    }

    public void setBooth_name_m(String booth_name_m) {
        this.booth_name_m = booth_name_m;
    }

    /**
     * Holds age and gender joined by the report screen: AGE 34 and GENDER F give "34 / F". The
     * adapter shows this text in its age-gender view.
     */
    public String getAge_phone() {
        return age_phone;
    }

    public void setAge_phone(String age_phone) {
        this.age_phone = age_phone;
    }


}
