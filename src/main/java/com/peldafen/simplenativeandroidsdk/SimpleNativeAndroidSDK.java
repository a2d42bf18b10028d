/*
 * Static entry point that joins the ad adapter, payment and attribution implementations from their
 * factories into one start-up sequence and passes activity lifecycle events on to them. sdkInit
 * reads PeldaFenConfig.json from assets, sdkInitWithString parses it with Gson, and initWithConfig
 * runs start-up once, with initStatus going from NOT_INIT to INITING to HAS_INIT. Any of the three
 * components may be null and is then skipped. Events reach PeldaFenUploadService through log, and
 * its uploader is installed during init.
 */
package com.peldafen.simplenativeandroidsdk;

import android.app.Activity;
import android.content.Context;
import android.util.Base64;
import android.util.Log;

import com.google.gson.Gson;
import com.peldafen.base.SimpleCallback;
import com.peldafen.base.SimpleConfig;
import com.peldafen.base.SimpleStaticInfo;
import com.peldafen.base.Utils;
import com.peldafen.base.attribution.AttributionInterface;
import com.peldafen.base.log.PeldaFenUploadService;
import com.peldafen.base.simplenativead.AdapterInitCallback;
import com.peldafen.base.simplenativead.AdapterInterface;
import com.peldafen.base.userpayment.UserPaymentInterface;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;

public class SimpleNativeAndroidSDK {
    public static String CONFIG_NAME = "PeldaFenConfig.json";
    public static String LOG_TAG = "SimpleNative";
    /**
     * States of initStatus: never started or reset after a failure, start-up running, start-up
     * finished.
     */
    private static int NOT_INIT = 0;
    private static int INITING = 1;
    private static int HAS_INIT = 2;


    /**
     * volatile, so a write from the adapter's initFinish callback is seen by onResume and onPause
     * on any thread.
     */
    private static volatile int initStatus = NOT_INIT;
    private static Activity activity;
    private static Gson gson = new Gson();
    private static boolean hasCall = false;
    public static SimpleStaticInfo simpleStaticInfo = null;


    /**
     * Created when the class is loaded; a factory may give null, and initWithConfig and the
     * lifecycle methods check for null before each use.
     */
    static AdapterInterface adapterInterface = AdapterInterfaceFactory.newInstance();
    static UserPaymentInterface userPaymentInterface = UserPaymentFactory.newInstance();
    static AttributionInterface attributionInterface = AttributionInterfaceFactory.newInstance();
    /**
     * Filled from the adapter during init and reported in the start log line and the game_start
     * event; they stay empty when there is no adapter.
     */
    static String ad_mediation_type = "";
    static String ad_mediation_version="";


    public static boolean log(String event, Map<String,String> map) {
        return PeldaFenUploadService.log(event,map);
    }

    /**
     * A missing or unreadable asset gives cb(false, "not found PeldaFenConfig.json"); otherwise
     * sdkInitWithString decides the result.
     */
    public static void sdkInit(final Activity ac, SimpleCallback cb){
        String content = tryReadAssetsFile(ac,CONFIG_NAME);
        if(content != null){
            sdkInitWithString(ac,content,cb);
        }else{
            cb.callback(false,"not found " + CONFIG_NAME);
        }

    }

    public static AdapterInterface getAdInstance(){
        return adapterInterface;
    }

    public static AttributionInterface getAttrInstance(){
        return attributionInterface;
    }
    public static UserPaymentInterface getUserPaymentInterface(){
        return userPaymentInterface;
    }

    /**
     * readLine drops line breaks and they are not put back, which JSON parsing accepts. Any
     * IOException, a missing asset included, gives null, and the finally block closes the reader
     * whenever it was opened.
     */
    private static String tryReadAssetsFile(Context context , String name) {
        BufferedReader bf = null;
        try {
            bf = new BufferedReader(new InputStreamReader(context.getAssets().open(name)));
            String line;
            StringBuilder sb = new StringBuilder();
            while ((line = bf.readLine()) != null) {
                sb.append(line);
            }
            return sb.toString();
        } catch (IOException e) {
            return null;
        } finally {
            if (bf != null) {
                try {
                    bf.close();
                } catch (IOException e) {
                }
            }
        }
    }

    public static void sdkInitWithString(final Activity activity,String conf,SimpleCallback cb){
        try {
            // An empty conf makes Gson return null; that config then fails inside initWithConfig
            // and is reported by that method's own handler, not the one here.
            SimpleConfig config = gson.fromJson(conf,SimpleConfig.class);
            initWithConfig(activity,config,cb);
        }catch (Exception e){
            Log.d(LOG_TAG,"sdkInitWithString catch unknow exception",e);
            cb.callback(false,"sdkInitWithString catch unknow exception " + e.getMessage());
        }
    }


