/*
 * Full-screen numeric secure-keypad activity: onCreate reads its configuration from launch-intent
 * extras into fields, builds a KeypadOptions object, creates a KeypadController and a
 * NumKeypadSession, binds the two and starts the session. It then calls onConfigurationChanged,
 * which builds the KeypadView once through initKeypad and applies the portrait or landscape
 * layout. The session reports each keystroke back through onEvent as an IntentActionKeys object.
 * onEvent decodes the cipher key, builds a display string of plain characters and bullets
 * according to inputMode and the masked flag, and writes it into the single, split or per-digit
 * input views. Delayed handler messages 100 and 200 are scheduled there and cancelled on the next
 * event and in finish.
 */
package com.melvivio.nfilter;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.method.KeyListener;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import keypad.IntentActionKeys;
import keypad.KeypadEventListener;
import com.melvivio.nfilter.util.Logger;
import crypto.Crypto;

import java.util.Locale;
import java.util.Map;

public class NFilterNum extends Activity  implements KeypadEventListener, KeyListener {
	/**
	 * When true, initKeypad sets the view's alternate-layout flag, and this wins over
	 * useCustomView.
	 */
	private boolean useAltLayout;
	private KeypadController keypad = null;
	private String keyboardType = "";
	private String inputText = "";
	private String hintText = null;
	private int inputLength = 0;
	private String description = "";
	private String labelText = null;
	private int keypadTheme = 0;
	private Intent launchIntent = null;
	private String appPackage = "";
	private boolean useCustomView = false;
	private boolean useSecureKeypad = true;
	private boolean splitInput = false;
	/**
	 * Session created in onCreate with the keypad options; it is rebound to the controller after
	 * every layout change.
	 */
	public SessionHandler inputController = null;
	private boolean isLocked = false;
	private boolean shuffleKeys = false;
	private boolean hasImage = false;
	private boolean autoKeyboard = true;
	private boolean isMasked = false;
	private boolean rootChecked = false;
	private String formatPattern = null;
	private String fieldName = null;
	private boolean playSound = false;
	/**
	 * Display mode read from an extra as a decimal string; onEvent branches on 0, 1, 2, 4 and 5,
	 * and onCreate fixes maxDigits at 13 for mode 5.
	 */
	private int inputMode = 1;          
	private int minLength = 0;
	private int columnCount = 0;
	/**
	 * Defaults to 3 here and also when the extra is absent.
	 */
	private int keyCount = 3;
	private String cipherText = "";
	private String defaultValue = "";
	private String splitLayout = "";
	/**
	 * Number of digits the input accepts: 13 for split input or mode 5, else the parsed extra, or
	 * 18 when that extra decodes to an empty string.
	 */
	private int maxDigits = 0;
	private boolean autoAdvance = false;
	private boolean hideDone = false;
	private boolean noAnimation = false;
	private Bitmap logoImage = null;
	private String errorMessage = null;
	private boolean customKeypad = false;
	private int keypadWidth = 0;
	private int keypadHeight = 0;
	private boolean hasLocale = false;
	private boolean showLogo = false;
	private String titleText = null;
	private String cancelText = null;
	private String confirmText = null;
	private int iconRes = 0;
	private int padding = 0;
	private String keyLayout = null;
	private int inputIndex = 0;
	private String extraData = null;
	private boolean vibrate = false;
	private String fontPath = "";
	private int keypadStyle = 0;
	private int keypadSize = 0;
	private int timeout = 0;
	private int fontSize = 1;
	/**
	 * Defaults to true, so the larger 6:x ratios are used only when the extra explicitly turns
	 * this off and the screen is large.
	 */
	private boolean lowEndDevice = true;
	private boolean hasFullKeys = true;
	private int scale = 0;
	private boolean enableCopy = false;
	/**
	 * Receives the delayed messages 100 and 200 scheduled by onEvent; finish removes them and
	 * onDestroy drops the reference.
	 */
	public Handler handler = new KeypadHandler(this);
	private KeypadView keypadView = null;
	public String cipherKey = null;		// 사용자에 의해서 입력된 데이터를 암호화시켜 만든 암호문
	public String keyHash = "";
	public String salt = null;
	/**
	 * Character count of the current input as reported by the last event; it bounds every loop in
	 * onEvent and decodeReversed.
	 */
	public int dataLength = 0;
	private byte[] keyBytes = null;
	private String rawKeyData = null;
	private String checksum = null;
	/**
	 * Root view found during the non-secure compact layout path; layout tasks are posted to it so
	 * they run on the UI thread after the current pass.
	 */
	private View rootView = null;
	
