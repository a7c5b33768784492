/*
 * Builds every server endpoint address the app posts to by appending a fixed path to one base
 * address. The base comes from the "app.base_url" system property when it is set, and from a
 * built-in default otherwise. Each field is a public static, non-final String computed once when
 * the class initializes, so reassigning BASE_URL later does not rebuild the others. The paths fall
 * into bare "mobile-api-" style routes and controller-style "Account/", "TextView/" and "Reports/"
 * routes.
 */
package in.prirador.aimim_app.URLS;

public class StaticURL {

    /**
     * The base must end with "/" because each field below concatenates its path with no separator:
     * a base of "host/api" plus "SignIn" would yield "host/apiSignIn". It is read only once, at
     * class initialization.
     */
    public static String BASE_URL = System.getProperty("app.base_url", "https://app-server.example/");
    /**
     * Static initializers run in declaration order, so BASE_URL is already set when this and every
     * later field is built; moving BASE_URL below them would leave "null" as their prefix.
     */
    public static String URL_LOGIN = BASE_URL+"SignIn";
    public static String URL_SIGNUP = BASE_URL+"mobile-api-sign-up";
    public static String URL_SEND_OTP = BASE_URL+"mobile-api-send-otp";
    public static String URL_VERIFY_OTP = BASE_URL+"mobile-api-verify-otp";
    //voter search
    public static String URL_SERACH_BY_VOTER_ID = BASE_URL+"mobile-api-search-voter-by-voter-id";
    public static String URL_SEARCH_BY_FAMILY = BASE_URL+"mobile-api-fetch-distinct-family-name";
    public static String URL_VOTER_BY_FAMILY_NAME = BASE_URL+"mobile-api-search-voter-by-family-name";
    public static String URL_GET_VOTER_DETAILS = BASE_URL+"mobile-api-voter-details";
    public static String URL_GET_CAST = BASE_URL+"mobile-api-voter-distinct-cast";

    public static String URL_FETCH_NOTI = BASE_URL+"mobile-api-fetch-my-notification";
    public static String URL_FETCH_EVENTS = BASE_URL+"mobile-api-fetch-all-events";
    public static String URL_SEARCH_VOTER_BY_BOOTH = BASE_URL+"mobile-api-search-voter-by-booth";
    /**
     * Checks whether a voter already exists; URL_ADD_NEW_VOTER is the separate route that creates
     * one.
     */
    public static String URL_VERIFY_NEW_VOTER = BASE_URL+"mobile-api-check-if-voter-exist";
    public static String URL_FETCH_VILLAGES = BASE_URL+"mobile-api-voter-distinct-village";
    public static String URL_FETCH_BOOTH_VILLAGW = BASE_URL+"mobile-api-voter-distinct-booth-by-village-name";
    public static String URL_ADD_NEW_VOTER = BASE_URL+"mobile-api-add-new-voter";
    public static String URL_TO_IMAGE = BASE_URL+"mobile-api-create-this-post-image";
    public static String URL_VOTER_BY_AGE = BASE_URL+"mobile-api-fetch-voters-by-age";

    public static String URL_BOOTHHEAD_UDER_ME = BASE_URL+"mobile-api-fetch-booths-heads-under-me";
    public static String URL_ADD_NEW_BOOTHHEAD = BASE_URL+"mobile-api-create-new-booth-head-under-me";

    public static String URL_FETCH_BOOTH_SPINNER =  BASE_URL+"mobile-api-voter-distinct-booth-spinner";


    public static String URL_GET_USER_DETAILS =  BASE_URL+"mobile-api-get-user-details";
    /**
     * This block uses the "Account/" controller prefix instead of the "mobile-api-" naming above,
     * so the two groups map to differently shaped server routes.
     */
    public static String URL_FETCH_STATE = BASE_URL+"Account/fetchAll_States";
    public static String URL_FETCH_REGION = BASE_URL+"Account/fetchAll_Regions";
    public static String URL_FETCH_PC = BASE_URL+"Account/fetchAll_Parliaments";
    public static String URL_FETCH_DS = BASE_URL+"Account/fetchAll_Districts";
    public static String URL_FETCH_AC = BASE_URL+"Account/fetchAll_Assembly";
    public static String URL_FETCH_VILLEGE = BASE_URL+"Account/fetchAll_Villages";
    public static String URL_FETCH_BOOTH = BASE_URL+"Account/fetchAll_Booths";
    public static String URL_RESET_PASSWORD = BASE_URL+"Account/resetAccPass";
    public static String URL_ADD_USER = BASE_URL+"Account/createUser";
    /**
     * ShowUsersActivity posts apiKey, authToken, role and userid here to fill its user list.
     */
    public static String URL_FETCH_USER = BASE_URL+"Account/fetchAll_users";

