/*
 * Base activity that binds a four-button bar at the bottom of the screen, blocks the back key
 * while a spinner dialog is shown, shows error dialogs, restyles the action bar by beacon
 * proximity, and starts and stops NFC with the lifecycle. setContentView reads the
 * convenience-styling preference and locates the tagged button-bar layout, and only then binds the
 * first four bar children as red, blue, green and yellow with their layer 0 icons and tooltips. A
 * subclass later swaps layers through the public setButtonLayerAndListener. For beacons, setting a
 * UUID builds a Region, onResume binds the BeaconManager, onBeaconServiceConnect starts
 * monitoring, and the inner notifier ranges and compares a running RSSI median against the
 * threshold. onPause tears down the dialogs, the beacon binding and NFC.
 */
package com.selrevel.mobile.commons.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.nfc.NfcAdapter;
import android.os.Bundle;
import android.os.RemoteException;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDialog;
import androidx.core.util.Pair;

import com.selrevel.device.nfc.NFC;
import com.selrevel.device.nfc.NFCListener;
import com.selrevel.device.nfc.NFCRecord;
import com.selrevel.mobile.commons.R;
import com.selrevel.mobile.commons.activity.contract.ClickSwipeActionExecutable;
import com.selrevel.mobile.commons.activity.contract.SpinningWheelDisplayable;
import com.selrevel.mobile.commons.app.ItkBaseApp;
import com.selrevel.mobile.commons.data.api.model.DefaultResponse;
import com.selrevel.mobile.commons.enumeration.ClickSwipeAction;
import com.selrevel.mobile.commons.helper.BeaconRangeHelper;
import com.selrevel.mobile.commons.layout.ItkButtonBarRelativeLayout;
import com.selrevel.mobile.commons.layout.ItkIconicsButton;
import com.selrevel.mobile.commons.logging.ItkLogger;
import com.selrevel.mobile.commons.util.AndroidUtils;
import com.selrevel.mobile.commons.util.ColorUtils;
import com.mikepenz.iconics.IconicsDrawable;

import dagger.android.AndroidInjection;

import it.sephiroth.android.library.tooltip.Tooltip;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

import org.altbeacon.beacon.Beacon;
import org.altbeacon.beacon.BeaconConsumer;
import org.altbeacon.beacon.BeaconManager;
import org.altbeacon.beacon.Identifier;
import org.altbeacon.beacon.MonitorNotifier;
import org.altbeacon.beacon.RangeNotifier;
import org.altbeacon.beacon.Region;
import org.apache.commons.lang3.StringUtils;

