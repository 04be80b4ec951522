/*
 * Solves quadratic and cubic equations from coefficients typed into text fields and shows the
 * roots in text views. A spinner picks which input panel is visible. Each solve button reads its
 * fields, computes intermediate values into fields of this activity and writes formatted results,
 * so every press overwrites the previous one. Back navigation, from the key or the toolbar arrow,
 * shows the interstitial ad, opens MiscActivity and finishes this screen.
 */
package com.SS.cz;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.util.TypedValue;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.firebase.FirebaseApp;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Random;

public class EquationsActivity extends AppCompatActivity {
	
	private Toolbar _toolbar;
	
	private LinearLayout linear1;
	private ScrollView vscroll1;
	private LinearLayout linear3;
	private LinearLayout linear27;
	private LinearLayout deg_2;
	private LinearLayout deg_3;
	private Spinner spinner1;
	private LinearLayout linear11;
	private LinearLayout linear12;
	private LinearLayout linear13;
	private LinearLayout linear14;
	private LinearLayout linear15;
	private LinearLayout linear34;
	private TextView textview1;
	private TextView textview2;
	private EditText a;
	private TextView textview3;
	private EditText b;
	private TextView textview4;
	private EditText c;
	private Button button1;
	private TextView d;
	private TextView r1;
	private TextView r2;
	
	/**
	 * Hold the last quadratic result; a negative discriminant leaves x1 and x2 at whatever the
	 * previous press computed.
	 */
	private double discriminant = 0;
	private double x1 = 0;
	private double x2 = 0;
	/**
	 * Spinner entries by index: 0 is only a prompt and changes nothing, 1 selects the quadratic
	 * panel and 2 the cubic one.
	 */
	private ArrayList<String> eqn_type = new ArrayList<>();
	/**
	 * Reused by onBackPressed, so the class is set again before each start.
	 */
	private Intent i = new Intent();
	private LinearLayout linear29;
	private LinearLayout linear30;
	private LinearLayout linear31;
	private LinearLayout linear32;
	private LinearLayout linear33;
	private LinearLayout linear35;
	private LinearLayout linear36;
	private TextView textview10;
	private TextView textview11;
	private EditText aa;
	private TextView textview12;
	private EditText bb;
	private TextView textview13;
	private EditText cc;
	private TextView textview14;
	private EditText dd;
	private Button button2;
	private TextView textview16;
	private TextView textview17;
	private TextView textview18;
	private TextView textview19;
	
	/**
	 * Built once and reconfigured on every cubic selection; each setPositiveButton call replaces
	 * the earlier listener.
	 */
	private AlertDialog.Builder cubic_dialog;
	/**
	 * Scratch values of the cubic solution, named after the formula steps; they persist between
	 * presses and are overwritten each time.
	 */
	private double f = 0;
	private double g = 0;
	private double h = 0;
	private double g1 = 0;
	private double g2 = 0;
	private double g3 = 0;
	private double ii = 0;
	private double jj = 0;
	private double kk = 0;
	private double ll = 0;
	private double mm = 0;
	private double nn = 0;
	private double pp = 0;
	private double x11 = 0;
	private double x22 = 0;
	private double x33 = 0;
	private double aaa = 0;
	private double bbb = 0;
	private double ccc = 0;
	private double ddd = 0;
	private double r = 0;
	private double s = 0;
	private double t = 0;
	private double u = 0;
	private double z = 0;
	private double ud = 0;
	private double den = 0;
	/**
	 * Created and loaded in initializeLogic and shown from onBackPressed.
	 */
	private InterstitialAd interad;
	private AdListener _interad_ad_listener;
	
