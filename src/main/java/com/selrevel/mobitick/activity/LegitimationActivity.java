/*
 * Shows the logged-in staff as swipeable pages. Each page holds the driver's first name, family
 * name and service card number and, when present, a photo decoded from a Base64 string. onResume
 * loads the staff list on a single-use background thread, then posts to the UI thread to attach
 * the pager adapter and pick the starting page. The toolbar's back arrow closes the activity with
 * RESULT_OK.
 */
package com.selrevel.mobitick.activity;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.selrevel.mobile.commons.activity.ItkBaseButtonBarActivity;
import com.selrevel.mobile.commons.data.db.model.StaffEntity;
import com.selrevel.mobile.commons.util.AndroidUtils;
import com.selrevel.mobitick.R;
import com.selrevel.mobitick.data.TourManager;
import com.mikepenz.iconics.typeface.library.materialdesigndx.MaterialDesignDx;

import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

import javax.inject.Inject;

public class LegitimationActivity extends ItkBaseButtonBarActivity {

    /**
     * Null until onResume's background task looks it up; the UI-thread callback reads it after
     * that assignment.
     */
    private ViewPager mStaffViewPager;

    @Inject
    protected TourManager mTourManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.selrevel.mobitick.R.layout.activity_legitimation);

        Toolbar toolbar = (Toolbar) findViewById(com.selrevel.mobitick.R.id.toolbarLegitimationActivity);
        toolbar.setNavigationIcon(AndroidUtils.getIconicsDrawableForToolbar(this, MaterialDesignDx.Icon.gmf_chevron_left));
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(v -> {
            // Reports RESULT_OK to the caller before finishing.
            setResult(Activity.RESULT_OK);
            finish();
        });
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Optional starting page from the caller; null when the extra is absent.
        final Integer selectedPosition = (Integer) getIntent().getSerializableExtra("position");

        // A new single-thread executor on each resume. shutdown right after execute still lets the
        // queued task run, then lets the thread end.
        final ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor();
        scheduler.execute(() -> {
            // Runs off the UI thread, so the staff query does not block the interface.
            final List<StaffEntity> staffList = mTourManager.getLoggedInStaff();

            // The view lookup happens on the worker thread; only the adapter change and page
            // selection are posted back to the UI thread.
            mStaffViewPager = (ViewPager) findViewById(R.id.legitimationStopPager);
            // With an empty list no adapter is set and the pager stays blank.
            if(staffList.size() > 0){
                final LegitimationPagerAdapter stopPagerAdapter =
                        new LegitimationPagerAdapter(staffList);

                runOnUiThread(() -> {
                    mStaffViewPager.setAdapter(stopPagerAdapter);

                    // Starting page: the caller's position if given. Otherwise the second page
                    // when there are two or more staff (with 3 staff it opens on index 1), else
                    // index 0.
                    if (selectedPosition != null) {
                        mStaffViewPager.setCurrentItem(selectedPosition);
                    }
                    else if (staffList.size() > 1) {
                        mStaffViewPager.setCurrentItem(1);
                    }
                    else {
                        mStaffViewPager.setCurrentItem(0);
                    }
                });
            }
        });
        scheduler.shutdown();
    }

    /**
     * Builds one page per staff entry on demand. The page View itself serves as the key object,
     * which isViewFromObject relies on.
     */
    private class LegitimationPagerAdapter extends PagerAdapter {

        private List<StaffEntity> staffEntityList;

        private LegitimationPagerAdapter(List<StaffEntity> list) {
            staffEntityList = list;
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // Identity comparison works because instantiateItem returns the same View it adds to
            // the container.
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            LayoutInflater inflater = (LayoutInflater) container.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View mainView = inflater.inflate(com.selrevel.mobitick.R.layout.pager_legitimation, null);

            // Any exception while filling the page, such as a missing driver entity or malformed
            // Base64, clears the text fields and shows the invalid-data note instead.
            try {

                // A null list entry gives empty fields plus a "driver not given" note instead of
                // driver details.
                if (staffEntityList.get(position) != null) {
                    TextView forenameTextView = (TextView) mainView.findViewById(com.selrevel.mobitick.R.id.legitimation_forenameText);
                    forenameTextView.setText(staffEntityList.get(position).getDriverEntity().getFirstname());

                    TextView lastnameTextView = (TextView) mainView.findViewById(com.selrevel.mobitick.R.id.legitimation_lastnameText);
                    lastnameTextView.setText(staffEntityList.get(position).getDriverEntity().getFamilyname());

                    TextView iddTextView = (TextView) mainView.findViewById(com.selrevel.mobitick.R.id.legitimation_idText);
                    iddTextView.setText(staffEntityList.get(position).getDriverEntity().getServicecardno());

                    String encoded = staffEntityList.get(position).getDriverEntity().getDriverpicture();

                    if (encoded != null) {
                        // Drops everything up to and including the first comma. With no comma
                        // indexOf returns -1, so the whole string is kept.
                        encoded = encoded.substring(encoded.indexOf(",") + 1);
                        byte[] src = Base64.decode(encoded, Base64.DEFAULT);
                        // decodeByteArray returns null for bytes it cannot decode as an image.
                        Bitmap bitmap = BitmapFactory.decodeByteArray(src, 0, src.length);

                        ImageView driverImageView = (ImageView) mainView.findViewById(com.selrevel.mobitick.R.id.legitimation_detail_image_view);
                        driverImageView.setImageBitmap(bitmap);
                    }

                } else {
                    ((TextView) mainView.findViewById(com.selrevel.mobitick.R.id.legitimation_forenameText)).setText("");
                    ((TextView) mainView.findViewById(com.selrevel.mobitick.R.id.legitimation_lastnameText)).setText("");
                    ((TextView) mainView.findViewById(com.selrevel.mobitick.R.id.legitimation_idText)).setText("");
                    ((TextView) mainView.findViewById(com.selrevel.mobitick.R.id.legitimation_miscText)).setText(getString(R.string.driver_not_given));
                }


            } catch (Exception x) {
                ((TextView) mainView.findViewById(com.selrevel.mobitick.R.id.legitimation_forenameText)).setText("");
                ((TextView) mainView.findViewById(com.selrevel.mobitick.R.id.legitimation_lastnameText)).setText("");
                ((TextView) mainView.findViewById(com.selrevel.mobitick.R.id.legitimation_idText)).setText("");
                ((TextView) mainView.findViewById(com.selrevel.mobitick.R.id.legitimation_miscText)).setText(getString(R.string.driver_invalid_data));
            }

            // Adds the page to the container before returning it, as PagerAdapter requires;
            // destroyItem removes it again.
            container.addView(mainView, 0);

            return mainView;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            // One page per list entry, null entries included.
            return staffEntityList.size();
        }
    }
}