	/**
	 * Runs once: onConfigurationChanged calls it on every rotation, but after the first call
	 * keypadView is non-null and the method returns at once. Configuration fields are copied into
	 * the view before initLayout, and title text, typeface and button listeners are applied after
	 * it. The layout flags are set at the very end, after initLayout.
	 */
	private void initKeypad() {
		if (this.keypadView != null)
			return;
		
		this.keypadView = new KeypadView(this, this.appPackage);
		this.keypadView.keyboardType = this.keyboardType;
		
		Logger.log(Tracker.text(""), LookupKeys.text("") + this.inputLength + Tracker.text("") + this.columnCount + LookupKeys.text("") + this.keyCount);
		this.keypadView.inputLength = this.inputLength;
		this.keypadView.description = this.description;
		this.keypadView.labelText = this.labelText;
		
		if (this.keypadTheme != 0)
			this.keypadView.theme = this.keypadTheme;
		
		this.keypadView.minLength = this.minLength;
		this.keypadView.columnCount = this.columnCount;
		this.keypadView.keyCount = this.keyCount;
		this.keypadView.hideDone = this.hideDone;
		this.keypadView.noAnimation = this.noAnimation;
		this.keypadView.logoImage = this.logoImage;
		
		Logger.log(Tracker.text(""), LookupKeys.text("") + this.defaultValue);
		Logger.log(Tracker.text(""), LookupKeys.text("") + this.splitLayout);
		
		// A split layout takes precedence over a default value; only one of the two sets of view
		// fields is filled.
		if ((this.splitLayout != null) && (!this.splitLayout.equals(""))) {
			// The first token is the layout name and each later token is a group size. A string of
			// four tokens gives three groups, and a non-numeric group token throws
			// NumberFormatException out of initKeypad.
			String[] subLayout = this.splitLayout.split(Tracker.text(""));
			this.keypadView.layoutName = subLayout[0];
			this.keypadView.groupMaxDigits = this.maxDigits;
			
			int size = subLayout.length - 1;
			int[] groups = new int[size];
			
			for ( int i = 0; i < size; i++ ) {
				groups[i] = Integer.parseInt(subLayout[i + 1]);
			}
			
			this.keypadView.groupSizes = groups;
		} else if ((this.defaultValue != null) && (!this.defaultValue.equals(""))) {
			this.keypadView.defaultValue = this.defaultValue;
			this.keypadView.maxDigits = this.maxDigits;
		}
		
		this.keypadView.shuffleKeys = this.shuffleKeys;
		this.keypadView.playSound = this.playSound;
		this.keypadView.splitInput = this.splitInput;
		
		if (this.formatPattern != null) {
			this.keypadView.formatPattern = this.formatPattern;
		}
		
		if (this.hintText != null) {
			this.keypadView.hintText = this.hintText;
		}
		
		if (!this.fieldName.equals("")) {
			this.keypadView.fieldName = this.fieldName;
		}
		
		if (this.titleText != null) {
			this.keypadView.titleText = this.titleText;
		}
		
		if (this.cancelText != null) {
			this.keypadView.cancelText = this.cancelText;
		}
		
		if (this.confirmText != null) {
			this.keypadView.confirmText = this.confirmText;
		}
		
		if (this.keypadStyle > 0) {
			this.keypadView.keypadStyle = this.keypadStyle;
		}
		
		if (this.keypadSize > 0) {
			this.keypadView.keypadSize = this.keypadSize;
		}
		
		if (this.timeout > 0) {
			this.keypadView.timeout = this.timeout;
		}
		
		if (this.fontSize > 0) {
			this.keypadView.fontSize = this.fontSize;
		}
		
		this.keypadView.autoAdvance = this.autoAdvance;
		this.keypadView.initLayout();
		
		// A font path equal to the LookupKeys key (ignoring case) selects the platform default
		// typeface. Any other non-empty value is loaded from the app's assets, and createFromAsset
		// fails if no such asset exists.
		if ((this.fontPath != null) && !(this.fontPath.equals(""))) {
			if (LookupKeys.text("").equalsIgnoreCase(this.fontPath))
				this.keypadView.titleView.setTypeface(Typeface.DEFAULT);
			else {
				Typeface font = Typeface.createFromAsset(getAssets(), this.fontPath);
				this.keypadView.titleView.setTypeface(font);
			}
		}
		
		this.keypadView.titleView.setText(this.inputText);
		this.keypadView.doneButton.setOnClickListener(new DoneClickListener(this));
		this.keypadView.cancelButton.setOnClickListener(new CancelClickListener(this));
		
		// The image view starts hidden and is shown with VISIBLE (0) only when the image extra is
		// set. Its listener receives two drawable resource ids resolved by name in the app
		// package.
		if (this.hasImage) {
			int id = getResources().getIdentifier(Tracker.text(""), LookupKeys.text(""), this.appPackage);
			int idDefault = getResources().getIdentifier(Tracker.text(""), LookupKeys.text(""), this.appPackage);
			ImageView imageView = (ImageView)findViewById(getResources().getIdentifier(Tracker.text(""), LookupKeys.text(""), this.appPackage));
			imageView.setVisibility(0);
			imageView.setOnClickListener(new ImageClickListener(this, id, idDefault));
		}
		
		// If neither flag is set, the view's altLayout and customView values are left untouched.
		if (this.useAltLayout) {
			this.keypadView.altLayout = true;
			this.keypadView.customView = false;
		} else if (this.useCustomView) {
			this.keypadView.altLayout = false;
			this.keypadView.customView = true;
		}
		
	}
	
	/**
	 * Splits display text for the input views. When unit matches the Tracker key it returns
	 * exactly two parts: the first six characters and the remainder, so "12345678" gives "123456"
	 * and "78". Otherwise it returns num one-character slots, padding slots past the end with "":
	 * "1234" with num 6 gives 1,2,3,4,"","".
	 */
	private String[] splitText(String str, String unit, int num) {
		int w = str.length();
		String[] d;
		
		if (unit.equals(Tracker.text(""))) {
			d = new String[2];
			
            if (w <= 6) {
            	d[0] = str;
            	d[1] = "";
			} else {
            	d[0] = str.substring(0, 6);
            	d[1] = str.substring(6);
            }
            
			return d;
		}
		
		d = new String[num];
		
		for ( int i = 0; i < num; i++ ) {
			try {
				// substring throws once i + 1 passes the length, which is how short input gets its
				// empty trailing slots.
				d[i] = str.substring(i, i + 1);
			} catch (StringIndexOutOfBoundsException e) {
				d[i] = "";
			}
		}
		
		return d;
	}
	
