/*
 * Holds one booth record entirely as strings, reachable through public fields and matching getters
 * and setters. BoothAdapter reads the name, both addresses, the village and booth__ac_no for
 * display, and booth_searchvalue for the voter search. The other fields are not read by
 * BoothAdapter. Every field is null until its setter runs or it is assigned directly.
 */
package in.prirador.aimim_app.TextViewData.Booth;

public class BoothDataItem {
    /**
     * Counts such as booth_totalpeople, booth_male and booth_female are strings too, so any
     * arithmetic on them needs parsing first.
     */
    public String booth_id, booth_name, booth_name_m, booth__ac_no, booth_part_no, booth_section_no,
            booth_address, booth_totalpeople, booth_male, booth_female, booth_address_eng, booth_searchvalue, booth_pincode, booth_village, booth_disctict;

    public String getBooth_id() {
        return booth_id;
    }

    public void setBooth_id(String booth_id) {
        this.booth_id = booth_id;
    }

    public String getBooth_name() {
        return booth_name;
    }

    public void setBooth_name(String booth_name) {
        this.booth_name = booth_name;
    }

    public String getBooth_name_m() {
        return booth_name_m;
    }

    public void setBooth_name_m(String booth_name_m) {
        this.booth_name_m = booth_name_m;
    }

    /**
     * BoothAdapter shows this value in the card's booth_no view.
     */
    public String getBooth__ac_no() {
        return booth__ac_no;
    }

    public void setBooth__ac_no(String booth__ac_no) {
        this.booth__ac_no = booth__ac_no;
    }

    public String getBooth_part_no() {
        return booth_part_no;
    }

    public void setBooth_part_no(String booth_part_no) {
        this.booth_part_no = booth_part_no;
    }

    public String getBooth_section_no() {
        return booth_section_no;
    }

    public void setBooth_section_no(String booth_section_no) {
        this.booth_section_no = booth_section_no;
    }

    public String getBooth_address() {
        return booth_address;
    }

    public void setBooth_address(String booth_address) {
        this.booth_address = booth_address;
    }

    public String getBooth_totalpeople() {
        return booth_totalpeople;
    }

    public void setBooth_totalpeople(String booth_totalpeople) {
        this.booth_totalpeople = booth_totalpeople;
    }

    public String getBooth_male() {
        return booth_male;
    }

    public void setBooth_male(String booth_male) {
        this.booth_male = booth_male;
    }

    public String getBooth_female() {
        return booth_female;
    }

    public void setBooth_female(String booth_female) {
        this.booth_female = booth_female;
    }

    /**
     * Shown in its own view under the main address.
     */
    public String getBooth_address_eng() {
        return booth_address_eng;
    }

    public void setBooth_address_eng(String booth_address_eng) {
        this.booth_address_eng = booth_address_eng;
    }

    /**
     * Sent as the "boothname" extra when a card's check-more link is tapped.
     */
    public String getBooth_searchvalue() {return booth_searchvalue;}

    public void setBooth_searchvalue(String booth_searchvalue) { this.booth_searchvalue = booth_searchvalue; }

    public String getBooth_pincode() {return booth_pincode;}

    public void setBooth_pincode(String booth_pincode) {this.booth_pincode = booth_pincode;}

    /**
     * BoothAdapter shows this after a "Village: " prefix, so a null here appears as "Village:
     * null".
     */
    public String getBooth_village() {
        return booth_village;
    }

    public void setBooth_village(String booth_village) {
        this.booth_village = booth_village;
    }

    public String getBooth_disctict() {
        return booth_disctict;
    }

    public void setBooth_disctict(String booth_disctict) {
        this.booth_disctict = booth_disctict;
    }


}
