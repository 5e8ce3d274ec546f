/*
 * Shows the logged-in staff as swipeable legitimation pages. onCreate sets up the toolbar and
 * reads the display mode from LEGIMODE. Each onResume reloads the tour instance and the staff list
 * on a background thread, then posts back to the UI thread to attach a pager adapter and pick the
 * start page. The adapter fills each page with the driver's name, service card number and code
 * chain, plus either the decoded driver photo (modes below 3) or a QR code and short code built
 * from the current stop, tour and location (mode 3). A page with a null entry or any error shows
 * blank fields and a message.
 */
package com.selrevel.mobile.commons.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.selrevel.mobile.commons.R;
import com.selrevel.mobile.commons.data.api.model.DriverLegitimationRequest;
import com.selrevel.mobile.commons.data.api.model.factory.DriverLegitimationRequestFactory;
import com.selrevel.mobile.commons.data.db.contract.LogicAccessConnector;
import com.selrevel.mobile.commons.data.db.model.StaffEntity;
import com.selrevel.mobile.commons.data.db.model.TourinstanceEntity;
import com.selrevel.mobile.commons.helper.MobiSessionHelper;
import com.selrevel.mobile.commons.util.AndroidUtils;
import com.selrevel.mobile.commons.util.ValidationUtils;
import com.mikepenz.iconics.typeface.library.materialdesigndx.MaterialDesignDx;

import java.util.List;
import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.inject.Inject;

public class LegitimationActivity extends ItkBaseButtonBarActivity {

    /**
     * Source of the tour instance and of the logged-in staff list.
     */
    @Inject
    protected MobiSessionHelper mMobiSessionHelper;

    /**
     * Supplies the stop, tour and location numbers for the mode-3 QR request.
     */
    @Inject
    protected LogicAccessConnector logicAccessConnector;

    private ViewPager mStaffViewPager;

