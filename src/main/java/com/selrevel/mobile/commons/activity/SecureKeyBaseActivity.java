/*
 * Base screen for lock pages. On resume it loads the location's locks on a background thread and
 * fills a ViewPager through LockPagerAdapter. On the UI thread it then selects the starting page
 * and calls the subclass's Startup. islockrecode decides which locks are loaded and whether the
 * PIN field is shown, so a subclass must set it in onCreate, before onResume. currentLock is
 * shared with subclasses and refreshed by setActualLock on every pager scroll state change,
 * followed by postGetKeyPart.
 */
package com.selrevel.mobile.commons.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import br.com.sapereaude.maskedEditText.MaskedEditText;

import com.selrevel.mobile.commons.R;
import com.selrevel.mobile.commons.data.db.contract.LogicAccessConnector;
import com.selrevel.mobile.commons.data.db.model.LockEntity;
import com.selrevel.mobile.commons.helper.MobiSessionHelper;
import com.selrevel.mobile.commons.util.AndroidUtils;
import com.mikepenz.iconics.typeface.library.materialdesigndx.MaterialDesignDx;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.inject.Inject;

abstract public class SecureKeyBaseActivity extends ItkBaseButtonBarActivity {

    @Inject
    protected MobiSessionHelper mMobiSessionHelper;

    @Inject
    protected LogicAccessConnector logicAccessConnector;

    protected ViewPager mLockViewPager;
    protected ViewPager.OnPageChangeListener mPageChangeListener;

    protected EditText etPin;
    protected MaskedEditText maskedEditText;
    protected TextView tvOutput;
    protected Toolbar toolbar;

    /**
     * Locks loaded in onResume; the adapter holds the same list, and SecureKeyActivity indexes it
     * by the current page.
     */
    protected List<LockEntity> mLockEntityList;

    /**
     * true loads locks requesting a close code instead of unused locks and keeps the PIN field
     * hidden.
     */
    protected boolean islockrecode = false;
    /**
     * Lock on the current pager page; null until setActualLock first succeeds.
     */
    protected LockEntity currentLock;

