/*
 * Drives the app's sign-in, sign-up, OTP, home, logout, profile and map screens under Robolectric:
 * each test builds activities, clicks real views and follows the activities they start. Every test
 * talks to the server that StandIn starts before the class's tests run. The tests read the app's
 * EXECUTIVE_DETAILS preferences to check what a flow saved. Server replies arrive asynchronously,
 * so each test uses waitUntil on a visible result, such as a snackbar or a filled text view,
 * before it asserts anything.
 */
package in.prirador.aimim_app;

import static in.prirador.aimim_app.StandIn.next;
import static in.prirador.aimim_app.StandIn.snackbar;
import static in.prirador.aimim_app.StandIn.text;
import static in.prirador.aimim_app.StandIn.type;
import static in.prirador.aimim_app.StandIn.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import in.prirador.aimim_app.Login.UserInfo;
import in.prirador.aimim_app.Main.MainActivity;
import in.prirador.aimim_app.MapView.ShowAllMapsActivity;
import in.prirador.aimim_app.NewApp.SignInActivity;
import in.prirador.aimim_app.NewApp.SignUpActivity;
import in.prirador.aimim_app.Profile.ProfileActivity;
import in.prirador.aimim_app.Profile.ResetPasswordActivity;
import in.prirador.aimim_app.Slider.HowItWorksActivity;
import in.prirador.aimim_app.VerifyOTP.VerifyOTPActivity;