	/**
	 * Landscape layout, chosen by onConfigurationChanged. For SDK groups 3 to 5 on the matching
	 * device type, the ratio starts at 3:6 (secure) or 3:8 (non-secure). It doubles to 6:12 or
	 * 6:16 when the device is not flagged low-end and width plus height exceeds 2080. For example,
	 * 1080 + 1920 = 3000 doubles it, while 800 + 1280 = 2080 does not.
	 */
	private void updateKeypadLayout() {
		int apiVer = Crypto.getSdkGroup(android.os.Build.VERSION.SDK_INT);
		int screenSize = this.keypad.getScreenWidth() + this.keypad.getScreenHeight();
		
		Logger.log(Tracker.text(""), LookupKeys.text("") + apiVer);
		
		if (((apiVer == 3) || (apiVer == 4) || (apiVer == 5)) && (this.keypad.getDeviceType().equals(Tracker.text("")))) {
			if (this.useSecureKeypad) {
				this.keypad.setRatio(3, 6);
				
				if ((!(this.lowEndDevice)) && (screenSize > 2080)) {
					this.keypad.setRatio(6, 12);
				}
				
				// Only the secure path applies the compact landscape layout directly; the other
				// path defers its work to LandscapeLayoutTask.
				this.keypadView.applyCompactLandscape(this.keypad.getRatio());
			} else {
				this.keypad.setRatio(3, 8);
				
				if ((!(this.lowEndDevice)) && (screenSize > 2080)) {
					this.keypad.setRatio(6, 16);
				}
				
				this.rootView = findViewById(getResources().getIdentifier(LookupKeys.text(""), Tracker.text(""), this.appPackage));
				// INVISIBLE (4) hides these two views but keeps their space, so the layout
				// measured by the posted task is unchanged.
				findViewById(getResources().getIdentifier(LookupKeys.text(""), Tracker.text(""), this.appPackage)).setVisibility(4);
				findViewById(getResources().getIdentifier(LookupKeys.text(""), Tracker.text(""), this.appPackage)).setVisibility(4);
				this.rootView.post(new LandscapeLayoutTask(this));
			} 
		} else if (this.keypad.getDeviceType().equals(LookupKeys.text(""))) {
			this.keypadView.applyLandscape();
			this.keypadView.applyWideLandscape();
		} else {
			this.keypadView.applyLandscape();
		}
			
		// Rebinds the session after the ratio and view changes; its boolean result is ignored
		// here, unlike in onCreate.
		this.inputController.bind(this.keypad);
	}
	
	/**
	 * Portrait counterpart of updateKeypadLayout with the same ratio rules, using the compact
	 * portrait layout or PortraitLayoutTask.
	 */
	private void refreshKeypad() {
		int apiVer = Crypto.getSdkGroup(android.os.Build.VERSION.SDK_INT);
		int screenSize = this.keypad.getScreenWidth() + this.keypad.getScreenHeight();
		
		Logger.log(LookupKeys.text(""), Tracker.text("") + apiVer);
		
		if (((apiVer == 3) || (apiVer == 4) || (apiVer == 5)) && (this.keypad.getDeviceType().equals(LookupKeys.text("")))) {
			if (this.useSecureKeypad) {
				this.keypad.setRatio(3, 6);
				
				if ((!(this.lowEndDevice)) && (screenSize > 2080)) {
					this.keypad.setRatio(6, 12);
				}
				
				this.keypadView.applyCompactPortrait(this.keypad.getRatio());				
			} else {
				this.keypad.setRatio(3, 8);
				
				if ((!(this.lowEndDevice)) && (screenSize > 2080)) {
					this.keypad.setRatio(6, 16);
				}
				
				this.rootView = findViewById(getResources().getIdentifier(Tracker.text(""), LookupKeys.text(""), this.appPackage));
				findViewById(getResources().getIdentifier(Tracker.text(""), LookupKeys.text(""), this.appPackage)).setVisibility(4);
				findViewById(getResources().getIdentifier(Tracker.text(""), LookupKeys.text(""), this.appPackage)).setVisibility(4);
				this.rootView.post(new PortraitLayoutTask(this));				
			} 
		} else if ((!(this.keypad.getDeviceType().equals(Tracker.text(""))) || (this.keypad.getDensityDpi() != 160)))
			this.keypadView.applyPortrait(this.keypad.getRatio());
		else {
			this.keypadView.applyWidePortrait(this.keypad.getRatio());		
		}
		
		// Runs after the branch above, so a device of the LookupKeys type also gets
		// applyWidePortrait on top of what the branch applied.
		if (this.keypad.getDeviceType().equals(LookupKeys.text(""))){
			this.keypadView.applyWidePortrait(this.keypad.getRatio());		
		}
		
		this.inputController.bind(this.keypad);
	}
	
	/**
	 * Builds a string from the first i characters of b, adding j + 134 to the code point at index
	 * j (5 + 1 + 128 plus the index). For example, a character with code point 48 at index 2
	 * becomes 184.
	 */
	public String decodeText(int i, byte[] b) {
		String result = "";
		
		for ( int j = 0; j < i; j++ ) {
			result = result + Character.toChars(new String(b, 0, i).codePointAt(j)+5+j+1+128)[0];
		}
		
		return result;
	}
	
