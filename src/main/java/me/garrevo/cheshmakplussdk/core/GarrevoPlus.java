package me.garrevo.cheshmakplussdk.core;

import android.content.Context;

import me.garrevo.cheshmakplussdk.core.utils.DeviceInfo;
import me.garrevo.cheshmakplussdk.eventlib.EventLogger;

/**
 * The type Garrevo plus.
 */
@SuppressWarnings("unused")
public class GarrevoPlus{

	/**
	 * Instance created by with().
	 */
	private static GarrevoPlus instance = null;

	/**
	 * Default instance reference, always initialized.
	 */
	private static final GarrevoPlus defaultInstance = new GarrevoPlus();

	/**
	 * Holds application context reference
	 */
	public static Context applicationContext;

	/**
	 * Test sdk mode
	 */
	private static boolean testMode = false;

	private static String testNetwork = Networks.Admob.getNetwork();

	public static String packageName;

	public static int appVersion;

	/**
	 * Gets test network.
	 *
	 * @return the test network
	 */
	public static String getTestNetwork() {
		return testNetwork;
	}

	/**
	 * The enum Networks.
	 */
	public enum Networks {
		/**
		 * Admob networks.
		 */
		Admob("admob"),
		/**
		 * Unity networks.
		 */
		Unity("un"),
		/**
		 * Chartboost networks.
		 */
		Chartboost("ch"),
		/**
		 * Garrevo networks.
		 */
		Garrevo("chsh"),
		/**
		 * IronSource networks.
		 */
		IronSource("is");

		private String networkName;

		Networks(String name){
			this.networkName = name;
		}

		public final String getNetwork() {
			return networkName;
		}
	}

	/**
	 * Gets instance for a context.
	 *
	 * @param context the context
	 * @return the garrevo plus instance, or null when the device check fails
	 */
	public static GarrevoPlus with(Context context){
		if(context == null){
			throw new IllegalArgumentException("Context should not be null.");

		}
		DeviceInfo.refreshSpaceFlag();
		// The space flag is refreshed on every call, so a device that runs low on space gets null
		// even after an instance exists.
		if(!DeviceInfo.hasEnoughSpace)
			return null;
		// The first successful call fixes the instance; later contexts are ignored and the static
		// fields keep their first values.
		if (instance == null) {
			GarrevoPlus.instance = new GarrevoPlus(context);
		}
		return instance;
	}

	/**
	 * Private constructor.
	 * @param context
	 */
	private GarrevoPlus(Context context){
		// Only the application context is stored, so an Activity passed in is not held by this
		// static field.
		applicationContext = context.getApplicationContext();
		appVersion = DeviceInfo.getVersionCode(context);
		packageName = context.getPackageName();
		SdkPreferences.getInstance(applicationContext).setAppOpenTime(System.currentTimeMillis());
		GarrevoConfig.getInstance().fetchConfig();
		// EventLogger is initialized last, after the preferences and config singletons have been
		// created from the application context.
		EventLogger.init(applicationContext, "https://sdk.example/api/v1.0/");
	}

	public static String getGarrevoPlusVersion(){
		return "1.2.0";
	}

	public static int getGarrevoPlusVersionNumber(){
		return 18;
	}

	/**
	 * Default constructor.
	 */
	private GarrevoPlus(){
	}

	/**
	 * Gets default instance.
	 *
	 * @return the instance
	 */
	public static GarrevoPlus getInstance(){
		// This instance is built with the no-argument constructor and sets none of the static
		// context, package or version fields.
		return defaultInstance;
	}

	/**
	 * Sets test mode true or false.
	 *
	 * @param test should be true if app is on test mode.
	 */
	public static void setTestMode(boolean test){
		testMode = test;
	}

	/**
	 * Is test mode.
	 *
	 * @return the boolean
	 */
	public static boolean isTestMode(){
		return testMode;
	}

}