	@Override
	protected void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		// The layout must be set before initialize, because every findViewById there searches it.
		setContentView(R.layout.equations);
		FirebaseApp.initializeApp(this);
		initialize(_savedInstanceState);
		initializeLogic();
	}
	
	private void initialize(Bundle _savedInstanceState) {
		_toolbar = findViewById(R.id._toolbar);
		setSupportActionBar(_toolbar);
		// getSupportActionBar only returns the toolbar after setSupportActionBar above has
		// registered it.
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setHomeButtonEnabled(true);
		// The arrow goes through onBackPressed, so it gets the same ad and redirect as the back
		// key.
		_toolbar.setNavigationOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});
		
		linear1 = findViewById(R.id.linear1);
		vscroll1 = findViewById(R.id.vscroll1);
		linear3 = findViewById(R.id.linear3);
		linear27 = findViewById(R.id.linear27);
		deg_2 = findViewById(R.id.deg_2);
		deg_3 = findViewById(R.id.deg_3);
		spinner1 = findViewById(R.id.spinner1);
		linear11 = findViewById(R.id.linear11);
		linear12 = findViewById(R.id.linear12);
		linear13 = findViewById(R.id.linear13);
		linear14 = findViewById(R.id.linear14);
		linear15 = findViewById(R.id.linear15);
		linear34 = findViewById(R.id.linear34);
		textview1 = findViewById(R.id.textview1);
		textview2 = findViewById(R.id.textview2);
		a = findViewById(R.id.a);
		textview3 = findViewById(R.id.textview3);
		b = findViewById(R.id.b);
		textview4 = findViewById(R.id.textview4);
		c = findViewById(R.id.c);
		button1 = findViewById(R.id.button1);
		d = findViewById(R.id.d);
		r1 = findViewById(R.id.r1);
		r2 = findViewById(R.id.r2);
		linear29 = findViewById(R.id.linear29);
		linear30 = findViewById(R.id.linear30);
		linear31 = findViewById(R.id.linear31);
		linear32 = findViewById(R.id.linear32);
		linear33 = findViewById(R.id.linear33);
		linear35 = findViewById(R.id.linear35);
		linear36 = findViewById(R.id.linear36);
		textview10 = findViewById(R.id.textview10);
		textview11 = findViewById(R.id.textview11);
		aa = findViewById(R.id.aa);
		textview12 = findViewById(R.id.textview12);
		bb = findViewById(R.id.bb);
		textview13 = findViewById(R.id.textview13);
		cc = findViewById(R.id.cc);
		textview14 = findViewById(R.id.textview14);
		dd = findViewById(R.id.dd);
		button2 = findViewById(R.id.button2);
		textview16 = findViewById(R.id.textview16);
		textview17 = findViewById(R.id.textview17);
		textview18 = findViewById(R.id.textview18);
		textview19 = findViewById(R.id.textview19);
		cubic_dialog = new AlertDialog.Builder(this);
		
		// Position 0 leaves the panels as they are. For position 2 the panels swap only when Okay
		// is tapped, so cancelling the dialog keeps the previous panel on screen.
		spinner1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> _param1, View _param2, int _param3, long _param4) {
				final int _position = _param3;
				if (_position == 1) {
					deg_2.setVisibility(View.VISIBLE);
					deg_3.setVisibility(View.GONE);
				}
				if (_position == 2) {
					cubic_dialog.setTitle("3 Degree Equation");
					cubic_dialog.setMessage("This is Still in Beta Version, May not give correct result");
					cubic_dialog.setPositiveButton("Okay", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface _dialog, int _which) {
							deg_3.setVisibility(View.VISIBLE);
							deg_2.setVisibility(View.GONE);
						}
					});
					cubic_dialog.create().show();
				}
			}
			
			@Override
			public void onNothingSelected(AdapterView<?> _param1) {
				
			}
		});
		
		button1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				if (!a.getText().toString().equals("") && !b.getText().toString().equals("") && !c.getText().toString().equals("")) {
					// A lone sign or point, as when typing has just begun, is not a number yet.
					try {
						if (Double.parseDouble(a.getText().toString()) == 0) {
							SketchwareUtil.showMessage(getApplicationContext(), "It's Not a Quadratic Equation");
						}
						else {
							// Example: a=1, b=-3, c=2 gives 9 - 8 = 1, shown as "D is 1.00".
							discriminant = (Math.pow(Double.parseDouble(b.getText().toString()), 2) - 4 * (Double.parseDouble(a.getText().toString()) * Double.parseDouble(c.getText().toString())));
							d.setText("D is ".concat(new DecimalFormat("0.00").format(discriminant)));
							// No square root is taken of a negative value; both outputs just say
							// the roots are not real.
							if (discriminant < 0) {
								r1.setText("Not Real");
								r2.setText("Not Real");
							}
							else {
								// The minus sign goes to x1, so with a > 0 x1 is the smaller root.
								// For a=1, b=-3, c=2: x1 = (3 - 1) / 2 = 1 and x2 = (3 + 1) / 2 =
								// 2.
								x1 = ((-1) * Double.parseDouble(b.getText().toString()) - Math.sqrt(discriminant)) / (2 * Double.parseDouble(a.getText().toString()));
								x2 = ((-1) * Double.parseDouble(b.getText().toString()) + Math.sqrt(discriminant)) / (2 * Double.parseDouble(a.getText().toString()));
								r1.setText("X1 is ".concat(new DecimalFormat("0.00000").format(x1)));
								r2.setText("X2 is ".concat(new DecimalFormat("0.00000").format(x2)));
							}
						}
					}
					catch (NumberFormatException _e) {
						SketchwareUtil.showMessage(getApplicationContext(), "Invalid Number");
					}
				}
				else {
					SketchwareUtil.showMessage(getApplicationContext(), "Fields Are Empty");
				}
			}
		});
		
		button2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				if (!aa.getText().toString().equals("") && !bb.getText().toString().equals("") && !cc.getText().toString().equals("") && !dd.getText().toString().equals("")) {
					try {
						// All four values are parsed before any is used; if a later field fails,
						// the earlier fields already hold new values but no output changes,
						// because the method returns.
						aaa = Double.parseDouble(aa.getText().toString());
						bbb = Double.parseDouble(bb.getText().toString());
						ccc = Double.parseDouble(cc.getText().toString());
						ddd = Double.parseDouble(dd.getText().toString());
					}
					catch (NumberFormatException _e) {
						SketchwareUtil.showMessage(getApplicationContext(), "Invalid Number");
						return;
					}
					// As with the quadratic, a zero leading coefficient is rejected: every formula
					// below divides by it.
					if (aaa == 0) {
						SketchwareUtil.showMessage(getApplicationContext(), "It's Not a Cubic Equation");
						return;
					}
					// f, g and h of the cubic decide which kind of roots it has
					f = (3 * ccc / aaa - Math.pow(bbb, 2) / Math.pow(aaa, 2)) / 3;
					g1 = 2 * Math.pow(bbb, 3) / Math.pow(aaa, 3);
					g2 = -9 * (bbb * ccc) / Math.pow(aaa, 2);
					g3 = 27 * ddd / aaa;
					g = (g1 + (g2 + g3)) / 27;
					h = Math.pow(g, 2) / 4 + Math.pow(f, 3) / 27;
					if (h < 0 || h == 0) {
						textview16.setText("All Roots are Real");
						// Trigonometric solution. For the example: ii = sqrt(0.037) ≈ 0.19245, jj
						// ≈ 0.57735, kk = acos(0) = pi/2, mm ≈ 0.866, nn ≈ 0.866 and pp = 2. The
						// roots come out as x11 = 1 + 2 = 3, x22 = -1 + 2 = 1 and x33 = 0 + 2 = 2.
						ii = Math.pow(Math.pow(g, 2) / 4 - h, 0.5);
						jj = Math.pow(ii, 0.3333333);
						kk = Math.acos((-1) * (g / (2 * ii)));
						ll = (-1) * jj;
						mm = Math.cos(kk / 3);
						nn = Math.sqrt(3) * Math.sin(kk / 3);
						pp = (-1) * (bbb / (3 * aaa));
						x11 = 2 * mm * jj + pp;
						x22 = ll * (mm + nn) + pp;
						x33 = ll * (mm - nn) + pp;
						textview17.setText("X1= ".concat(new DecimalFormat("0.00").format(x11)));
						textview18.setText("X2= ".concat(new DecimalFormat("0.00").format(x22)));
						textview19.setText("X3= ".concat(new DecimalFormat("0.00").format(x33)));
					}
					// When h is zero this runs after the branch above and overwrites its outputs.
					// Example x^3 - 3x^2 + 3x - 1: f = 0, g = (-54 + 81 - 27) / 27 = 0 and h = 0,
					// so x11 = -cbrt(-1) = 1 for all three roots.
					if (f == 0 && g == 0 && h == 0) {
						x11 = (-1) * Math.cbrt(ddd / aaa);
						textview16.setText("All Roots are Real and Equal");
						textview17.setText("X1= ".concat(new DecimalFormat("0.00").format(x11)));
						textview18.setText("X2= ".concat(new DecimalFormat("0.00").format(x11)));
						textview19.setText("X3= ".concat(new DecimalFormat("0.00").format(x11)));
					}
					// Cardano's form with one real root. Math.cbrt is used because it returns the
					// real cube root of a negative number, where Math.pow with a fractional
					// exponent gives NaN. Example x^3 - 1: g = -1 and h = 0.25, so r = 1, s = 1, t
					// = 0, u = 0 and x11 = 1.
					if (h > 0) {
						r = Math.pow(h, 0.5) - g / 2;
						s = Math.cbrt(r);
						t = (-1) * Math.pow(h, 0.5) - g / 2;
						u = Math.cbrt(t);
						den = (bbb / (3 * aaa));
						x11 = s + u - den;
						textview16.setText("Only One Root is Real");
						// String.valueOf prints the full double, unlike the two-decimal format
						// used in the other branches.
						textview17.setText("X1= ".concat(String.valueOf(x11)));
						textview18.setText("X2= ".concat("Not Real"));
						textview19.setText("X3= ".concat("Not Real"));
						// Shows u, g, h, r, s and t, separated by spaces, in a short message.
						SketchwareUtil.showMessage(getApplicationContext(), String.valueOf(u).concat("  ".concat(String.valueOf(g).concat("  ".concat(String.valueOf(h).concat("  ".concat(String.valueOf(r).concat("   ".concat(String.valueOf(s).concat("  ".concat(String.valueOf(t))))))))))));
					}
				}
				else {
					SketchwareUtil.showMessage(getApplicationContext(), "Check Empty Fields");
				}
			}
		});
		
		// Every callback is empty, so loading, failing, opening and closing the ad change nothing
		// on this screen.
		_interad_ad_listener = new AdListener() {
			@Override
			public void onAdLoaded() {
				
			}
			
			@Override
			public void onAdFailedToLoad(int _param1) {
				
			}
			
			@Override
			public void onAdOpened() {
				
			}
			
			@Override
			public void onAdClosed() {
				
			}
		};
	}
	
	/**
	 * Runs after initialize, so the spinner listener already exists when the adapter is set.
	 */
	private void initializeLogic() {
		setTitle("Finding Roots");
		eqn_type.add("Choose Equation");
		eqn_type.add("2 Degree");
		eqn_type.add("3 Degree");
		spinner1.setAdapter(new ArrayAdapter<String>(getBaseContext(), android.R.layout.simple_spinner_dropdown_item, eqn_type));
		// INVISIBLE keeps the space of both panels in the layout until one is chosen; the later
		// swaps use GONE, which frees it.
		deg_2.setVisibility(View.INVISIBLE);
		deg_3.setVisibility(View.INVISIBLE);
		// One ad is created and one load is requested per creation of this activity.
		interad = new InterstitialAd(getApplicationContext());
		interad.setAdListener(_interad_ad_listener);
		interad.setAdUnitId("YOUR_AD_UNIT_ID");
		interad.loadAd(new AdRequest.Builder().addTestDevice("YOUR_TEST_DEVICE_ID").build());
	}
	
	@Override
	protected void onActivityResult(int _requestCode, int _resultCode, Intent _data) {
		super.onActivityResult(_requestCode, _resultCode, _data);
	}
	
	@Override
	public void onBackPressed() {
		// Back never pops to the previous screen: MiscActivity is started, and finish removes this
		// activity from the stack.
		interad.show();
		i.setClass(getApplicationContext(), MiscActivity.class);
		startActivity(i);
		finish();
	}
	
	@Deprecated
	public void showMessage(String _s) {
		Toast.makeText(getApplicationContext(), _s, Toast.LENGTH_SHORT).show();
	}
	
	@Deprecated
	public int getLocationX(View _v) {
		int _location[] = new int[2];
		_v.getLocationInWindow(_location);
		return _location[0];
	}
	
	@Deprecated
	public int getLocationY(View _v) {
		int _location[] = new int[2];
		_v.getLocationInWindow(_location);
		return _location[1];
	}
	
	@Deprecated
	public int getRandom(int _min, int _max) {
		Random random = new Random();
		return random.nextInt(_max - _min + 1) + _min;
	}
	
	@Deprecated
	public ArrayList<Double> getCheckedItemPositionsToArray(ListView _list) {
		ArrayList<Double> _result = new ArrayList<Double>();
		SparseBooleanArray _arr = _list.getCheckedItemPositions();
		for (int _iIdx = 0; _iIdx < _arr.size(); _iIdx++) {
			if (_arr.valueAt(_iIdx))
			_result.add((double)_arr.keyAt(_iIdx));
		}
		return _result;
	}
	
	@Deprecated
	public float getDip(int _input) {
		// Converts dp to pixels with the current density, so 16 dp on a density of 2 gives 32.0.
		return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, _input, getResources().getDisplayMetrics());
	}
	
	@Deprecated
	public int getDisplayWidthPixels() {
		return getResources().getDisplayMetrics().widthPixels;
	}
	
	@Deprecated
	public int getDisplayHeightPixels() {
		return getResources().getDisplayMetrics().heightPixels;
	}
}