public abstract class ItkBaseButtonBarActivity extends AppCompatActivity implements SpinningWheelDisplayable,
		BeaconConsumer, ClickSwipeActionExecutable, NFCListener {

	/**
	 * Static, so one logger instance is shared by every subclass of this activity.
	 */
	protected static ItkLogger logger = ItkLogger.getInstance();
	//beacon
	private BeaconManager beaconManager;
	/**
	 * A non-blank value means a beacon is configured. setBeaconUUIDAndThreshold compares it
	 * ignoring case.
	 */
	private String beaconUUID;
	/**
	 * RSSI threshold compared against the ranging median. setBeaconUUIDAndThreshold falls back to
	 * -70 when given null.
	 */
	private int beaconRssiThreshold;
	/**
	 * Last reported proximity state. The action bar is restyled only when an in-range or
	 * out-of-range report flips this value.
	 */
	private boolean beaconInRange;
	/**
	 * While non-null, onResume binds the beacon manager and monitoring runs on this region.
	 */
	private Region region;
	/**
	 * Recreated on every onResume, so the RSSI median starts from an empty history after each
	 * resume.
	 */
	private BeaconRangeHelper beaconRangeHelper;
	//styling
	private boolean convenienceStyling;
	//buttons
	private ItkIconicsButton btnRed;
	private ItkIconicsButton btnBlue;
	private ItkIconicsButton btnGreen;
	private ItkIconicsButton btnYellow;
	/**
	 * Created lazily and reused between show calls. onPause dismisses it and sets it to null.
	 */
	private ProgressDialog progressDialog;
	/**
	 * False while the spinner is up, which makes onBackPressed ignore the back key.
	 */
	private boolean allowBackButton;
	/**
	 * Found by tag in setContentView. It supplies the icon name and tooltip for each button number
	 * and layer.
	 */
	private ItkButtonBarRelativeLayout buttonBarRelativeLayout;
	//develop
	private boolean enableMeasureThresholds = false;
	/**
	 * Stays null until measuring is first switched on, so callers of the getter must handle null.
	 */
	private List<Integer> measuredBeaconThresholds;
	//view
	private boolean disableActionBarShowVehicle = false;
	//NFC
	protected boolean hasNFC = false;

	/**
	 * A fresh list is created only on an off-to-on switch. Enabling twice keeps the collected
	 * values, while switching off and on again starts a new list.
	 */
	void setEnableMeasureThresholds(boolean enableMeasureThresholds) {
		if (!this.enableMeasureThresholds && enableMeasureThresholds) {
			this.measuredBeaconThresholds = new ArrayList<>();
		}
		this.enableMeasureThresholds = enableMeasureThresholds;
	}

	/**
	 * Returns null if measuring was never enabled.
	 */
	List<Integer> getMeasuredBeaconThresholds() {
		return measuredBeaconThresholds;
	}

	void setDisableActionBarShowVehicle(boolean disableActionBarShowVehicle) {
		this.disableActionBarShowVehicle = disableActionBarShowVehicle;
	}

	/**
	 * The layout must contain a LinearLayout with id itkButtonBarLayout and a view tagged with
	 * standard_buttonbar_layout. The preference and layout are read before styling because
	 * applyConvenienceButtonStyle depends on both.
	 */
	@Override
	public void setContentView(int layoutResourceId) {
		super.setContentView(layoutResourceId);
		SharedPreferences sharedPref = getSharedPreferences(
				getString(R.string.pref_file_key), Context.MODE_PRIVATE);
		convenienceStyling = sharedPref.getBoolean(getString(R.string.pref_convenience_styling_key), false);
		View root = findViewById(android.R.id.content);
		this.buttonBarRelativeLayout = root.findViewWithTag(getString(R.string.standard_buttonbar_layout));
		applyConvenienceButtonStyle();
	}

	/**
	 * Every child of the bar is cast to ItkIconicsButton. Children past index 3 get layer 0
	 * styling but are not stored, so they cannot be addressed by button number later.
	 */
	private void applyConvenienceButtonStyle() {
		LinearLayout buttonBar = findViewById(R.id.itkButtonBarLayout);
		int count = buttonBar.getChildCount();
		for (int i = 0; i < count; i++) {
			ItkIconicsButton b = (ItkIconicsButton) buttonBar.getChildAt(i);
			if (i == 0) {
				btnRed = b;
			} else if (i == 1) {
				btnBlue = b;
			} else if (i == 2) {
				btnGreen = b;
			} else if (i == 3) {
				btnYellow = b;
			}
			setButtonLayerAndListener(b, i, 0, null);
		}
	}

	/**
	 * Maps numbers 0 to 3 onto the stored buttons. Any other number, or a button that was never
	 * bound, throws. A hidden button is made visible, so setButtonLayerAndListener(2, 1, l) shows
	 * the green button with its layer 1 icon and listener l.
	 */
	protected void setButtonLayerAndListener(int buttonNo, int layer, View.OnClickListener clickListener) {
		ItkIconicsButton btn = null;
		if (buttonNo == 0) {
			btn = btnRed;
		} else if (buttonNo == 1) {
			btn = btnBlue;
		} else if (buttonNo == 2) {
			btn = btnGreen;
		} else if (buttonNo == 3) {
			btn = btnYellow;
		}
		if (btn == null) {
			throw new IllegalArgumentException("buttonno is only allowed in [0,3]");
		}
		if ((btn.getVisibility() == View.INVISIBLE || (btn.getVisibility()) == View.GONE)) {
			btn.setVisibility(View.VISIBLE);
		}
		setButtonLayerAndListener(btn, buttonNo, layer, clickListener);
	}

	/**
	 * The icon name is wrapped in braces as the button text. A blank name keeps the current text.
	 * A layer-specific tooltip wins; otherwise an existing tooltip is kept, and only a button with
	 * none gets the placeholder.
	 */
	private void setButtonLayerAndListener(ItkIconicsButton button, int buttonNo, int layer, View.OnClickListener clickListener) {
		String iconName = buttonBarRelativeLayout.getIconForButton(buttonNo, layer);
		if (StringUtils.isNotBlank(iconName)) {
			button.setText("{" + iconName + "}");
		}
		String tooltip = buttonBarRelativeLayout.getTooltipForButton(buttonNo, layer);
		if (tooltip != null) {
			button.setTooltip(tooltip);
		} else if (button.getTooltip() == null) {
			button.setTooltip(getString(R.string.no_tooltip));
		}
		button.setOnLongClickListener(new TooltipListener());
		// The convenience background applies only when the preference is on and the button
		// provides a style resource. Otherwise the flag is reset to false.
		if (convenienceStyling && button.getConvenienceStyleResId() != null) {
			button.setConvenience(true);
			button.setBackgroundResource(button.getConvenienceStyleResId());
		} else {
			button.setConvenience(false);
		}
		// Color is chosen from the enabled state at this moment. Enabling or disabling the button
		// later does not recolor it here.
		setButtonTextColorRegardingState(button);
		button.setOnClickListener(clickListener);
	}

	/**
	 * Picks one of four colors: black icons for normal styling and white for convenience styling,
	 * each in an enabled or disabled shade.
	 */
	private void setButtonTextColorRegardingState(ItkIconicsButton button) {
		if (button.isEnabled()) {
			if (!convenienceStyling) {
				button.setTextColor(getResources().getColor(R.color.colorMatIconBlackEnabled));
			} else {
				button.setTextColor(getResources().getColor(R.color.colorMatIconWhiteEnabled));
			}
		} else {
			if (!convenienceStyling) {
				button.setTextColor(getResources().getColor(R.color.colorMatIconBlackDisabled));
			} else {
				button.setTextColor(getResources().getColor(R.color.colorMatIconWhiteDisabled));
			}
		}
	}

	/**
	 * Uses a fixed tooltip id of 101. The tooltip closes on a touch inside or outside, or after
	 * 4000 ms. The view must be an ItkIconicsButton because of the cast.
	 */
	private void topToolTipPopupWindow(View button) {
		Tooltip.make(this,
				new Tooltip.Builder(101)
						.anchor(button, Tooltip.Gravity.TOP)
						.closePolicy(new Tooltip.ClosePolicy()
								.insidePolicy(true, false)
								.outsidePolicy(true, false), 4000)
						.activateDelay(700)
						.showDelay(200)
						.text(((ItkIconicsButton)button).getTooltip())
						.maxWidth(600)
						.withArrow(true)
						.withOverlay(true).withStyleId(R.style.ToolTipItkStyle)
						.build()
		).show();
	}

	/**
	 * Returning true consumes the long click, so nothing else handles it.
	 */
	private class TooltipListener implements View.OnLongClickListener {
		@Override
		public boolean onLongClick(View v) {
			topToolTipPopupWindow(v);
			return true;
		}
	}

	/**
	 * Walks the view tree recursively. Each listener returns false, so touches still reach the
	 * view after the keyboard is hidden, but any touch listener already set on that view is
	 * replaced.
	 */
	protected void setupUI(View view) {
		// Set up touch listener for non-text box views to hide keyboard.
		if (!(view instanceof EditText)) {
			view.setOnTouchListener((v, event) -> {
				try {
					AndroidUtils.hideSoftKeyboard(ItkBaseButtonBarActivity.this);
				} catch (Exception ignored) {
				}
				return false;
			});
		}

		//If a layout container, iterate over children and seed recursion.
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				View innerView = ((ViewGroup) view).getChildAt(i);
				setupUI(innerView);
			}
		}
	}

	@Override
	public void showSpinningWheel() {
		this.showSpinningWheel(R.string.progress_loading);
	}

	/**
	 * Takes a string resource id. An existing dialog is reused with only its message updated. The
	 * dialog cannot be cancelled, and back is suppressed through allowBackButton as well.
	 */
	@Override
	public void showSpinningWheel(int message) {
		this.allowBackButton = false;
		if (this.progressDialog == null) {
			this.progressDialog = new ProgressDialog(this);
			this.progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			this.progressDialog.setMessage(getString(message));
			this.progressDialog.setIndeterminate(true);
			this.progressDialog.setCanceledOnTouchOutside(false);
			this.progressDialog.setCancelable(false);
		} else {
			this.progressDialog.setMessage(getString(message));
		}
		this.progressDialog.show();
	}

	/**
	 * hide() keeps the dialog object for reuse. The final dismissal happens in onPause.
	 */
	@Override
	public void hideSpinningWheel() {
		this.allowBackButton = true;
		if (this.progressDialog != null) {
			this.progressDialog.hide();
		}
	}

	/**
	 * While the spinner is shown the back key is silently dropped.
	 */
	@Override
	public void onBackPressed() {
		if (allowBackButton) {
			super.onBackPressed();
		}
	}

	public void showErrorMessage(int messageId, DialogInterface.OnClickListener... okClickListener) {
		showErrorMessage(getString(messageId), okClickListener);
	}

	/**
	 * Shows the message carried by the response.
	 */
	public void showErrorMessage(DefaultResponse defaultResponse, DialogInterface.OnClickListener... okClickListener) {
		showErrorMessage(defaultResponse.getMessage(), okClickListener);
	}

	/**
	 * Only the first listener is used. With none given, or a null first one, the OK button gets a
	 * no-op listener.
	 */
	public void showErrorMessage(String message, DialogInterface.OnClickListener... okClickListener) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage(message)
				.setTitle(R.string.error_dialog_title);
		DialogInterface.OnClickListener clickListener = okClickListener.length == 0 || okClickListener[0] == null ?
				(dialog, id) -> {
				} : okClickListener[0];
		builder.setPositiveButton(R.string.ok, clickListener);
		AlertDialog dialog = builder.create();
		dialog.show();
	}

	/**
	 * Injection runs after super.onCreate. Back is allowed until a spinner is shown.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AndroidInjection.inject(this);
		this.allowBackButton = true;
		startup(new String[]{"alvara/driver","alvara/did","alvara/dsk","alvara/cid"});
	}

	/**
	 * Subclasses may override to pass other record types. The returned flag gates NFC startup in
	 * onResume and shutdown in onPause.
	 */
	protected void startup(String[] supportedTypes){
		//NFC Initialisation
		hasNFC = NFC.init(this, supportedTypes);
	}



	//region BEACON Section
	@Override
	protected void onResume() {
		// A new range helper resets the median history. Binding happens only when a region is set,
		// and an existing binding is released first so bind is not stacked.
		super.onResume();
		this.beaconRangeHelper = new BeaconRangeHelper();
		if (this.region != null) {
			if (beaconManager == null) {
				this.beaconManager = BeaconManager.getInstanceForApplication(this);
				((ItkBaseApp) getApplication()).setBackgroundPowerSaver();
			}
			if (beaconManager.isBound(this)) beaconManager.unbind(this);
			beaconManager.bind(this);
		}
		// If NFC exists but fails to start, the user is shown an alert.
		if(hasNFC){
			if(!NFC.startup(this)){
				AndroidUtils.showAlertDialog(this, getString(R.string.action_nfc), getString(R.string.nfc_inactive));
			}
		}
	}
	//endregion

	//region Lifecycle
	@Override
	protected void onPause() {
		// Nulling the progress dialog makes the next showSpinningWheel build a new one. Dialogs
		// registered with the app are dismissed and the set is cleared.
		super.onPause();
		if (this.progressDialog != null) {
			this.progressDialog.dismiss();
			this.progressDialog = null;
		}
		ItkBaseApp currentApp = (ItkBaseApp) getApplication();
		for (AppCompatDialog dialog : currentApp.getAppCompatDialogSet()) {
			if (dialog != null && dialog.isShowing()) {
				dialog.dismiss();
			}
		}
		currentApp.clearAppCompatDialogSet();
		if (this.beaconManager != null) {
			((ItkBaseApp) getApplication()).clearBackgroundPowerSaver();
		}
		// Stops ranging and monitoring on the current region and releases the binding. NFC is shut
		// down only if it was initialised.
		unbindBeaconManager();
		if(hasNFC){
			NFC.shutdown(this);
		}
	}
	//endregion

	//region NFC
	@Override
	protected void onNewIntent(Intent intent) {
		// Tag-discovered intents are consumed here without reaching super. Every other action goes
		// to super.
		if (NfcAdapter.ACTION_TAG_DISCOVERED.equals(intent.getAction())) {
		} else {
			super.onNewIntent(intent);
		}
	}
	//endregion


	//region Region

	@Override
	public void onBeaconServiceConnect() {
		// Removing earlier monitor notifiers keeps repeated binds from stacking callbacks.
		if (this.beaconManager != null) {
			beaconManager.removeAllMonitorNotifiers();
			beaconManager.addMonitorNotifier(new RangeMonitorNotifier());
			try {
				beaconManager.startMonitoringBeaconsInRegion(this.region);
			} catch (RemoteException e) {
				logger.t("mobileCommons", e.getMessage());
			}
		}
	}

	/**
	 * A null pair leaves the beacon configuration unchanged.
	 */
	protected void setBeaconUUIDAndThreshold(Pair<String, Integer> beaconUUIDAndRssi) {
		if (beaconUUIDAndRssi != null) {
			setBeaconUUIDAndThreshold(beaconUUIDAndRssi.first, beaconUUIDAndRssi.second);
		}
	}

	/**
	 * Takes effect the next time onResume binds the manager.
	 */
	protected void setRegion(org.altbeacon.beacon.Region region){
		this.region = region;
	}

	/**
	 * Clears the UUID and region without unbinding; the binding is released in onPause.
	 */
	protected void unsetBeaconUUID() {
		this.beaconUUID = null;
		unsetRegion();
	}

	protected void unsetRegion() {
		this.region = null;
	}

	protected boolean isConvenienceStyling() {
		return convenienceStyling;
	}

	/**
	 * Persists the choice and updates the field. Buttons already styled keep their look until
	 * setButtonLayerAndListener runs on them again.
	 */
	protected void setConvenienceStyling(boolean convenienceStyling) {
		SharedPreferences.Editor editor = getSharedPreferences(
				getString(R.string.pref_file_key), Context.MODE_PRIVATE).edit();
		editor.putBoolean(getString(R.string.pref_convenience_styling_key), convenienceStyling);
		editor.apply();
		this.convenienceStyling = convenienceStyling;
	}

	public ItkIconicsButton getBtnRed() {
		return btnRed;
	}

	public ItkIconicsButton getBtnBlue() {
		return btnBlue;
	}

	public ItkIconicsButton getBtnGreen() {
		return btnGreen;
	}

	public ItkIconicsButton getBtnYellow() {
		return btnYellow;
	}

	/**
	 * A blank UUID counts as not set.
	 */
	protected boolean isBeaconSet() {
		return StringUtils.isNotBlank(this.beaconUUID);
	}

	protected boolean isBeaconInRange() {
		return beaconInRange;
	}

	private void unbindBeaconManager() {
		unbindBindBeaconManagerAndStopDiscovery(this.beaconManager, this, this.region);

	}

	/**
	 * Synchronized because both the ranging callbacks and setBeaconUUIDAndThreshold reach it. A
	 * leading space is added to the title and subtitle, which onBeaconOutOfRange strips again.
	 * Styling failures are only logged.
	 */
	public synchronized void onBeaconInRange(int rssi){
		logger.t("mobileCommons", "beacon is in range");

		if (enableMeasureThresholds) {
			measuredBeaconThresholds.add(rssi);
		}
		if(!this.beaconInRange && !disableActionBarShowVehicle){
			ActionBar actionBar = getSupportActionBar();
			if (actionBar != null) {
				try {
					IconicsDrawable logoIcon = new IconicsDrawable(this, getString(R.string.gmf_local_shipping));
					logoIcon.setColorList(getResources().getColorStateList(R.color.colorWhiteButtonText));
					logoIcon.setSizeXPx(24);
					logoIcon.setSizeYPx(24);
					actionBar.setBackgroundDrawable(new ColorDrawable(ColorUtils.fetchStyleColor(this, R.attr.colorPrimaryDark)));
					actionBar.setLogo(logoIcon);
					actionBar.setDisplayUseLogoEnabled(true);
					if (actionBar.getTitle() != null)
						actionBar.setTitle(" " + actionBar.getTitle());
					if (actionBar.getSubtitle() != null)
						actionBar.setSubtitle(" " + actionBar.getSubtitle());
				} catch (Exception ex) {
					logger.t("mobileCommons", "could not set color of toolbar due to: " + ex.getMessage());
				}
			}
		}
		this.beaconInRange = true;
	}

	/**
	 * Restores the primary color, removes the logo and strips the leading spaces. All of this
	 * happens only on a transition from in range.
	 */
	public synchronized void onBeaconOutOfRange() {
		logger.t("mobileCommons", "beacon is out of range");
		if(this.beaconInRange && !disableActionBarShowVehicle){
			ActionBar actionBar = getSupportActionBar();
			if (actionBar != null) {
				try {
					actionBar.setBackgroundDrawable(
							new ColorDrawable(ColorUtils.fetchStyleColor(this, R.attr.colorPrimary)));
					actionBar.setLogo(null);
					actionBar.setDisplayUseLogoEnabled(false);
					if (actionBar.getTitle() != null)
						actionBar.setTitle(StringUtils.stripStart(actionBar.getTitle().toString(), " "));
					if (actionBar.getSubtitle() != null)
						actionBar.setSubtitle(StringUtils.stripStart(actionBar.getSubtitle().toString(), " "));
				} catch (Exception e) {
					logger.t("mobileCommons", "could not set color of toolbar due to: " + e.getMessage());
				}
			}
		}
		this.beaconInRange = false;
	}

	/**
	 * Static so any consumer can reuse it. It does nothing unless the consumer is bound, and it
	 * unbinds even when stopping discovery throws.
	 */
	public static void unbindBindBeaconManagerAndStopDiscovery(BeaconManager beaconManager, BeaconConsumer consumer, Region region) {
		if (beaconManager != null && beaconManager.isBound(consumer)) {
			try {
				beaconManager.stopRangingBeaconsInRegion(region);
				beaconManager.stopMonitoringBeaconsInRegion(region);
			} catch (RemoteException e) {
				logger.w("mobiCommons", "stopping beacon discovery failed");
			}
			beaconManager.unbind(consumer);
		}
	}

	/**
	 * Trace: stored null with "ABC" passed adapts; stored "abc" with "ABC" passed does not; stored
	 * "abc" with null passed clears. The threshold is updated on every call, adapted or not.
	 */
	protected void setBeaconUUIDAndThreshold(String beaconUUID, Integer beaconRssiThreshold) {
		boolean beaconAdapted = false;
		if(this.beaconUUID == null && beaconUUID != null) {
			this.beaconUUID = beaconUUID;
			beaconAdapted=true;
		} else if(this.beaconUUID != null && beaconUUID != null && !this.beaconUUID.toLowerCase().equals(beaconUUID.toLowerCase())) {
			this.beaconUUID = beaconUUID;
			beaconAdapted=true;
		} else if(this.beaconUUID != null && beaconUUID == null) {
			this.beaconUUID = null;
			beaconAdapted=true;
		}
		this.beaconRssiThreshold = beaconRssiThreshold != null ? beaconRssiThreshold : -70;
		if(beaconAdapted){
			// The old region is stopped before it is replaced. Rebinding needs a manager created
			// by an earlier onResume.
			if(this.beaconUUID != null){
				unbindBindBeaconManagerAndStopDiscovery(this.beaconManager, this, this.region);
				// The null second and third identifiers match any beacon with this UUID.
				this.region = new org.altbeacon.beacon.Region("vehicleBeaconMonitoring", Identifier.parse(this.beaconUUID), null, null);
				if(this.beaconManager != null){
					this.beaconManager.bind(this);
				}
			} else {
				unbindBindBeaconManagerAndStopDiscovery(this.beaconManager, this, this.region);
				unsetRegion();
			}
			// Any UUID change resets the state to out of range and restores the action bar.
			onBeaconOutOfRange();
		}
	}

	/**
	 * A single object serves as both the monitor notifier and the range notifier.
	 */
	private class RangeMonitorNotifier implements RangeNotifier, MonitorNotifier {

		@Override
		public void didEnterRegion(org.altbeacon.beacon.Region region) {
			logger.t("mobileCommons", "beacon entered region, starting region scanning");
			// Replacing all range notifiers keeps this object as the only range listener.
			beaconManager.removeAllRangeNotifiers();
			beaconManager.addRangeNotifier(this);
			try {
				beaconManager.startRangingBeaconsInRegion(region);
			} catch (RemoteException e) {
				logger.t("mobileCommons", e.getMessage());
			}
		}

		@Override
		public void didExitRegion(org.altbeacon.beacon.Region region) {
			logger.t("mobileCommons", "beacon exited region, stopping region scanning");
			try {
				beaconManager.stopRangingBeaconsInRegion(region);
			} catch (RemoteException e) {
				logger.t("mobileCommons", e.getMessage());
			}
			// Leaving the region resets the proximity state and action bar styling.
			onBeaconOutOfRange();
		}

		@Override
		public void didDetermineStateForRegion(int state, org.altbeacon.beacon.Region region) {
			logger.t("mobileCommons", "beacon state: " + state);
			// Ranging starts when the beacon is already present at startup.
			if (state == MonitorNotifier.INSIDE) {
				// Same ranging start as didEnterRegion, for a beacon already inside the region
				// when monitoring begins.
				beaconManager.removeAllRangeNotifiers();
				beaconManager.addRangeNotifier(this);
				try {
					beaconManager.startRangingBeaconsInRegion(region);
				} catch (RemoteException e) {
					logger.t("mobileCommons", e.getMessage());
				}
			}
		}

		@Override
		public void didRangeBeaconsInRegion(Collection<Beacon> collection, org.altbeacon.beacon.Region region) {
			// Every sighting in the batch feeds the same helper. With threshold -70, a median of
			// -68 reports in range and -72 reports out of range. Medians from -71 to -69 leave the
			// state unchanged. The raw RSSI, not the median, is passed on for measuring.
			for (Beacon b : collection) {
				logger.t("mobileCommons", "beacon-uuid: " + b.getId1().toString() +
						", TX: " +
						b.getTxPower() +
						", RX: " +
						b.getRssi());
				beaconRangeHelper.addRssiValue(b.getRssi());
				int rssiMedian = beaconRangeHelper.getRssiMedian();
				// a margin of 1 around the threshold avoids toggling on small fluctuations
				if(rssiMedian > (beaconRssiThreshold + 1)) {
					onBeaconInRange(b.getRssi());
				} else if(rssiMedian < (beaconRssiThreshold - 1)){
					onBeaconOutOfRange();
				}
			}
		}
	}
	//endregion


	@Override
	public void executeClickSwipeAction(ClickSwipeAction clickSwipeAction, int buttonNo) {
	}

	/**
	 * Only delegates to the superclass; beacon and NFC teardown happen in onPause.
	 */
	protected void onDestroy() {
		super.onDestroy();
	}

	//region NFC
	public void setmSessionGuid(UUID uuid) { }
	/**
	 * Default NFC callbacks do nothing; subclasses override the ones they need.
	 */
	@Override public void newTagRead(ArrayList<NFCRecord> arrayList, String str) {

	}
	@Override public void improperTagRead(boolean isdefaulttag) { }
	@Override public void writeCompleted(HashMap<String, String> map) { }
	@Override public void writeFailed(HashMap<String, String> map) { }
	//endregion

}