    /**
     * Selects the page content: values below 3 show the photo, exactly 3 shows the QR code, and
     * higher values show neither. It stays 0 when there are no extras and becomes -1 when the
     * extras lack LEGIMODE.
     */
    private int legiMode;
    /**
     * Set in onResume before the adapter exists; each page reads it for the code chain.
     */
    TourinstanceEntity tourinstanceEntity;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_legitimation);
        Toolbar myToolbar = findViewById(R.id.toolbarLegitimationActivity);

        myToolbar.setNavigationIcon(AndroidUtils.getIconicsDrawableForToolbar(this, MaterialDesignDx.Icon.gmf_chevron_left));
        this.setSupportActionBar(myToolbar);
        // The back arrow reports RESULT_OK whatever the screen showed.
        myToolbar.setNavigationOnClickListener(v -> {
            setResult(RESULT_OK);
            finish();
        });

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            legiMode = extras.getInt("LEGIMODE", -1);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        tourinstanceEntity = mMobiSessionHelper.getmMobiManager().getTourinstanceEntity();
        // Optional start page index; it is null when the extra is absent.
        Integer mCurrentLegiStop = (Integer) getIntent().getSerializableExtra("position");
        // A fresh executor is created on each resume; the shutdown below lets the queued task
        // finish and then ends the thread.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(() -> {
            List<StaffEntity> loggedInStaff = mMobiSessionHelper.getmMobiManager().getLoggedInStaff();
            mStaffViewPager = findViewById(R.id.legitimationStopPager);
            // With no logged-in staff, no adapter is set and the pager stays empty.
            if (loggedInStaff.size() > 0) {
                LegitimationPagerAdapter mLegitimationPagerAdapter = new LegitimationPagerAdapter(loggedInStaff);
                runOnUiThread(() -> {
                    mStaffViewPager.setAdapter(mLegitimationPagerAdapter);
                    // The start page is the passed position if there is one, otherwise page 1 when
                    // there are at least two staff, else page 0; three staff and no extra open on
                    // the second entry.
                    if (mCurrentLegiStop != null) {
                        mStaffViewPager.setCurrentItem(mCurrentLegiStop);
                    } else if (loggedInStaff.size() > 1) {
                        mStaffViewPager.setCurrentItem(1);
                    } else {
                        mStaffViewPager.setCurrentItem(0);
                    }
                });

            }
        });
        executor.shutdown();

    }

    /**
     * Builds one page per staff entry and uses each page's own view as its key, which
     * isViewFromObject compares by identity.
     */
    private class LegitimationPagerAdapter extends PagerAdapter {
        private List<StaffEntity> staffEntityList;

        private LegitimationPagerAdapter(List<StaffEntity> staffEntityList) {
            this.staffEntityList = staffEntityList;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            LayoutInflater inflater = (LayoutInflater) container.getContext()
                    .getSystemService(LAYOUT_INFLATER_SERVICE);
            View view = inflater.inflate(R.layout.pager_legitimation, container, false);

            try {
                // A null entry still takes a page slot and shows the "driver not given" message
                // instead of data.
                if (staffEntityList.get(position) != null) {
                    ((TextView) view.findViewById(R.id.legitimation_forenameText))
                            .setText(staffEntityList.get(position).getDriverEntity().getFirstname());
                    ((TextView) view.findViewById(R.id.legitimation_lastnameText))
                            .setText(staffEntityList.get(position).getDriverEntity().getFamilyname());
                    ((TextView) view.findViewById(R.id.legitimation_idText))
                            .setText(staffEntityList.get(position).getDriverEntity().getServicecardno());
                    ((TextView) view.findViewById(R.id.legitimation_codeChainText))
                            .setText(ValidationUtils.createCodeChain(staffEntityList.get(position), tourinstanceEntity, 0));
                    String driverpicture = staffEntityList.get(position).getDriverEntity().getDriverpicture();
                    // Mode 3 always skips this branch, whether or not a photo exists, because the
                    // legiMode < 3 test fails.
                    if (driverpicture != null && legiMode < 3) {
                        // Drops everything up to and including the first comma, which strips a
                        // header such as "data:image/png;base64,"; without a comma indexOf returns
                        // -1 and the whole string is kept.
                        driverpicture = driverpicture.substring(driverpicture.indexOf(",") + 1);
                        byte[] decodedByteArray = Base64.decode(driverpicture, Base64.DEFAULT);
                        Bitmap decodedBitmap = BitmapFactory.decodeByteArray(decodedByteArray, 0, decodedByteArray.length);
                        ImageView imageView = view.findViewById(R.id.legitimation_detail_image_view);
                        imageView.setImageBitmap(decodedBitmap);
                    } else if (legiMode == 3) {
                        DriverLegitimationRequest driverLegitimationRequest = DriverLegitimationRequestFactory.createDriverLegitimationRequest(
                                tourinstanceEntity,
                                staffEntityList.get(position),
                                logicAccessConnector.getStopNo(),
                                logicAccessConnector.getTourNo().toString(),
                                logicAccessConnector.getLocationNo()
                        );

                        // Unlike the page's code chain text, which is built with stop 0, the short
                        // code is built for the current stop number.
                        driverLegitimationRequest.setShortCode(ValidationUtils.createCodeChain(staffEntityList.get(position), tourinstanceEntity, logicAccessConnector.getStopNo()));

                        ImageView imageView = view.findViewById(R.id.legitimation_qr_image_view);
                        imageView.setImageBitmap(ValidationUtils.createQRForData(driverLegitimationRequest));

                        // ## swithc visbility of fields
                        view.findViewById(R.id.tvValidation_uri).setVisibility(View.VISIBLE);
                        view.findViewById(R.id.tvValidation_shortcode).setVisibility(View.VISIBLE);
                        ((TextView) view.findViewById(R.id.tvValidation_shortcode)).setText(Objects.requireNonNull(driverLegitimationRequest.getShortCode()).toUpperCase());

                        view.findViewById(R.id.legitimation_qr_image_view).setVisibility(View.VISIBLE);
                        // The QR code replaces the photo, and the code chain text and label are
                        // hidden, so only the stop-specific short code stays visible.
                        view.findViewById(R.id.legitimation_detail_image_view).setVisibility(View.GONE);

                        view.findViewById(R.id.legitimation_codeChainText).setVisibility(View.GONE);
                        view.findViewById(R.id.legitimation_codeChainLabel).setVisibility(View.GONE);

                    }
                } else {
                    ((TextView) view.findViewById(R.id.legitimation_forenameText)).setText("");
                    ((TextView) view.findViewById(R.id.legitimation_lastnameText)).setText("");
                    ((TextView) view.findViewById(R.id.legitimation_idText)).setText("");
                    ((TextView) view.findViewById(R.id.legitimation_codeChainText)).setText("");
                    ((TextView) view.findViewById(R.id.legitimation_miscText)).setText(getString(R.string.driver_not_given));
                }
            } catch (Exception exception) {
                ((TextView) view.findViewById(R.id.legitimation_forenameText)).setText("");
                ((TextView) view.findViewById(R.id.legitimation_lastnameText)).setText("");
                ((TextView) view.findViewById(R.id.legitimation_idText)).setText("");
                ((TextView) view.findViewById(R.id.legitimation_codeChainText)).setText("");
                ((TextView) view.findViewById(R.id.legitimation_miscText)).setText(getString(R.string.driver_invalid_data));
            }

            // The returned view is the key the pager later passes to destroyItem and
            // isViewFromObject.
            container.addView(view, 0);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            // The page count equals the staff list size, null entries included.
            return this.staffEntityList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == (object);
        }
    }
}