    public static String URL_GET_TEXTVIEW_STATE = BASE_URL+"TextView/fetchData_state";
    public static String URL_GET_TEXTVIEW_REGION = BASE_URL+"TextView/fetchData_region";
    public static String URL_GET_TEXTVIEW_PC = BASE_URL+"TextView/fetchData_parliament";
    public static String URL_GET_TEXTVIEW_DISTRICT = BASE_URL+"TextView/fetchData_district";
    public static String URL_GET_TEXTVIEW_AC = BASE_URL+"TextView/fetchData_assembly";
    public static String URL_GET_TEXTVIEW_VILLEGE = BASE_URL+"TextView/fetchData_villages";
    /**
     * Unlike its neighbours, this one resolves to a "mobile-api-" route rather than a "TextView/"
     * one.
     */
    public static String URL_GET_TEXTVIEW_BOOTH = BASE_URL+"mobile-api-voter-distinct-booth";

    //TextView
    public static String URL_GET_TEXTVIEW_VOTERLIST = BASE_URL+"TextView/fetchData_voters";
    public static String URL_UPDATE_VOTER_DETAILS = BASE_URL+"mobile-api-update-voter-details";

    public static String URL_SEARCH_FAMILY = BASE_URL+"mobile-api-search-voter-other-family-members";

    public static String URL_CHECK_BOOTH_PEOPLE = BASE_URL+"TextView/fetchData_booths_mfcount";
    public static String URL_SEARCH_VOTER = BASE_URL+"TextView/searchVoter_random";
    /**
     * This produces the same address as URL_SHOW_ASSIGNED_VILLAGE, so both change together only if
     * both lines are edited.
     */
    public static String URL_SHOW_VILLAGES_USER = BASE_URL+"TextView/fetchData_userVillages";

    public static String URL_ENABLE_USER = BASE_URL+"TextView/user_Enable";
    public static String URL_DESABLE_USER = BASE_URL+"TextView/user_Disable";
    public static String URL_ASSIGN_VILLAGE = BASE_URL+"TextView/addVillageToUser";
    public static String URL_REMOVE_ASSIGN_VILLAGE = BASE_URL+"TextView/removeVillageFromUser";
    public static String URL_SHOW_ASSIGNED_VILLAGE = BASE_URL+"TextView/fetchData_userVillages";
    public static String URL_SET_DEFAULT_VILLAGE = BASE_URL+"TextView/setData_userDefaultVillage";

    //Report
    public static String URL_COLOR_REPORTS_BY_AC = BASE_URL+"Reports/colorReport_assembly";
    public static String URL_COLOR_REPORTS_BY_VILLAGE = BASE_URL+"Reports/colorReport_village";
    public static String URL_COLOR_REPORTS_BY_BOOTH = BASE_URL+"Reports/colorReport_booth";
    public static String URL_REPORTS_BY_PHONE_NO = BASE_URL+"Reports/phone_assembly";
    public static String URL_REPORTS_BY_AC_CAST = BASE_URL+"Reports/cast_assembly";
    /**
     * This is grouped with the reports but is served by the "TextView/" controller.
     */
    public static String URL_FETCH_REPORT_AC = BASE_URL+"TextView/fetchData_Assemblies";
    public static String URL_FETCH_REPORT_SURNAME = BASE_URL+"Reports/surname_Report_Assembly";
    public static String URL_FETCH_REPORT_AGE = BASE_URL+"Reports/age_Report_Assembly";
    public static String URL_FETCH_COLOR_VOTER_DETAISL = BASE_URL+"Reports/voters_as_per_color";
    /**
     * This sits with the reports but goes to the "Account/" controller.
     */
    public static String URL_GET_COUNT_RECORD = BASE_URL+"Account/updateUserWorkCount";
    public static String URL_GET_SURNAME_DETAILS = BASE_URL+"Reports/surname_Report_Assembly_Voters";

    //Newsfeed
    public static String URL_CREATE_POST = BASE_URL+"mobile-api-create-my-post";
    public static String URL_FETCH_POST = BASE_URL+"mobile-api-fetch-all-posts";
    public static String URL_LIKE_POST = BASE_URL+"mobile-api-like-this-post";
    public static String URL_DISLIKE_POST = BASE_URL+"mobile-api-dislike-this-post";
    /**
     * The comment-related routes here and FETCH_USER_POST have no "mobile-api-" prefix, unlike the
     * post routes beside them.
     */
    public static String URL_VIEW_COMMENTS = BASE_URL+"fetch-post-comment";
    public static String URL_ADD_COMMENTS = BASE_URL+"mobile-api-comment-this-post";
    public static String URL_LIKE_COMMENT = BASE_URL+"like-comment";
    public static String URL_DISLIKE_COMMENT = BASE_URL+"dislike-comment";
    public static String FETCH_USER_POST = BASE_URL+"fetch-user-posts";


}
