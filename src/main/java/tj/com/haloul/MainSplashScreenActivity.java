/*
 * Shows a two-page swipeable intro built entirely in code. MyPagerAdapter creates each page on
 * demand: an image from res fills the space above a bold SKIP label inside a vertical
 * LinearLayout. That layout sits in a RelativeLayout with a tinted full-size TextView layered over
 * it. Tapping SKIP on either page starts SplashActivity and finishes this screen. destroyItem
 * removes the same RelativeLayout that instantiateItem returned, and isViewFromObject matches the
 * two by identity.
 */
package tj.com.haloul;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class MainSplashScreenActivity extends AppCompatActivity {


    ViewPager viewPager;
    MyPagerAdapter myPagerAdapter;
    private TextView firstTextView,secondTextView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_splash);

        viewPager = findViewById(R.id.myviewpager);


        firstTextView  = findViewById(R.id.firstTextView);
        secondTextView  = findViewById(R.id.secondTextView);

        myPagerAdapter = new MyPagerAdapter();
        viewPager.setAdapter(myPagerAdapter);


    }

    private class MyPagerAdapter extends PagerAdapter {
        /**
         * Page count reported to the ViewPager. instantiateItem receives positions 0 to
         * NumberOfPages - 1, so res needs at least this many entries.
         */
        int NumberOfPages = 2;
        private int res[] = {R.drawable.top01,R.drawable.top02};
        private int backgroundcolor[] = {-15724528,-14671840};

        @Override
        public int getCount() {
            return NumberOfPages;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself as its key object, so an identity
            // comparison is enough.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            final TextView textView = new TextView(getApplicationContext());
            ViewGroup.LayoutParams image111Params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            textView.setLayoutParams(image111Params);
            textView.setTextColor(Color.WHITE);
            textView.setGravity(Gravity.CENTER);
            textView.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
            textView.setTextSize(20);
            textView.setPadding(8,8,8,8);
            textView.setTypeface(Typeface.DEFAULT_BOLD);
            textView.setText("SKIP");
            ImageView imageView = new ImageView(getApplicationContext());
            imageView.setImageResource(res[position]);
            // Weight 1 lets the image take the height left over after the SKIP label in the
            // vertical LinearLayout.
            LinearLayout.LayoutParams params5 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT,1);
            imageView.setLayoutParams(params5);
            // FIT_XY stretches the drawable to the view bounds without keeping its aspect ratio.
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            LinearLayout layout = new LinearLayout(getApplicationContext());
            layout.setOrientation(LinearLayout.VERTICAL);
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            layout.setLayoutParams(layoutParams);

            RelativeLayout relativeLayout = new RelativeLayout(getApplicationContext());
            layout.setOrientation(LinearLayout.VERTICAL);
            ViewGroup.LayoutParams relativeLayoutlayoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            layout.setLayoutParams(relativeLayoutlayoutParams);

            final TextView textView11 = new TextView(getApplicationContext());
            ViewGroup.LayoutParams textLayout = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            textView11.setLayoutParams(textLayout);
            // This view is added to the RelativeLayout after the LinearLayout, so it draws on top
            // as a tinted layer over the image and label.
            textView11.setBackgroundColor(getResources().getColor(R.color.bg_black_trasperant_color_ff));


            layout.addView(imageView);
            layout.addView(textView);
            relativeLayout.addView(layout);
            relativeLayout.addView(textView11);

            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Finishing removes the intro from the back stack, so Back from SplashActivity
                    // does not return here.
                    startActivity(new Intent(getApplicationContext(),SplashActivity.class));
                    finish();
                }
            });

            // The adapter has to attach the page to the container itself. ViewPager only keeps the
            // returned object as the page key.
            container.addView(relativeLayout);
            return relativeLayout;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The object is the RelativeLayout returned by instantiateItem.
            container.removeView((RelativeLayout) object);
        }
    }
}