	/**
	 * Walks indices dataLength - 1 down to 0 and subtracts the same index-dependent offset that
	 * decodeText adds. Because it appends in reverse, it reverses the result at the end to restore
	 * index order. dataLength must not exceed the character length of b, or codePointAt throws.
	 */
	public String decodeReversed(byte[] b) {
		String result = "";
		
		for ( int i = this.dataLength - 1; i >= 0; i-- ) {
			result = result + Character.toChars(new String(b).codePointAt(i)-i-5-1-128)[0];
		}
		
		StringBuffer sb = new StringBuffer(result);
		
		return new String(sb.reverse());
	}

	/**
	 * Called by the session on every input change; it stores the event's data in the public fields
	 * before rendering. The field string is built as follows. Modes 0 and 1 show plain text or
	 * bullets with only the last character visible. Modes 4 and 5 show the first six characters
	 * plain and the rest as bullets, keeping the last one visible unless masked. Mode 2, masked
	 * input, or a null cipher key gives all bullets.
	 */
	@Override
	public void onEvent(IntentActionKeys dataEvent) {
		byte[] decodedKey = null;
		String field = "";
		
		this.dataLength = dataEvent.getLength();
		this.cipherKey = dataEvent.getCipherKey();
		this.rawKeyData = dataEvent.getRawKeyData();
		this.isMasked = dataEvent.isMasked();
		this.keyBytes = dataEvent.getKeyBytes();
		this.checksum = dataEvent.getChecksum();
		
		if (this.cipherKey != null) {
			// A new keystroke cancels the delayed messages scheduled by the previous event before
			// new ones are scheduled below.
			this.handler.removeMessages(100);
			this.handler.removeMessages(200);
			
			decodedKey = Crypto.decode(this.cipherKey);
			this.salt = dataEvent.getSalt();
			
			if ((this.inputMode != 2) && (!(this.isMasked))) {
				if (this.inputMode == 0)
					field = new String(decodedKey);
				else if (this.inputMode == 4) {
					// Mode 4 shows everything up to seven characters. At nine characters it gives
					// six plain, two bullets and the last plain, keeping the displayed length
					// equal to dataLength.
					if (this.dataLength <= 7)
						field = new String(decodedKey);
					else {
						field = new String(decodedKey, 0, 6);

						for ( int i = 0; i < this.dataLength; i++ ) {
							if (i > 5)
								field = field + String.valueOf((i == this.dataLength - 1) ? new String(decodedKey, this.dataLength - 1, 1) : Character.toString('\u2022'));
						}
					}
				} else if (this.inputMode == 5) {
					// Mode 5 uses < 7 rather than <= 7, so exactly seven characters becomes six
					// plain, then the separator, then the seventh in plain.
					if (this.dataLength < 7)
						field = new String(decodedKey);
					else {
						field = new String(decodedKey, 0, 6) + Tracker.text("");

						for ( int i = 0; i < this.dataLength; i++ ) {
							if (i > 5)
								field = field + String.valueOf((i == this.dataLength - 1) ? new String(decodedKey, this.dataLength - 1, 1) : Character.toString('\u2022'));
						}
					}
				} else if (this.dataLength == 1) {
					field = field + new String(decodedKey);
				} else if (this.inputMode != 0) {
					if (this.inputMode == 1) {
						// Mode 1 masks every position but the last: "4321" becomes three bullets
						// followed by "1".
						for (int i = 0; i < this.dataLength; ++i) {
							field = field + String.valueOf((i == this.dataLength - 1) ? new String(decodedKey, this.dataLength - 1, 1) : Character.toString('\u2022'));
						}
					}
				} else {
					field = field + String.valueOf(new String(decodedKey, this.dataLength - 1, 1));
				}
			} else if (((this.inputMode!=4) || (!(this.isMasked))) && ((this.inputMode!=5) || (!(this.isMasked)))) {
				for ( int i = 0; i < this.dataLength; i++ ) {
					field = field + String.valueOf(Character.toString('\u2022'));
				}						
			} else {
				// Masked mode 4 or 5 still shows the first six characters plain, with the mode 5
				// separator, and bullets for everything after them.
				if (this.dataLength < 7)
					field = new String(decodedKey);
				else {
					field = (this.inputMode == 5) ? new String(decodedKey, 0, 6) + LookupKeys.text("") : new String(decodedKey, 0, 6);
					
					for ( int i = 0; i < this.dataLength; i++ ) {
						if (i > 5)
							field = field + String.valueOf(Character.toString('\u2022'));
					}						
				}
			} 
		} else {
			for ( int i = 0; i < this.dataLength; i++ ) {
				field = field + String.valueOf(Character.toString('\u2022'));
			}
		}
		
		this.keyHash = dataEvent.getKeyHash();
		
		if ((this.splitLayout != null) && (!this.splitLayout.equals(""))) {
			// Each slot goes to digitViews[i], so maxDigits must not exceed the number of digit
			// views.
			String[] d = splitText(field, "", this.maxDigits);
			
			if (d != null) {
				for ( int i = 0; i < d.length; i++ ) {
					this.keypadView.digitViews[i].setText(d[i]);
				}
			}
		} else if ((this.defaultValue == null) || (this.defaultValue.equals(""))) {
			if (this.splitInput) {
				String[] parts = splitText(field, LookupKeys.text(""), 2);
				
				this.keypadView.firstInput.setText(parts[0]);
				this.keypadView.secondInput.setText(parts[1]);
				
				// If the second part is empty, input is still in the first box. With autoAdvance
				// the first box keeps focus and is not clickable, and focus moves to the second
				// box once the first holds six characters.
				if (parts[1].equals("")) {
					if (this.autoAdvance) {
						this.keypadView.firstInput.requestFocus();
						this.keypadView.firstInput.setClickable(false);
					}
					
					if (parts[0].length() == 6)
						this.keypadView.secondInput.requestFocus();
					
					this.keypadView.firstInput.setSelection(parts[0].length());
				} else {
					if (this.autoAdvance) {
						this.keypadView.secondInput.requestFocus();
						this.keypadView.secondInput.setClickable(false);
					}
					
					if (parts[1].length() == 0)
						this.keypadView.firstInput.requestFocus();
					
					this.keypadView.secondInput.setSelection(parts[1].length());
				}
				
				// Any non-empty input outside mode 0 schedules message 100 two seconds later. More
				// than seven characters also schedules message 200.
				if ((this.dataLength != 0) && (this.inputMode != 0))
					this.handler.sendEmptyMessageDelayed(100, 2000L);
				
				if ((this.dataLength > 7) && (this.inputMode != 0))
					this.handler.sendEmptyMessageDelayed(200, 2000L);
			} else {
				this.keypadView.firstInput.setText(field);

				// In mode 5 the cursor follows dataLength rather than field.length(). Over seven
				// characters it is placed at dataLength + 1 to step past the separator. Exactly
				// seven falls to the last branch and uses the field length.
				if ((this.inputMode == 5) && (this.dataLength < 7)) {
					this.keypadView.firstInput.setSelection(this.dataLength);
				} else if ((this.inputMode == 5) && (this.dataLength > 7)) {
					this.keypadView.firstInput.setSelection(this.dataLength + 1);
					this.handler.sendEmptyMessageDelayed(100, 2000L);
				} else {
					this.keypadView.firstInput.setSelection(field.length());
					
					if (field.length() > 0) {
						this.handler.sendEmptyMessageDelayed(100, 2000L);
					}
				}
			}
		} else {
			String[] d = splitText(field, "", this.maxDigits);
			
			if (d != null) {
				for ( int i = 0; i < d.length; i++ ) {
					this.keypadView.digitViews[i].setText(d[i]);
				}
			}
		}
		
		// Zeroes the decoded plaintext bytes once the display string is built, so they do not stay
		// in this array.
		if (decodedKey != null) {
			for ( int i = 0; i < decodedKey.length; i++ ) {
				decodedKey[i] = 0;
			}
		}
		
	}

