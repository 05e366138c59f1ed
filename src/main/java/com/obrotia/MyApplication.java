/*
 * Sets up process-wide state when the app starts. It configures Universal Image Loader with a
 * shared memory and disk cache and sends image URLs through SessionStringRequest.resolveUrl. It
 * records screen size and density in static fields, with the width always the longer side, derives
 * a device UUID, and loads a language-specific error table from assets into a static code-to-text
 * map. The static screen getters and the lazily built ImageLoader2 depend on onCreate having run
 * first. User session calls all go through one lazily created UserInfoStore, and the class also
 * holds a LocationHelper and a contacts ResultCallback that other screens set and fetch.
 */
package com.obrotia;

import android.app.Activity;
import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.WindowManager;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;
import com.obrotia.fragment.contacts.ResultCallback;
import com.obrotia.image.ImageLoader2;
import com.obrotia.net.SessionStringRequest;
import com.obrotia.pojo.ChoicePair;
import com.obrotia.pojo.UserInfo;
import com.obrotia.stacklib.BaseApplication;
import com.obrotia.utils.LocationHelper;
import com.obrotia.utils.UserInfoStore;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

import org.apache.http.util.EncodingUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyApplication extends BaseApplication {
    
    /**
     * Set to the running application in onCreate, so getInstance returns the framework-created
     * object from then on.
     */
    private static MyApplication instance = null;

    /**
     * Starts at 1 and is replaced by the display density in onCreate.
     */
    private static float density = 1;
    private static float xdpi;
    private static float ydpi;
    private static Display display;
    private static float scale;
    private static int screenWidth;
    private static int screenHeight;
    /**
     * Ratios of the landscape screen size to a 1920 by 1080 reference; scale keeps the smaller of
     * the two.
     */
    private static float widthRatio, heightRatio;
    /**
     * Filled once in onCreate from the asset file; when two entries share a code, the later one
     * wins because HashMap.put overwrites.
     */
    private static HashMap<String, String> errorMessages = new HashMap<String, String>();
    private String deviceUuid;
    /**
     * One instance shared by both getters below. Whichever init runs first fixes its size
     * arguments until releaseImageLoader clears it.
     */
    private static ImageLoader2 imageLoader;
    private UserInfoStore userManager;
    private LocationHelper helper;
    private ResultCallback contactsFragment;

    public static MyApplication getInstance() {
        if (instance == null) {
            instance = new MyApplication();
        }
        return instance;
    }

    /**
     * Builds the shared loader on first use with a quarter of the screen height. If the
     * full-screen getter built it already, that instance is returned as it was built.
     */
    public static ImageLoader2 getImageLoader(Activity activity) {
        initImageLoader(activity);
        return imageLoader;
    }

    public static int getScreenWidth() {
        return screenWidth;
    }

    /**
     * Builds the shared loader with the full screen width and height on first use. If it already
     * exists, it is returned with whatever sizes it was built with.
     */
    public static ImageLoader2 getFullScreenImageLoader(Activity activity) {
        initFullScreenImageLoader(activity);
        return imageLoader;
    }

    public static int getScreenHeight() {
        return screenHeight;
    }

    /**
     * Relies on onCreate having set screenHeight; before that the field is still 0.
     */
    static void initImageLoader(Activity activity) {
        if (imageLoader == null) {
            imageLoader = new ImageLoader2(activity, 0, getScreenHeight() / 4, 0);
        }
    }

    static void initFullScreenImageLoader(Activity activity) {
        if (imageLoader == null) {
            imageLoader = new ImageLoader2(activity, getScreenWidth(),
                    getScreenHeight(), 0);
        }
    }

    /**
     * Releasing and nulling the field lets the next getter build a fresh loader with its own size
     * arguments.
     */
    static void releaseImageLoader() {
        if (imageLoader != null) {
            imageLoader.release();
            imageLoader = null;
        }
    }

    /**
     * Builds an identifier from ANDROID_ID, the device ID and the SIM serial. The ANDROID_ID hash
     * fills the most significant 64 bits, and the other two hashes are joined by shift and OR into
     * the least significant 64 bits.
     */
    private String generateUuid() {
        String uuid;

        final TelephonyManager tm = (TelephonyManager) getBaseContext()
                .getSystemService(Context.TELEPHONY_SERVICE);
        String deviceId = "";
        String subscriberId = "";
        // If permission is denied, both values keep their initial value. A null result from either
        // call becomes the text "null" through string concatenation.
        try {
            deviceId = "" + tm.getDeviceId();
            subscriberId = "" + tm.getSimSerialNumber();
        } catch (SecurityException e) {
            // Android 10 起普通应用无权读取设备号与SIM序列号
        }

        final String androidId = ""
                + android.provider.Settings.Secure.getString(
                        getContentResolver(),
                        android.provider.Settings.Secure.ANDROID_ID);

        // The long cast comes before the shift so the device ID hash moves into the upper 32 bits
        // instead of being lost in int arithmetic.
        UUID deviceUuid = new UUID(androidId.hashCode(),
                ((long) deviceId.hashCode() << 32) | subscriberId.hashCode());
        uuid = deviceUuid.toString();
        Log.d("debug", "uuid=" + uuid);

        return uuid;
    }

    /**
     * Expects a JSON object whose data array holds objects with errorCode and errorMessage. It
     * returns an empty list, never null, for empty input, a missing or empty array, or a parse
     * error. The local list shadows the static map of the same name, so the map is not touched
     * here.
     */
    public List<ChoicePair> parseErrorMessages(String response) {
        List<ChoicePair> errorMessages = new ArrayList<ChoicePair>();

        if (!TextUtils.isEmpty(response)) {
            try {
                JSONObject json = new JSONObject(response);

                if (json != null) {
                    JSONArray dataArray = json.optJSONArray("data");

                    if (dataArray != null && dataArray.length() > 0) {
                        int size = dataArray.length();
                        for (int i = 0; i < size; i++) {
                            JSONObject errorJson = dataArray.optJSONObject(i);

                            // Array items that are not objects are skipped; missing keys become
                            // empty strings through optString.
                            if (errorJson != null) {
                                ChoicePair errorMessage = new ChoicePair();
                                errorMessage.setCode(errorJson.optString("errorCode"));
                                errorMessage.setText(errorJson.optString("errorMessage"));
                                errorMessages.add(errorMessage);
                            }
                        }
                    }
                }
            } catch (JSONException ex) {
                ex.printStackTrace();
            }
        }

        return errorMessages;
    }

    public void setContactsFragment(ResultCallback contactsFragment) {
        this.contactsFragment = contactsFragment;
    }

    public void setHelper(LocationHelper helper) {
        this.helper = helper;
    }

    public boolean saveUserInfo(UserInfo userInfo) {
        return getUserManager().saveUserInfo(userInfo);
    }

    /**
     * Returns an empty string if the asset cannot be opened or read; otherwise the bytes read are
     * decoded as UTF-8 in one pass.
     */
    public String readAssetFile(String name) {
        String result = "";
        try {
            InputStream is = getResources().getAssets().open(name);
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            result = EncodingUtils.getString(buffer, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public ResultCallback getContactsFragment() {
        return contactsFragment;
    }

    public String getUsername() {
        return getUserManager().getUsername();
    }

    public UserInfo getUserInfo() {
        return getUserManager().getUserInfo();
    }

    /**
     * Login state is judged only from stored user info: it is true when a user record exists with
     * a non-empty username.
     */
    public boolean isLoggedIn() {
        return hasUsername();
    }

    public boolean clearUserInfo() {
        return getUserManager().clearUserInfo();
    }

    /**
     * Returns null when no user info is stored.
     */
    public String getCurrentUserId() {
        return (getUserInfo() != null) ? getUserInfo().getUserId() : null;
    }

    public boolean hasUsername() {
        return (getUserInfo() == null) ? false : TextUtils
                .isEmpty(getUserInfo().getUsername()) ? false : true;
    }

    /**
     * Created on first use with this application as its context and reused afterwards.
     */
    public UserInfoStore getUserManager() {
        if (userManager == null) {
            userManager = new UserInfoStore(this);
        }
        return userManager;
    }

    public String getErrorMessageFileName() {
        // Only a default locale language of zh selects ErrorMessage.json; every other language
        // gets ErrorMessage_en.json.
        String fileName = Locale.getDefault().getLanguage().equals("zh") ? "ErrorMessage.json" : "ErrorMessage_en.json"; 
        return fileName;
    }

    public LocationHelper getHelper() {
        return helper;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;

        // These options become the default for every display call that passes no options of its
        // own.
        DisplayImageOptions defaultOptions = new DisplayImageOptions.Builder()
                .showImageForEmptyUri(R.drawable.empty_photo) // Resource image
                                                              // given if empty
                                                              // uri
                .showImageOnFail(R.drawable.empty_photo) // Resource image given
                                                         // if failed load
                                                         // image
                .cacheInMemory(true)
                .cacheOnDisc(true)
                .build(); // Creates an options instance with configuration

        // The disk cache is capped at both 50 MB and 100 files, whichever limit is reached first.
        // ImageLoader.getInstance() must be initialised like this before its display calls are
        // used.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
                getApplicationContext()).defaultDisplayImageOptions(
                defaultOptions).imageDownloader(new BaseImageDownloader(getApplicationContext()) {
                    @Override
                    protected InputStream getStreamFromNetwork(String imageUri, Object extra) throws IOException {
                        // 图片请求同样按 app.server 设置发往后台
                        return super.getStreamFromNetwork(SessionStringRequest.resolveUrl(imageUri), extra);
                    }
                }).discCacheSize(50 * 1024 * 1024) // 50M
                .discCacheFileCount(100).writeDebugLogs().build();
        ImageLoader.getInstance().init(config);

        // Width and height are swapped when needed so that screenWidth is always the longer side,
        // whatever the current orientation.
        display = ((WindowManager) getSystemService(Context.WINDOW_SERVICE))
                .getDefaultDisplay();
        screenWidth = display.getWidth();
        screenHeight = display.getHeight();
        if (screenWidth < screenHeight) {
            int temp = screenHeight;
            screenHeight = screenWidth;
            screenWidth = temp;
        }
        // For example, a 2400 by 1080 screen gives a widthRatio of 1.25 and a heightRatio of 1.0.
        // Scale is then 1.0, the smaller ratio, so a 1920 by 1080 layout scaled by it fits both
        // dimensions.
        widthRatio = screenWidth / (float) 1920;
        heightRatio = screenHeight / (float) 1080;
        scale = widthRatio > heightRatio ? heightRatio : widthRatio;

        DisplayMetrics dm = new DisplayMetrics();
        display.getMetrics(dm);
        density = dm.density;
        xdpi = dm.xdpi;
        ydpi = dm.ydpi;
        // The size is read again from DisplayMetrics and overwrites the earlier values, which were
        // only used for the ratios above. The same swap keeps the width as the longer side.
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
        if (screenWidth < screenHeight) {
            int temp = screenHeight;
            screenHeight = screenWidth;
            screenWidth = temp;
        }

        deviceUuid = generateUuid();

        // If the asset is missing, readAssetFile returns an empty string and parseErrorMessages an
        // empty list, so the map stays empty.
        String errorMessageInfo = readAssetFile(getErrorMessageFileName());
        List<ChoicePair> errorMessageList = parseErrorMessages(errorMessageInfo);

        if (errorMessageList != null && errorMessageList.size() > 0) {
            for (ChoicePair errorMessage : errorMessageList) {
                if (errorMessage != null) {
                    errorMessages.put(errorMessage.getCode(), errorMessage.getText());
                }
            }
        }
    }

}
