/*
 * Shows a swipeable help walkthrough built from parallel resource arrays of drawables, titles and
 * descriptions. onCreate loads the items with getHelpItems, copies their count into pageCount and
 * then calls setupViewPager, which wires the adapter, page listener, page transformer and buttons.
 * The order matters, because updateDots(0) and the adapter both read pageCount. Selecting a page
 * redraws the dot indicator and switches the button label to the done text on the last page. The
 * next button moves ahead one page, or finishes the activity when already on the last one.
 */
package it.bratetro.winetplus.activities;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import it.bratetro.winetplus.R;
import it.bratetro.winetplus.WiNetApp;
import it.bratetro.winetplus.models.Image;

import java.util.ArrayList;
import java.util.List;

public class HelpActivity extends AppCompatActivity {

    private ViewPager viewPager;
    private Button nextButton;
    /**
     * Number of help pages. It stays 0 until onCreate sets it from helpItems.size(); the adapter
     * count, the dot count and the last-page check all read it.
     */
    private int pageCount = 0;
    private List<Image> helpItems = new ArrayList<>();


    /**
     * Builds each page from helpItems on demand. The page view itself is the key object handed
     * back to ViewPager, so isViewFromObject can compare by identity.
     */
    public class MyViewPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return pageCount;
        }
        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // The inflate call passes the container only for layout params and does not attach, so
            // the addView below is the single attach; attaching twice would throw.
            LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View helpView = inflater.inflate(R.layout.item_help, container, false);
            ((TextView) helpView.findViewById(R.id.title)).setText(helpItems.get(position).name);
            ((TextView) helpView.findViewById(R.id.description)).setText(helpItems.get(position).brief);
            ((ImageView) helpView.findViewById(R.id.image)).setImageResource(helpItems.get(position).image);
            container.addView(helpView);
            return helpView;
        }

        @Override
        public boolean isViewFromObject (@NonNull View view, @NonNull Object object){
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, @NonNull Object object) {
            View view = (View) object;
            container.removeView(view);
        }
    }

    final ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            updateDots(position);
            // The last index is pageCount - 1; with 4 pages, position 3 shows DONE and positions 0
            // to 2 show NEXT.
            if (position == pageCount - 1) {
                nextButton.setText(HelpActivity.this.getString(R.string.DONE));
            } else {
                nextButton.setText(HelpActivity.this.getString(R.string.NEXT));
            }
        }

        @Override
        public void onPageScrolled(int position, float offset, int offsetPx) {
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    };


    /**
     * Rebuilds the whole indicator on each call: it clears layoutDots and adds one tinted bar per
     * page. currentPage must be a valid index into dots, so pageCount has to be at least one.
     */
    private void updateDots(int currentPage) {
        LinearLayout dotsLayout = findViewById(R.id.layoutDots);
        ImageView[] dots = new ImageView[pageCount];
        dotsLayout.removeAllViews();
        for (int i = 0; i < dots.length; i++) {
            dots[i] = new ImageView(this);
            // Sizes are in pixels: 120 wide for the current page, 32 for the others, and 8 high
            // for all. With 3 pages and currentPage 1, the widths are 32, 120, 32.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(new ViewGroup.LayoutParams(i == currentPage ? 120 : 32, 8));
            params.setMargins(2, 10, 2, 10);
            dots[i].setLayoutParams(params);
            dots[i].setImageResource(R.drawable.shape_rectangle);
            dots[i].setColorFilter(ContextCompat.getColor(this, R.color.helpActivityDotsColor), PorterDuff.Mode.SRC_IN);
            dotsLayout.addView(dots[i]);
        }
        // Re-tints the current bar with colorPrimary over the default dot color set in the loop.
        dots[currentPage].setImageResource(R.drawable.shape_rectangle);
        dots[currentPage].setColorFilter(ContextCompat.getColor(this, R.color.colorPrimary), PorterDuff.Mode.SRC_IN);
    }

    private void setupViewPager() {
        viewPager = findViewById(R.id.view_pager);
        nextButton = findViewById(R.id.btn_next);
        // Draws the indicator for page 0 up front, since the listener only redraws it when the
        // page changes.
        updateDots(0);
        MyViewPagerAdapter myViewPagerAdapter = new MyViewPagerAdapter();
        viewPager.setAdapter(myViewPagerAdapter);
        viewPager.addOnPageChangeListener(pageChangeListener);
        viewPager.setPageTransformer(false, new PageTransformer());
        nextButton.setOnClickListener(this::onNextClicked);

        findViewById(R.id.bt_close).setOnClickListener(this::onCloseClicked);
    }

    private void onNextClicked(View view) {
        // Index of the next page. When it reaches pageCount, the user is already on the last page
        // and the activity finishes, matching the DONE label.
        int current = viewPager.getCurrentItem() + 1;
        if (current < pageCount) {
            viewPager.setCurrentItem(current);
        } else {
            finish();
        }
    }
    private void onCloseClicked(View view) {
        finish();
    }

    public List<Image> getHelpItems() {
        List<Image> items = new ArrayList<>();
        // The drawables array sets the loop count, and the titles and descriptions are read at the
        // same index i. Both string arrays therefore need at least as many entries as
        // help_drawables. The TypedArray is recycled once the loop is done.
        TypedArray imgs = getResources().obtainTypedArray(R.array.help_drawables);
        String[] title = getResources().getStringArray(R.array.help_titles);
        String[] brief = getResources().getStringArray(R.array.strings_wizard_content);
        for (int i = 0; i < imgs.length(); i++) {
            Image item = new Image();
            // getResourceId returns -1 when the entry at i is not a resource reference.
            item.image = imgs.getResourceId(i, -1);
            item.name = title[i];
            item.brief = brief[i];
            item.imageDrw = ContextCompat.getDrawable(getApplicationContext(), item.image);
            items.add(item);
        }
        imgs.recycle();
        return items;
    }

    /**
     * position is a page's offset from the centered page, in page widths: 0 is centered, -1 is one
     * page to the left and 1 is one page to the right. Pages at or left of center slide normally
     * at full size. Beyond ±1 a page is hidden with alpha 0.
     */
    public static class PageTransformer implements ViewPager.PageTransformer {
        @Override
        public void transformPage(@NonNull View page, float position) {
            if (position < -1.0F) {
                page.setAlpha(0.0F);
            } else if (position <= 0.0F) {
                page.setAlpha(1.0F);
                page.setTranslationX(0.0F);
                page.setScaleX(1.0F);
                page.setScaleY(1.0F);
            } else if (position <= 1.0F) {
                // The negative translation cancels the pager's slide, so a page coming in from the
                // right stays in place behind the one leaving while it fades and grows in. At
                // position 0.25, translationX is -0.25 × width and alpha and both scales are 0.75.
                page.setTranslationX(-position * page.getWidth());
                page.setAlpha(1.0F - Math.abs(position));
                page.setScaleX(1.0F - Math.abs(position));
                page.setScaleY(1.0F - Math.abs(position));
            } else {
                page.setAlpha(0.0F);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help);
        // helpItems and pageCount must be filled before setupViewPager, since the dots and the
        // adapter read them right away.
        helpItems = getHelpItems();
        pageCount = helpItems.size();
        setupViewPager();
        // Logs an analytics event each time the activity is created.
        WiNetApp.FirebaseAnalyticsLogEvent(getApplicationContext(), "event_help_activity");

    }

}