	/**
	 * Sets the process default locale and updates the base context's resources. onCreate calls it
	 * before setContentView, so the inflated layout uses the new locale. The new Configuration
	 * carries only the locale.
	 */
	public void setLocale(String language) {
		Locale locale = new Locale(language);
		Locale.setDefault(locale);

		Configuration config = new Configuration();
		config.locale = locale;

		getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
	}
	
	/**
	 * force starts true and takes the checker's result. If the check throws, the parameter
	 * decides: true keeps force set and marks the checker detected, false clears force. When force
	 * ends true, the collected string map is sent unless collect returns null.
	 */
	public void runSecurityCheck(boolean rootChecked) {
		SecurityChecker checker = null;
		boolean force = true;
		
		try {
			checker = new SecurityChecker(this);
			force = checker.isDetected();
			Logger.log(Tracker.text(""), LookupKeys.text("") + force);
		} catch (Exception e) {
			Logger.log(Tracker.text(""), LookupKeys.text(""));
			force = true;
			
			if (rootChecked) {
				checker.setDetected(true);
				Logger.log(Tracker.text(""), LookupKeys.text("") + force);
			} else {
				Logger.log(Tracker.text(""), LookupKeys.text("") + false);
				force = false;
			}
		}
		
		Logger.log(Tracker.text(""), LookupKeys.text("") + force);
		
		if (force) {
			Map<String, String> info = new StringLookup().collect(this);
			if (info != null)
				new ResultSender(this, "").send(info);
		}
		
	}
	
	/**
	 * Returning 0 (InputType.TYPE_NULL) means no input type is declared for this listener.
	 */
	@Override
	public int getInputType() {
		return 0;
	}

	/**
	 * Each key callback returns true, reporting every hardware key event as handled so none
	 * reaches the input fields.
	 */
	@Override
	public boolean onKeyDown(View view, Editable text, int keyCode, KeyEvent event) {
		return true;
	}

	@Override
	public boolean onKeyOther(View view, Editable text, KeyEvent event) {
		return true;
	}

	@Override
	public boolean onKeyUp(View view, Editable text, int keyCode, KeyEvent event) {
		return true;
	}

	@Override
	public void clearMetaKeyState(View view, Editable content, int states) {
		
	}
	
	/**
	 * Cancels the pending delayed messages and closes the session before the activity finishes, so
	 * no scheduled message is delivered afterwards.
	 */
	@Override
	public void finish() {
		this.handler.removeMessages(100);
		this.handler.removeMessages(200);
		SessionCloser.close();
		super.finish();
	}
	
    /**
     * Adds code 110 to the launch intent and sets result 0 (RESULT_CANCELED). This happens before
     * super.onBackPressed finishes the activity, because the result must be set before finishing.
     */
    @Override
    public void onBackPressed() {
		Intent intent = getIntent();
		intent.putExtra(Tracker.text(""), 110);
		setResult(0, intent);
    	super.onBackPressed();
    }
    
	/**
	 * onCreate also calls this directly with the current configuration to perform the first
	 * layout. The margin of 7 applies only with autoKeyboard on the Tracker device type, otherwise
	 * 0. Size comes from the custom dimensions or the named size. Orientations other than portrait
	 * and landscape skip the layout step, but still pass through initKeypad and the size setup.
	 */
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		Logger.log(Tracker.text(""), LookupKeys.text("") + newConfig.orientation);
		this.initKeypad();
		
