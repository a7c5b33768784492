// Stand-in server (not the real backend): OTP sign-in, sign-up, user details and password reset.
package server;

import org.json.JSONException;
import org.json.JSONObject;

import java.security.SecureRandom;
import java.util.Random;
import java.util.UUID;

import server.StandInServer.Req;

class AuthApi {
    static final Random random = new SecureRandom();

    static void register() {
        StandInServer.open("mobile-api-send-otp", AuthApi::sendOtp);
        StandInServer.open("mobile-api-sign-up", AuthApi::signUp);
        StandInServer.open("mobile-api-verify-otp", AuthApi::verifyOtp);
        StandInServer.open("mobile-api-get-user-details", AuthApi::userDetails);
        StandInServer.on("Account/resetAccPass", AuthApi::resetPassword);
    }

    /** Makes an OTP for a registered mobile; its console line stands in for the SMS. */
    static JSONObject sendOtp(Req r) throws JSONException {
        String mobile = r.p("mobile");
        if (Data.userByMobile(mobile) == null) return Data.fail("0", "This mobile number is not registered.");
        String otp = String.format("%06d", random.nextInt(1000000));
        Data.otps.put(mobile, otp);
        System.out.println("OTP for " + mobile + ": " + otp);
        System.out.flush();
        return Data.ok("OTP sent to " + mobile);
    }

    /** Registers a person as a Booth Head ("7") with no area yet; the app then asks for an OTP. */
    static JSONObject signUp(Req r) throws JSONException {
        if (Data.userByMobile(r.p("mobile")) != null) return Data.fail("0", "This mobile number is already registered.");
        JSONObject u = new JSONObject().put("userid", Data.nextId(Data.users, "userid")).put("role", "7").put("acc_status", "Active")
                .put("google_addr", r.p("city")).put("postname", "Booth Head");
        for (String k : new String[]{"fname", "mname", "lname", "email", "mobile", "city", "locality", "state", "country", "pincode", "placeid", "lat", "lng"})
            u.put(k, r.p(k));
        Data.users.add(u);
        return Data.ok("Registered successfully");
    }

    static JSONObject verifyOtp(Req r) throws JSONException {
        String mobile = r.p("mobile");
        JSONObject u = Data.userByMobile(mobile);
        if (u == null || r.p("otp").isEmpty() || !r.p("otp").equals(Data.otps.get(mobile))) return Data.fail("0", "Invalid OTP, please try again.");
        Data.otps.remove(mobile);
        String token = UUID.randomUUID().toString().replace("-", "");
        Data.tokens.put(token, u.getString("userid"));
        JSONObject d = Data.userJson(u);
        return Data.ok("Signed in").put("data", new JSONObject().put("userid", d.get("userid")).put("authToken", token).put("role", d.get("role"))
                .put("email", d.get("email")).put("mobile", d.get("mobile")).put("deviceid", d.get("deviceid")).put("profilepic", d.get("profilepic")));
    }

    /** Status "9" for a token the server does not know: the home screen then signs out. */
    static JSONObject userDetails(Req r) throws JSONException {
        if (r.user == null) return Data.fail("9", "Session expired, please sign in again.");
        return Data.ok("Success").put("data", new org.json.JSONArray().put(Data.userJson(r.user)));
    }

    static JSONObject resetPassword(Req r) throws JSONException {
        r.user.put("password", r.p("password"));
        return Data.ok("Password changed successfully.");
    }
}
