package in.prirador.aimim_app.Slider;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import in.prirador.aimim_app.NewApp.SignInActivity;
import in.prirador.aimim_app.Main.MainActivity;
import in.prirador.aimim_app.R;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Intro pager shown before the rest of the app. Pages advance on a timer, and reaching the second
 * page opens MainActivity or SignInActivity depending on the stored login flag.
 */
public class HowItWorksActivity extends AppCompatActivity {

    private ViewPager viewPager;
    private MyViewPagerAdapter myViewPagerAdapter;
    private LinearLayout dotsLayout;
    private TextView[] dots;
    private Button btnSkip, btnNext;
    SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;
    int currentPage = 0;
    Timer timer;
    /**
     * The first timer tick comes 2000 ms after onCreate, and later ticks follow every 2000 ms, so
     * ticks land at 2 s, 4 s, 6 s and so on.
     */
    final long DELAY_MS = 2000;//delay in milliseconds before task is to be executed
    final long PERIOD_MS = 2000; // time in milliseconds between successive task executions.

    Handler handler;
    Runnable updateRunnable;
    private int[] layouts ;
    /**
     * ViewPager page change listener
     */
    ViewPager.OnPageChangeListener viewPagerPageChangeListener = new ViewPager.OnPageChangeListener() {

        @Override
        public void onPageSelected(int position) {
            // Dots are rebuilt on every selection so the highlighted dot follows the page, whether
            // it was swiped or set by the timer.
            addBottomDots(position);
            Log.d("position", position+"");
            if (position == 0) {
                Log.d("po", position+"");
            } else if(position == 1){
                Log.d("po", position+"");
                // last page reached: open the next screen shortly after
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        launchHomeScreen();
                    }
                }, 1000);
            }
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {

        }

        @Override
        public void onPageScrollStateChanged(int arg0) {

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_how_it_works);

        // Making notification bar transparent
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // LAYOUT_FULLSCREEN lets the content draw behind the status bar, and LAYOUT_STABLE
            // keeps insets steady while bars change.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
        setContentView(R.layout.activity_how_it_works);

        viewPager = (ViewPager) findViewById(R.id.view_pager);
        dotsLayout = (LinearLayout) findViewById(R.id.layoutDots);
        btnSkip = (Button) findViewById(R.id.btn_skip);
        btnNext = (Button) findViewById(R.id.btn_next);

        // layouts of all welcome sliders
        layouts = new int[]{
                R.layout.activity_spalsh,
                R.layout.first_frgament
              };



        // adding bottom dots
        addBottomDots(0);

        // making notification bar transparent
        changeStatusBarColor();

        myViewPagerAdapter = new MyViewPagerAdapter();
        viewPager.setAdapter(myViewPagerAdapter);
        viewPager.addOnPageChangeListener(viewPagerPageChangeListener);

        // auto start pager with interval delay
        handler = new Handler();
        // Always runs on the main thread, because the timer thread only posts it to handler.
        updateRunnable = new Runnable() {
            public void run() {
                // Wraps the counter back to the first page once it runs past the last index.
                if (currentPage == layouts.length) {
                    currentPage = 0;
                }
                // Cancelling the timer and removing pending posts stops further ticks. Timeline:
                // the 2 s tick shows page 0 and sets the counter to 1, the 4 s tick reaches this
                // branch, and the home screen opens about 2 s later.
                if (currentPage == 1) {
                    timer.cancel();
                    handler.removeCallbacks(updateRunnable);
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            timer.cancel();
                            handler.removeCallbacks(updateRunnable);
                            launchHomeScreen();
                        }
                    }, 2000);
                }

                // The post-increment shows the current page first, then advances, so the next tick
                // targets the following page.
                viewPager.setCurrentItem(currentPage++, true);
            }
        };

        // Timer runs its task on a background thread, not the UI thread.
        timer = new Timer(); // This will create a new Thread
        timer.schedule(new TimerTask() { // task to be scheduled
            @Override
            public void run() {
                // ViewPager must be changed on the main thread, so the task only hands the work to
                // the handler created in onCreate.
                handler.post(updateRunnable);
            }
        }, DELAY_MS, PERIOD_MS);
    }

    @Override
    protected void onDestroy() {
        // Leaving the intro stops the timer and drops the pending page changes and hand-overs,
        // so a finished intro opens no further screen.
        timer.cancel();
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * Builds one bullet per layout. All dots get the inactive colour for this page index, then the
     * selected dot gets the active colour. Both colour arrays are indexed by page, so each needs
     * at least layouts.length entries.
     */
    private void addBottomDots(int currentPage) {
        dots = new TextView[layouts.length];

        int[] colorsActive = getResources().getIntArray(R.array.array_dot_active);
        int[] colorsInactive = getResources().getIntArray(R.array.array_dot_inactive);

        dotsLayout.removeAllViews();
        for (int i = 0; i < dots.length; i++) {
            dots[i] = new TextView(this);
            dots[i].setText(Html.fromHtml("&#8226;"));
            dots[i].setTextSize(35);
            dots[i].setTextColor(colorsInactive[currentPage]);
            dotsLayout.addView(dots[i]);
        }

        if (dots.length > 0)
            dots[currentPage].setTextColor(colorsActive[currentPage]);
    }

    private int getItem(int i) {
        return viewPager.getCurrentItem() + i;
    }

    private void launchHomeScreen() {
        // A missing "userLogin" flag counts as logged out and leads to SignInActivity. finish()
        // drops this screen so Back does not return to it. The other pending hand-over is dropped,
        // so the next screen opens once.
        handler.removeCallbacksAndMessages(null);
        sharedPreferences = getSharedPreferences("EXECUTIVE_DETAILS", Context.MODE_PRIVATE);
        if (sharedPreferences.getBoolean("userLogin", false) == true) {
            startActivity(new Intent(HowItWorksActivity.this, MainActivity.class));
            finish();
        } else {
            startActivity(new Intent(HowItWorksActivity.this, SignInActivity.class));
            finish();
        }
    }

    /**
     * Making notification bar transparent
     */
    private void changeStatusBarColor() {
        // setStatusBarColor exists only from API 21, and it takes effect only with
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS set.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        }
    }

    /**
     * One page per entry in layouts. The inflated view is itself the page key, so isViewFromObject
     * compares identity.
     */
    public class MyViewPagerAdapter extends PagerAdapter {
        private LayoutInflater layoutInflater;

        public MyViewPagerAdapter() {
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflating with attachToRoot false and then adding the view explicitly attaches it
            // exactly once.
            View view = layoutInflater.inflate(layouts[position], container, false);
            container.addView(view);

            return view;
        }

        @Override
        public int getCount() {
            return layouts.length;
        }

        @Override
        public boolean isViewFromObject(View view, Object obj) {
            return view == obj;
        }


        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the same view that instantiateItem added for this position.
            View view = (View) object;
            container.removeView(view);
        }
    }
}