		if (this.autoKeyboard && (this.keypad.getDeviceType().equals(Tracker.text(""))))
			this.keypad.setMargin(7);
		else {
			this.keypad.setMargin(0);
		}
		
		
		if (this.customKeypad) {
			this.keypad.setCustomSize("", newConfig.orientation);
		} else {
			this.keypad.setSizeName(LookupKeys.text(""));
		}
		
		switch (newConfig.orientation) {
			case Configuration.ORIENTATION_PORTRAIT : {
				this.refreshKeypad();
				break;
			}
			case Configuration.ORIENTATION_LANDSCAPE : {
				this.updateKeypadLayout();
				break;
			}
			default:
				break;
		}
		
		super.onConfigurationChanged(newConfig);
	}
	
	/**
	 * Order matters here. The window flag and requestWindowFeature come before setContentView, as
	 * Android requires. The layout must exist before the overlay lookup and the first
	 * onConfigurationChanged. If the layout resource is missing or the session fails to bind,
	 * onCreate returns early and leaves the activity without a started keypad.
	 */
	@Override
	public void onCreate(Bundle intent) {
		super.onCreate(intent);
		
		// 8192 is WindowManager.LayoutParams.FLAG_SECURE, which keeps the window out of
		// screenshots and non-secure displays.
		if (Build.VERSION.SDK_INT > 10) {
			getWindow().addFlags(8192);
		}
		this.launchIntent = getIntent();
		this.errorMessage = this.launchIntent.getStringExtra(Tracker.text(""));
		this.hasLocale = this.launchIntent.getBooleanExtra(LookupKeys.text(""), false);
		
		// The string read as errorMessage is the language passed to setLocale when the locale
		// extra is true.
		if ( this.hasLocale ) {
			setLocale(this.errorMessage);
		}
		
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		Logger.log(Tracker.text(""), LookupKeys.text(""));
		
		try {
			this.appPackage = getPackageManager().getPackageInfo(this.getPackageName(), 0).packageName;
			 
			if (this.appPackage.equals("") && this.appPackage.equals(null)) {
				Logger.log(Tracker.text(""), LookupKeys.text(""));
			}
		} catch (PackageManager.NameNotFoundException e) {
			Logger.log(Tracker.text(""), LookupKeys.text("") + e);
		}
		
		int layoutResourceId = this.getResources().getIdentifier(Tracker.text(""), LookupKeys.text(""), this.appPackage);
		
		// getIdentifier returns 0 when no layout of that name exists in the package;
		// setContentView is then skipped.
		if ( layoutResourceId == 0 ) {
			Logger.log(Tracker.text(""), LookupKeys.text(""));
			return;
		} else {
			Logger.log(Tracker.text(""), LookupKeys.text("") + layoutResourceId);
		}
		
		this.setContentView(layoutResourceId);
		
		Logger.log(Tracker.text(""), LookupKeys.text(""));
		
		byte[] hk = this.launchIntent.getByteArrayExtra(Tracker.text(""));
		String hi = ValueDecoder.decode(this.launchIntent.getStringExtra(LookupKeys.text("")));
		boolean hasCamera = this.launchIntent.getBooleanExtra(Tracker.text(""), true);
		Logger.log(LookupKeys.text(""), Tracker.text("") + hasCamera);
		boolean hasCallPermission = this.launchIntent.getBooleanExtra(LookupKeys.text(""), true);
		Logger.log(Tracker.text(""), LookupKeys.text("") + hasCallPermission);
		this.autoKeyboard = this.launchIntent.getBooleanExtra(Tracker.text(""), true);
		Logger.log(LookupKeys.text(""), Tracker.text("") + this.autoKeyboard);
		boolean useSSL = this.launchIntent.getBooleanExtra(LookupKeys.text(""), false);
	    this.isLocked = this.launchIntent.getBooleanExtra(Tracker.text(""), false);
		this.customKeypad = this.launchIntent.getBooleanExtra(LookupKeys.text(""), false);
		this.keypadWidth = this.launchIntent.getIntExtra(Tracker.text(""), 0);
		this.keypadHeight = this.launchIntent.getIntExtra(LookupKeys.text(""), 0);
		this.splitInput = this.launchIntent.getBooleanExtra(Tracker.text(""), false);
		String customCipherData = this.launchIntent.getStringExtra(LookupKeys.text(""));
		this.shuffleKeys = this.launchIntent.getBooleanExtra(Tracker.text(""), false);
		this.playSound = this.launchIntent.getBooleanExtra(LookupKeys.text(""), false);
		
		Logger.log(Tracker.text(""), LookupKeys.text("") + this.playSound);
		
		this.keyboardType = ValueDecoder.decode(this.launchIntent.getStringExtra(Tracker.text("")));
		Logger.log(LookupKeys.text(""), Tracker.text("") + this.keyboardType);
		this.inputText = ValueDecoder.decode(this.launchIntent.getStringExtra(LookupKeys.text("")));
		this.hintText = ValueDecoder.decode(this.launchIntent.getStringExtra(Tracker.text("")));
		Logger.log(LookupKeys.text(""), Tracker.text("") + this.hintText);
		this.inputLength = this.launchIntent.getIntExtra(LookupKeys.text(""), 0);
		this.description = ValueDecoder.decode(this.launchIntent.getStringExtra(Tracker.text("")));
		this.labelText = ValueDecoder.decode(this.launchIntent.getStringExtra(LookupKeys.text("")));
		Logger.log(Tracker.text(""), LookupKeys.text("") + this.labelText);
		this.keypadTheme = this.launchIntent.getIntExtra(Tracker.text(""), 0);
		this.rootChecked = this.launchIntent.getBooleanExtra(LookupKeys.text(""), false);
		
		Logger.log(Tracker.text(""), LookupKeys.text("") + this.rootChecked);
		
		// Uses the field just assigned, so the Tracker is enabled only when the extra is true.
		if ( rootChecked ) {
			new Tracker(this).setEnabled(true);
		}
		this.autoAdvance = this.launchIntent.getBooleanExtra(Tracker.text(""), false);
		this.useAltLayout = this.launchIntent.getBooleanExtra(LookupKeys.text(""), false);

		Logger.log(Tracker.text(""), LookupKeys.text("") + this.useAltLayout);
		
		this.useCustomView = this.launchIntent.getBooleanExtra(Tracker.text(""), false);
		
		Logger.log(LookupKeys.text(""), Tracker.text("") + this.useCustomView);
		this.useSecureKeypad = this.launchIntent.getBooleanExtra(LookupKeys.text(""), true);
		Logger.log(Tracker.text(""), LookupKeys.text("") + this.useSecureKeypad);
		
		boolean forceRootChecked = this.launchIntent.getBooleanExtra(Tracker.text(""), false);
		this.hasImage = this.launchIntent.getBooleanExtra(LookupKeys.text(""), false);
		
		// The security check runs only when the image extra is set, and it receives the separate
		// forceRootChecked extra.
		if (this.hasImage) {
			runSecurityCheck(forceRootChecked);
		}
		
		String iMode = ValueDecoder.decode(this.launchIntent.getStringExtra(Tracker.text("")));
		Logger.log(LookupKeys.text(""), Tracker.text("") + iMode);
		
		// A non-numeric mode string throws NumberFormatException; an empty one keeps the default
		// mode 1.
		if (!iMode.equals("")) {
			this.inputMode = Integer.parseInt(iMode);
		}
		
		this.maxDigits = 0;
		if (this.splitInput || this.inputMode == 5) {
			this.maxDigits = 13;
		} else {
			String mdigit = ValueDecoder.decode(this.launchIntent.getStringExtra(LookupKeys.text("")));
			if (!mdigit.equals("")) {
				this.maxDigits = Integer.parseInt(mdigit);
				Logger.log(Tracker.text(""), LookupKeys.text("") + this.maxDigits);
			} else {
				this.maxDigits = 18;
				Logger.log(Tracker.text(""), LookupKeys.text("") + this.maxDigits);
			}
		}

		this.formatPattern = ValueDecoder.decode(this.launchIntent.getStringExtra(Tracker.text("")));
		Logger.log(LookupKeys.text(""), Tracker.text("") + this.formatPattern);
		this.fieldName = ValueDecoder.decode(this.launchIntent.getStringExtra(LookupKeys.text("")));
		Logger.log(Tracker.text(""), LookupKeys.text("") + this.fieldName);
		this.minLength = this.launchIntent.getIntExtra(Tracker.text(""), 0);
		this.columnCount = this.launchIntent.getIntExtra(LookupKeys.text(""), 0);
		this.keyCount = this.launchIntent.getIntExtra(Tracker.text(""), 3);
		this.hideDone = this.launchIntent.getBooleanExtra(LookupKeys.text(""), false);
		this.noAnimation = this.launchIntent.getBooleanExtra(Tracker.text(""), false);
		this.logoImage = (Bitmap)this.launchIntent.getParcelableExtra(LookupKeys.text(""));
		this.showLogo = this.launchIntent.getBooleanExtra(Tracker.text(""), false);
		
		Logger.log(LookupKeys.text(""), Tracker.text("") + this.showLogo);
		
		this.cipherText = ValueDecoder.decode(this.launchIntent.getStringExtra(LookupKeys.text("")));
		Logger.log(Tracker.text(""), LookupKeys.text("") + this.cipherText);
		this.defaultValue = ValueDecoder.decode(this.launchIntent.getStringExtra(Tracker.text("")));
		this.splitLayout = ValueDecoder.decode(this.launchIntent.getStringExtra(LookupKeys.text("")));
		this.titleText = this.launchIntent.getStringExtra(Tracker.text(""));
		this.cancelText = this.launchIntent.getStringExtra(LookupKeys.text(""));
		this.confirmText = this.launchIntent.getStringExtra(Tracker.text(""));
		this.iconRes = this.launchIntent.getIntExtra(LookupKeys.text(""), 0);
		this.padding = this.launchIntent.getIntExtra(Tracker.text(""), 0);
		this.keyLayout = this.launchIntent.getStringExtra(LookupKeys.text(""));
		this.inputIndex = this.launchIntent.getIntExtra(Tracker.text(""), 0);
		this.extraData = this.launchIntent.getStringExtra(LookupKeys.text(""));
		this.scale = this.launchIntent.getIntExtra(Tracker.text(""), 0);
		
		Logger.log(LookupKeys.text(""), Tracker.text("") + this.titleText);
		Logger.log(LookupKeys.text(""), Tracker.text("") + this.cancelText);
		Logger.log(LookupKeys.text(""), Tracker.text("") + this.confirmText);
		Logger.log(LookupKeys.text(""), Tracker.text("") + this.keyLayout);
		Logger.log(LookupKeys.text(""), Tracker.text("") + this.extraData);
		this.vibrate = this.launchIntent.getBooleanExtra(LookupKeys.text(""), false);
		this.fontPath = this.launchIntent.getStringExtra(Tracker.text(""));
		this.keypadStyle = this.launchIntent.getIntExtra(LookupKeys.text(""), 0);
		this.keypadSize = this.launchIntent.getIntExtra(Tracker.text(""), 0);
		this.timeout = this.launchIntent.getIntExtra(LookupKeys.text(""), 0);
		this.fontSize = this.launchIntent.getIntExtra(Tracker.text(""), 16);
		this.lowEndDevice = this.launchIntent.getBooleanExtra(LookupKeys.text(""), true);
		this.hasFullKeys = this.launchIntent.getBooleanExtra(Tracker.text(""), true);
		this.enableCopy = this.launchIntent.getBooleanExtra(LookupKeys.text(""), false);
		
		KeypadOptions keypadOptions = new KeypadOptions();
		
		try {
			if ((hk.length != 0) && (hk != null))
				keypadOptions.setKeyBytes(hk);
		} catch (Exception e) {}
		
		try {
			if ((!(hi.equals(""))) || (hi != null))
				keypadOptions.setKeyString(hi);
		} catch (Exception ex) {}
		
		if (customCipherData != null) {
			keypadOptions.setCipherData(customCipherData.getBytes());
		}
		
		keypadOptions.setUseSsl(useSSL);
		
		// Split input always caps the length at 13, matching the maxDigits value set for it above.
		if (this.splitInput) {
			keypadOptions.setMaxLength(13);
		} else {
			keypadOptions.setMaxLength(this.maxDigits);
		}
		
		keypadOptions.setSplitInput(this.splitInput);
		keypadOptions.setType(Tracker.text(""));
		keypadOptions.setInputMode(this.inputMode);
		keypadOptions.setShowLogo(this.showLogo);
		keypadOptions.setTitle(this.titleText);
		keypadOptions.setButtonText(this.cancelText);
		keypadOptions.setButtonText(this.confirmText);
		keypadOptions.setExtraData(this.extraData);
		keypadOptions.setScale((float)this.scale);
		keypadOptions.setVibrate(this.vibrate);
		keypadOptions.setLocked(this.isLocked);
		keypadOptions.setFullKeys(this.hasFullKeys);
		
		if (this.iconRes != 0)
			keypadOptions.setIconRes(this.iconRes);
		
		if (this.padding != 0)
			keypadOptions.setPadding(this.padding);
		
		if (this.keyLayout != null)
			keypadOptions.setKeyLayout(this.keyLayout);
		
		if (this.inputIndex != 0) {
			keypadOptions.setInputIndex(this.inputIndex);
		}
		
		keypadOptions.setEnableCopy(this.enableCopy);
		
		// A custom keypad uses the explicit width and height; otherwise a non-zero keypadStyle
		// selects the style constructor.
		if (this.customKeypad) {
			this.keypad = new KeypadController(this, this.customKeypad, this.keypadWidth, this.keypadHeight);
		} else {
			if (this.keypadStyle == 0) {
				this.keypad = new KeypadController(this);
			} else {
				this.keypad = new KeypadController(this, this.keypadStyle);
			}
		}
		
		int apiVer = Crypto.getSdkGroup(android.os.Build.VERSION.SDK_INT);
		int screenSize = this.keypad.getScreenWidth() + this.keypad.getScreenHeight();
		
		// Starting ratio before the first layout pass: 3:4, or 6:8 on large non-low-end screens
		// for SDK groups 3 to 5. It is 3:5 when autoKeyboard, hasCamera and hasCallPermission are
		// all false on the Tracker device type. The rotation handlers replace it later.
		if (((apiVer == 3) || (apiVer == 4) || (apiVer == 5)) && (this.keypad.getDeviceType().equals(LookupKeys.text("")))) {
			this.keypad.setRatio(3, 4);
			
			if ((!(this.lowEndDevice)) && (screenSize > 2080)) {
				this.keypad.setRatio(6, 8);
			}
		} else if ((!(this.autoKeyboard)) && (!(hasCamera)) && (!(hasCallPermission)) && (this.keypad.getDeviceType().equals(Tracker.text("")))) {
			this.keypad.setRatio(3, 5);			
		} else {
			if ((this.autoKeyboard) && (this.keypad.getDeviceType().equals(LookupKeys.text(""))))
				this.keypad.setMargin(7);
			
			this.keypad.setRatio(3, 4);
		}
		
		this.inputController = new NumKeypadSession(this, this.appPackage, keypadOptions);
		
		// When binding fails the session is not started and no layout is applied.
		if (!(this.inputController.bind(this.keypad)))
			return;
		
		this.inputController.start();
		
		// The overlay is brought in front, made visible with a transparent background (color 0)
		// and made non-clickable so touches pass through. One of its children is set to GONE (8).
		View overlay = findViewById(this.getResources().getIdentifier(Tracker.text(""), LookupKeys.text(""), this.appPackage));
		overlay.bringToFront();
		overlay.setVisibility(0);
		overlay.setBackgroundColor(0);
		overlay.setClickable(false);
		overlay.findViewById(this.getResources().getIdentifier(Tracker.text(""), LookupKeys.text(""), this.appPackage)).setVisibility(8);
		
		onConfigurationChanged(getResources().getConfiguration());
	}
	
	/**
	 * Clears the decor view tree through ViewCleaner and drops references to the controller, view,
	 * session and handler before the platform destroy step.
	 */
	@Override
	public void onDestroy() { 
		ViewCleaner.clear(getWindow().getDecorView());
		keypad = null;
		keypadView = null;
		inputController = null;
		handler = null;
		super.onDestroy();
	}
	
	@Override
	public void onResume() {
		getWindow().getDecorView().invalidate();
		
		super.onResume();
	}
}