    /**
     * Called on the UI thread after the adapter and current page are set, only when at least one
     * lock was loaded.
     */
    abstract void Startup();
    /**
     * Called after each scroll state change to clear output tied to the previous page.
     */
    abstract void postGetKeyPart();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_secure_key);

        toolbar = findViewById(R.id.toolbarSecureKeyActivity);
        toolbar.setNavigationIcon(AndroidUtils.getIconicsDrawableForToolbar(
                this,
                MaterialDesignDx.Icon.gmf_chevron_left));
        setSupportActionBar(toolbar);
        // Back navigation returns RESULT_OK when any lock at this location is opened, otherwise
        // RESULT_CANCELED.
        toolbar.setNavigationOnClickListener(view -> {

            if( mMobiSessionHelper.getmMobiManager().hasOpenedLock(logicAccessConnector.getLocationguid())){
                setResult(RESULT_OK);

            } else {

                setResult(RESULT_CANCELED);

            }

            this.finish();
        });

        tvOutput = findViewById(R.id.tvLockOutput);

        etPin = findViewById(R.id.etLockPin);

        // The seal code field is hidden by default; the recode screen shows it in place of the PIN
        // field.
        maskedEditText = findViewById(R.id.metLockSealCode);
        maskedEditText.setVisibility(View.GONE);

    }

    /**
     * Listeners are removed on pause so scroll events cannot update the lock while paused;
     * onResume attaches a fresh one.
     */
    @Override
    public void onPause() {
        super.onPause();
        if( this.mLockViewPager != null){
            this.mLockViewPager.clearOnPageChangeListeners();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        Intent startIntent =getIntent();
        // Optional start page from the "position" extra; page 0 is used when it is absent.
        final Integer laSelectedId = (Integer) startIntent.getSerializableExtra("position");
        // A new single-thread executor on each resume keeps the database queries off the UI
        // thread. shutdown right after submission lets the queued task finish and the thread end.
        ExecutorService excecutor = Executors.newSingleThreadExecutor();
        excecutor.execute(() -> {
            if (this.islockrecode) {
                mLockEntityList = mMobiSessionHelper.getmMobiManager().getLockRequestingCloseCode(logicAccessConnector.getLocationguid());
            } else {
                mLockEntityList = mMobiSessionHelper.getmMobiManager().getUnusedLocksForLocation(logicAccessConnector.getLocationguid());
            }


            mPageChangeListener = new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageSelected(int position) {
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                    // Fires for every scroll state change, so it can run more than once per swipe.
                    setActualLock();
                    postGetKeyPart();
                }
            };

            mLockViewPager = findViewById(R.id.lockStopPager);
            final ViewPager.OnPageChangeListener listener = mPageChangeListener;
            runOnUiThread(() -> {
                // Attaches the listener only if the activity is still resumed, since onPause may
                // have run during loading.
                if (getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
                    mLockViewPager.clearOnPageChangeListeners();
                    mLockViewPager.addOnPageChangeListener(listener);
                }
            });

            TextView empty = findViewById(R.id.lockStopPager_empty);

            // With locks, Startup runs after setAdapter and setCurrentItem, so setActualLock sees
            // the chosen page. With none, the empty text replaces the pager and the PIN field.
            if (mLockEntityList.size() > 0) {
                final LockPagerAdapter adapter = new LockPagerAdapter(mLockEntityList);
                runOnUiThread(() -> {
                    mLockViewPager.setVisibility(View.VISIBLE);
                    empty.setVisibility(View.GONE);
                    if (!islockrecode)
                        etPin.setVisibility(View.VISIBLE);
                    mLockViewPager.setAdapter(adapter);
                    if (laSelectedId != null)
                        mLockViewPager.setCurrentItem(laSelectedId);
                    else
                        mLockViewPager.setCurrentItem(0);
                    Startup();
                });
            }
            else
            {
                runOnUiThread(() -> {
                    mLockViewPager.setVisibility(View.GONE);
                    empty.setVisibility(View.VISIBLE);
                    etPin.setVisibility(View.GONE);
                });

            }
        });
        excecutor.shutdown();
    }

    /**
     * Pages are the inflated views themselves, hence the identity check in isViewFromObject. Each
     * view is tagged with its position so subclasses can find the visible page.
     */
    protected class LockPagerAdapter extends PagerAdapter {

        private List<LockEntity> lockEntityList;


        LockPagerAdapter(List<LockEntity> list) {
            this.lockEntityList = list;

        }

        List<LockEntity> getLockEntityList() {
            return this.lockEntityList;
        }


        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public int getCount() {
            return this.lockEntityList.size();
        }

        /**
         * Fields start as placeholders ("0/0", blanks and the not-given text) and are then filled
         * from the lock when it is present; a lookup failure is logged and the placeholders stay.
         * Example: position 0 of 3 locks shows "1/3".
         */
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            LayoutInflater inflater = (LayoutInflater) container.getContext()
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View pagerView = inflater.inflate(R.layout.pager_secure_key, container, false);

            ((TextView) pagerView.findViewById(R.id.lock_CounterText)).setText(String.format("%d/%d", 0, 0));
            ((TextView) pagerView.findViewById(R.id.lockname_nameText)).setText("");
            ((TextView) pagerView.findViewById(R.id.lockequipment_Text)).setText("");
            ((TextView) pagerView.findViewById(R.id.lock_ema_emaText)).setText("");
            ((TextView) pagerView.findViewById(R.id.lockpin_Text)).setText("");
            ((TextView) pagerView.findViewById(R.id.secure_key_miscText)).setText( getString(R.string.lock_not_given));


            try {
                if (lockEntityList.get(position) != null) {

                    ((TextView) pagerView.findViewById(R.id.lock_CounterText)).setText(String.format("%d/%d", position + 1, lockEntityList.size()) );
                    ((TextView) pagerView.findViewById(R.id.lockname_nameText)).setText(lockEntityList.get(position).getLockname());
                    ((TextView) pagerView.findViewById(R.id.lockequipment_Text)).setText(lockEntityList.get(position).getLockequipment());
                    ((TextView) pagerView.findViewById(R.id.lock_ema_emaText)).setText(lockEntityList.get(position).getEmacode());
                    ((TextView) pagerView.findViewById(R.id.secure_key_miscText)).setText("");

                }

            } catch (Exception ex) {
                logger.w("mobile-commons", ex.getMessage());
            }

            pagerView.setTag(position);
            container.addView(pagerView, 0);
            return pagerView;
        }


        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);

        }
    }

    /**
     * Picks the lock on the pager's current page. A missing adapter or a bad index is logged at
     * debug level and leaves currentLock unchanged.
     */
    protected void setActualLock(){
        try {
            currentLock = ((LockPagerAdapter) mLockViewPager.getAdapter()).getLockEntityList().get(mLockViewPager.getCurrentItem());
        } catch (Exception ex) {
            logger.d("mobile-commons", ex.getMessage());
        }
    }

}