/** Sign in, sign up, OTP, home, logout, profile, reset password and the map, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class AuthTest {

    /**
     * Runs once before any test in the class, because every flow below needs the server that
     * StandIn starts.
     */
    @BeforeClass
    public static void server() throws Exception {
        StandIn.start();
    }

    /**
     * The app's own preferences file, from which tests read the stored mobile, the userLogin flag
     * and the authToken.
     */
    private static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("EXECUTIVE_DETAILS", Context.MODE_PRIVATE);
    }

    @Test
    public void signInFlagsBadNumbersAndShowsTheServersMessageForAnUnknownOne() throws Exception {
        SignInActivity signIn = Robolectric.buildActivity(SignInActivity.class).setup().get();
        TextView number = signIn.findViewById(R.id.textview_number_signin);
        // An empty number is expected to be rejected on the form with an error.
        signIn.findViewById(R.id.button_login).performClick();
        assertEquals("Invalid Input!", number.getError().toString());
        // With the error cleared, the next assertion passes only if the second click sets the
        // error again.
        number.setError(null);
        // A five-digit number must be rejected as well as an empty one.
        number.setText("98765");
        signIn.findViewById(R.id.button_login).performClick();
        assertEquals("Invalid Input!", number.getError().toString());
        // A well-formed number that the server does not know passes the form, so the message shown
        // comes from the server's reply.
        number.setText("9111111111");
        signIn.findViewById(R.id.button_login).performClick();
        waitUntil(() -> snackbar(signIn) != null);
        assertTrue(snackbar(signIn), snackbar(signIn).endsWith(" SignUp Please"));
        // An unknown number must leave the user on the sign-in screen.
        assertNull(shadowOf(signIn).getNextStartedActivity());
    }

    @Test
    public void signUpStoresThePersonAndOpensTheOtpScreen() throws Exception {
        SignInActivity signIn = Robolectric.buildActivity(SignInActivity.class).setup().get();
        signIn.findViewById(R.id.text_signup_from_login).performClick();
        SignUpActivity signUp = next(signIn, SignUpActivity.class);
        // An empty form is expected to put an error on the first-name field.
        signUp.findViewById(R.id.button_signup).performClick();
        assertEquals("Invalid Input!", ((TextView) signUp.findViewById(R.id.editext_fname_signup)).getError().toString());
        type(signUp, R.id.editext_fname_signup, "Meena");
        type(signUp, R.id.editext_mname_signup, "R");
        type(signUp, R.id.editext_lname_signup, "Kale");
        type(signUp, R.id.editext_email_signup, "meena@example.org");
        type(signUp, R.id.editext_mobile_signup, "9222222222");
        type(signUp, R.id.editext_city_signup, "Nashik");
        signUp.findViewById(R.id.button_signup).performClick();
        // Success shows up three ways: the OTP screen opens, the mobile is saved in preferences,
        // and the server holds an OTP for that number.
        next(signUp, VerifyOTPActivity.class);
        assertEquals("9222222222", prefs().getString("mobile", null));
        assertNotNull(StandIn.otpFor("9222222222"));

        // A second sign-up with the same mobile is refused with a message telling the user to log
        // in. The other fields get "x" so the form is not empty.
        SignUpActivity again = Robolectric.buildActivity(SignUpActivity.class).setup().get();
        for (int id : new int[]{R.id.editext_fname_signup, R.id.editext_mname_signup, R.id.editext_lname_signup,
                R.id.editext_email_signup, R.id.editext_city_signup}) {
            type(again, id, "x");
        }
        type(again, R.id.editext_mobile_signup, "9222222222");
        again.findViewById(R.id.button_signup).performClick();
        waitUntil(() -> snackbar(again) != null);
        assertTrue(snackbar(again), snackbar(again).endsWith(" Login Please"));
    }

    @Test
    public void wrongOtpShowsTheMessageAndTheRightOneOpensHome() throws Exception {
        SignInActivity signIn = Robolectric.buildActivity(SignInActivity.class).setup().get();
        type(signIn, R.id.textview_number_signin, "9000000004");
        signIn.findViewById(R.id.button_login).performClick();
        VerifyOTPActivity verify = next(signIn, VerifyOTPActivity.class);
        // Verifying with an empty OTP field is expected to set an error on that field.
        verify.findViewById(R.id.button_verify_otp).performClick();
        assertNotNull(((TextView) verify.findViewById(R.id.editext_otp_verify)).getError());
        // The real OTP is read from the server, so the test can send a wrong code first and then
        // the right one.
        String otp = StandIn.otpFor("9000000004");
        // Picks a code that is certain to differ from the real one: if the real OTP is 000000 the
        // test sends 111111, and otherwise it sends 000000.
        type(verify, R.id.editext_otp_verify, otp.equals("000000") ? "111111" : "000000");
        verify.findViewById(R.id.button_verify_otp).performClick();
        waitUntil(() -> snackbar(verify) != null);
        // A wrong code shows the server's message and starts no activity.
        assertNull(shadowOf(verify).getNextStartedActivity());
        type(verify, R.id.editext_otp_verify, otp);
        verify.findViewById(R.id.button_verify_otp).performClick();
        // Only the right code opens home; the preference checks below show that the login was
        // saved.
        next(verify, MainActivity.class);
        assertTrue(prefs().getBoolean("userLogin", false));
        assertNotNull(prefs().getString("authToken", null));
    }

    @Test
    public void homeShowsTheUserAndTheCardsOfTheRole() throws Exception {
        // StandIn.signIn returns the home screen for that number. Which cards are visible depends
        // on the role shown in the post name field.
        MainActivity home = StandIn.signIn("9000000005");
        assertEquals("AC Head", text(home, R.id.post_name_home_textview));
        assertTrue(text(home, R.id.user_name_home_textview).trim().length() > 0);
        assertEquals(View.VISIBLE, home.findViewById(R.id.card_view_reports).getVisibility());
        assertEquals(View.VISIBLE, home.findViewById(R.id.linearLayout_search_voter_home).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.card_view_set_default_village).getVisibility());

        // A different role hides the reports card, and clicking its card_view_textview starts
        // nothing.
        MainActivity boothHead = StandIn.signIn("9000000007");
        assertEquals(View.GONE, boothHead.findViewById(R.id.card_view_reports).getVisibility());
        boothHead.findViewById(R.id.card_view_textview).performClick();
        assertNull(StandIn.started(boothHead));
    }

    @Test
    public void signedInLaunchOpensHomeAndLogoutReturnsToSignIn() throws Exception {
        // Signing in first stores the login, so the intro screen built next is expected to go
        // straight to home.
        StandIn.signIn("9000000002");
        HowItWorksActivity intro = Robolectric.buildActivity(HowItWorksActivity.class).setup().get();
        MainActivity home = next(intro, MainActivity.class);
        // The role text is filled only after the home screen's reply arrives, so waiting for it
        // means the page has loaded before logout is clicked.
        waitUntil(() -> "Region Head".equals(text(home, R.id.post_name_home_textview)));
        home.findViewById(R.id.image_logout).performClick();
        // A default of true means this passes only if logout stored false, not if it merely left
        // the key unset.
        assertFalse(prefs().getBoolean("userLogin", true));
        assertNull(prefs().getString("authToken", null));
        // Logout returns to the intro screen, which, now that the user is signed out, goes on to
        // sign-in.
        HowItWorksActivity again = next(home, HowItWorksActivity.class);
        next(again, SignInActivity.class);
    }

    @Test
    public void profileShowsTheUserAndResetPasswordStoresTheNewOne() throws Exception {
        // fromHome signs in with the number and opens the profile through the home screen's fab.
        ProfileActivity profile = StandIn.fromHome("9000000003", R.id.fab_profile, ProfileActivity.class);
        assertTrue(text(profile, R.id.text_role_profile).contains("PC Head"));
        assertTrue(text(profile, R.id.text_profile_mobile).contains("9000000003"));
        assertTrue(text(profile, R.id.text_name_profile).trim().length() > 0);

        profile.findViewById(R.id.button_reset_password_profile).performClick();
        ResetPasswordActivity reset = next(profile, ResetPasswordActivity.class);
        // A password and confirmation that differ must be rejected with an error on the
        // confirmation field.
        type(reset, R.id.editext_password_reset, "Secret@42");
        type(reset, R.id.editext_confirm_password_reset, "Secret@43");
        reset.findViewById(R.id.button_reset_password).performClick();
        assertNotNull(((TextView) reset.findViewById(R.id.editext_confirm_password_reset)).getError());
        type(reset, R.id.editext_confirm_password_reset, "Secret@42");
        reset.findViewById(R.id.button_reset_password).performClick();
        // The matching pair is sent, and a snackbar marks the server's reply.
        waitUntil(() -> snackbar(reset) != null);

        // With the role cleared, the wait below can end only after a freshly built home screen
        // fills UserInfo again. The password checked is therefore the one the reloaded user info
        // carries.
        UserInfo.setRole(null);
        Robolectric.buildActivity(MainActivity.class).setup();
        waitUntil(() -> UserInfo.getRole() != null);
        assertEquals("Secret@42", UserInfo.getPassword());
    }

    @Test
    public void mapCardOpensTheMapScreen() throws Exception {
        // The map card should open a screen that hosts a fragment under R.id.map.
        ShowAllMapsActivity map = StandIn.fromHome("9000000001", R.id.card_view_mapview, ShowAllMapsActivity.class);
        assertNotNull(map.getSupportFragmentManager().findFragmentById(R.id.map));
    }
}
