/*
 * Covers the launch path under Robolectric. The intro screen is built and set up,
 * StandIn.waitUntil runs the main looper until the intro records a started screen, and that intent
 * is built into the sign-in screen. The second test destroys one intro before its hand-over, then
 * checks that a full intro records its one start and nothing more after a long settle.
 */
package in.prirador.aimim_app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import in.prirador.aimim_app.NewApp.SignInActivity;
import in.prirador.aimim_app.Slider.HowItWorksActivity;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Test
    public void signedOutLaunchShowsSignInAfterIntro() throws Exception {
        HowItWorksActivity intro = Robolectric.buildActivity(HowItWorksActivity.class).setup().get();
        ShadowActivity shadow = shadowOf(intro);
        // The intro starts its next screen only after the looper has run, so this polls; peek
        // leaves the intent in place for getNextStartedActivity below.
        StandIn.waitUntil(() -> shadow.peekNextStartedActivity() != null);
        Intent next = shadow.getNextStartedActivity();
        assertEquals(SignInActivity.class.getName(), next.getComponent().getClassName());
        SignInActivity signIn = Robolectric.buildActivity(SignInActivity.class, next).setup().get();
        assertTrue(signIn.findViewById(R.id.button_login).isShown());
        assertTrue(intro.isFinishing());
    }

    @Test
    public void introLeftEarlyOpensNothingAndItsHandOverOpensOneScreen() throws Exception {
        ActivityController<HowItWorksActivity> left = Robolectric.buildActivity(HowItWorksActivity.class).setup();
        // Destroying the first intro before it hands over is the case under test.
        left.pause().stop().destroy();
        ShadowActivity shadow = shadowOf(Robolectric.buildActivity(HowItWorksActivity.class).setup().get());
        StandIn.waitUntil(() -> shadow.peekNextStartedActivity() != null);
        shadow.getNextStartedActivity();
        // Three seconds of looper time give any late or repeated hand-over time to record a start
        // before the null check.
        StandIn.settle(3000);
        // Started screens are recorded app-wide: neither the intro left early nor a second hand-over adds one.
        assertNull(shadow.getNextStartedActivity());
    }
}