    private static void initWithConfig(final Activity activity,final SimpleConfig config,final SimpleCallback cb){
        try {
            // A repeat call while INITING or after HAS_INIT returns without calling cb, so only
            // the first caller ever gets a result.
            if(initStatus == INITING){
                Log.d(LOG_TAG,"the sdk is initing and skip");
                return;
            }
            if(initStatus == HAS_INIT){
                Log.d(LOG_TAG,"the sdk has init and skip");
                return;
            }
            if(adapterInterface != null ) {
                ad_mediation_type = adapterInterface.getMediationType();
                ad_mediation_version = adapterInterface.getMediationVersion();
            }
            // Set before any component starts, so a call made again from inside their init sees
            // INITING and returns.
            initStatus = INITING;
            SimpleNativeAndroidSDK.activity = activity;
            if(attributionInterface != null) {
                attributionInterface.init(activity, config);
            }
            simpleStaticInfo = new SimpleStaticInfo(activity,config.gameName);
            // The uploader is installed before the adapter and payment start and before game_start
            // is logged below, so their events have somewhere to go.
            PeldaFenUploadService.setUploader(new PeldaFenAliUploader(activity,simpleStaticInfo,config));
            Log.d(LOG_TAG,"ready to init the adapterInterface");
            if(adapterInterface != null) {
                // With an adapter, success is reported only from initFinish, which may come after
                // this method returns; HAS_INIT is set there.
                adapterInterface.init(activity, config, new AdapterInitCallback() {
                    @Override
                    public void initFinish() {
                        initStatus = HAS_INIT;
                        cb.callback(true,"sdk start");
                    }
                });
            }
            if(userPaymentInterface !=null) {
                userPaymentInterface.init(activity,simpleStaticInfo,config);
            }
            Log.d(LOG_TAG, "sdk init with Config:" + gson.toJson(config) +
                    " version:" + "0.3.7" +
                    " base:" + Utils.getBaseVersion() +
                    " mediation:" + ad_mediation_type + "-" + ad_mediation_version +
                    " hasPayment:" + (userPaymentInterface != null) +
                    " simpleStaticInfo:" + simpleStaticInfo.toJson()
            );
            ModelFactory.initAll(activity, config.debug);
            // Double-brace form: an anonymous HashMap subclass whose instance initialiser runs
            // these puts.
            log("game_start", new HashMap<String, String>() {{
                put("model", SimpleNativeAndroidSDK.simpleStaticInfo.model);
                put("band", SimpleNativeAndroidSDK.simpleStaticInfo.band);
                put("network",SimpleNativeAndroidSDK.simpleStaticInfo.network);
                put("is_vpn", Integer.toString(SimpleNativeAndroidSDK.simpleStaticInfo.isVpn));
                put("is_proxy", Integer.toString(SimpleNativeAndroidSDK.simpleStaticInfo.isProxy));
                put("version", "native0.3.7");
                put("debug", Boolean.toString(config.debug));
                // With no attribution component, attr_name and attr_version are left out of the
                // event.
                if(SimpleNativeAndroidSDK.getAttrInstance() != null) {
                    put("attr_name", SimpleNativeAndroidSDK.getAttrInstance().getAttributionType());
                    put("attr_version",SimpleNativeAndroidSDK.getAttrInstance().getAttributionVersion());
                }
                put("base_version",Utils.getBaseVersion());
                put("ad_mediation_type",ad_mediation_type);
                put("ad_mediation_version",ad_mediation_version);
                put("channel",config.androidRychannel);
                put("adtag",config.adtag);
                // The whole parsed config is turned back into JSON and Base64-encoded with DEFAULT
                // flags, which put a line break every 76 output characters.
                put("start_config", Base64.encodeToString(gson.toJson(config).getBytes(),Base64.DEFAULT));
            }});
            // Started here and started again on every onResume after init; onPause stops it.
            HeartbeatHandler.getInstance().onReStartHeartBeat();
            // Without an adapter no callback would come, so success is reported here after all
            // other steps have run.
            if(adapterInterface == null){
                initStatus = HAS_INIT;
                cb.callback(true,"sdk start");
            }
        }catch (Exception e){
            Log.d(LOG_TAG,"catch unknow exception",e);
            // Going back to NOT_INIT lets a later call try again; cb gets false with the exception
            // message.
            initStatus = NOT_INIT;
            cb.callback(false,"sdk start with error " + e.getMessage());
        }
    }

    public static void onResume(Context act){
        // Ignored until HAS_INIT, which with an adapter means until its initFinish has run.
        if(initStatus != HAS_INIT){
            return;
        }
        if(adapterInterface != null) {
            adapterInterface.onResume(act);
        }
        if(attributionInterface != null) {
            attributionInterface.onResume(act);
        }
        if(userPaymentInterface != null) {
            userPaymentInterface.onResume(act);
        }
        HeartbeatHandler.getInstance().onReStartHeartBeat();

    }

    public static void onPause(Context act){
        if(initStatus != HAS_INIT){
            return;
        }
        if(adapterInterface != null) {
            adapterInterface.onPause(act);
        }
        if(attributionInterface != null) {
            attributionInterface.onPause(act);
        }
        if(userPaymentInterface != null) {
            userPaymentInterface.onPause(act);
        }
        HeartbeatHandler.getInstance().onStopHeartBeat();
    }

    public static void logPaySuccess(final String store,
                                     final String transactionID,
                                     final String productID, final Date purchaseDate, final double
                                             price, final String priceString, final String currency) {
        // Built for each call, so calls running at the same time do not share one formatter, and
        // set to GMT so the purchase time does not depend on the device time zone.
        final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        sdf.setTimeZone(TimeZone.getTimeZone("GMT"));
        log("pay_success",new HashMap<String, String>() {{
            put("store",store);
            put("transactionID",transactionID);
            put("productID",productID);
            put("purchaseDate",sdf.format(purchaseDate));
            put("currency",currency);
            put("priceString",priceString);
            // Double.toString gives text such as "0.99" for 0.99 and "5.0" for 5.
            put("price", Double.toString(price));
        }});

    }


}
