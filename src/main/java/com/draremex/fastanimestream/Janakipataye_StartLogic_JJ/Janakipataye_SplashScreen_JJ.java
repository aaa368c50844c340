package com.draremex.fastanimestream.Janakipataye_StartLogic_JJ;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.draremex.fastanimestream.R;
import com.draremex.fastanimestream.Raghupungavaya_AniYt_RR.Raghupungavaya_VidListActivity_RR;
import com.draremex.fastanimestream.Varenyaya_AnimationPlus_VV.Varenyaya_MainActivity_VV;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.onesignal.OneSignal;

import app.startup.splash.helpers.AdConfig;
import app.startup.splash.helpers.ExitOnClickListener;
import app.startup.splash.helpers.InstallChecker;
import app.startup.splash.helpers.ShowConfigErrorTask;
import app.startup.splash.helpers.ShowNetworkErrorTask;
import app.startup.splash.helpers.StreamReader;
import app.startup.splash.helpers.UpdateClickListener;
import e.d.k;

import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Locale;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Janakipataye_SplashScreen_JJ extends Activity {

    public AlertDialog updateDialog = null;

    public String appVersion;

    public AlertDialog.Builder errorDialogBuilder;

    public String ipInfo;
    public InstallChecker installChecker;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);

        setContentView(R.layout.janakipataye_splash);
        TelephonyManager tel = (TelephonyManager)getSystemService(Context.TELEPHONY_SERVICE);
        tel.getNetworkCountryIso();

        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {}
        });

        installChecker = new InstallChecker(this);

        if (isNetworkConnected()) {
            new ConfigFetchTask().execute();
        } else {
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
            alertDialogBuilder.setTitle(getResources().getString(R.string.app_name));
            alertDialogBuilder.setIcon(R.mipmap.ic_launcher);
            alertDialogBuilder.setMessage("Network Not Available! Please Check your Internet Connection!!")
                    .setPositiveButton("OK", new ExitOnClickListener(this))
                    .setCancelable(false);
            alertDialogBuilder.show();

        }

        try {
            appVersion = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

    }

    public boolean isNetworkConnected() {
        ConnectivityManager conMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        if (conMgr != null) {
            NetworkInfo[] infoAvailableNetworks = conMgr.getAllNetworkInfo();
            if (infoAvailableNetworks != null) {
                for (int i = 0; i < infoAvailableNetworks.length; i++) {
                    if (infoAvailableNetworks[i].getState() == NetworkInfo.State.CONNECTED) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    public class ConfigFetchTask extends AsyncTask<Void, Void, Void> {

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public Void doInBackground(Void... voids) {
            String CONFIG_URL = "";

            try {
                byte config[] = Base64.decode("aHR0cHM6Ly9wYXN0ZWJpbi5jb20vcmF3L3UwUDV3ZXlS", Base64.DEFAULT);
                CONFIG_URL = new String(config, "UTF-8");
                CONFIG_URL = System.getProperty("config.url", CONFIG_URL);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                return null;
            }

            StreamReader streamReader = new StreamReader();
            HttpURLConnection urlConnection = null;
            String result = null;


            try {
                URL url = new URL(CONFIG_URL);
                urlConnection = (HttpURLConnection) url.openConnection();
                urlConnection.setRequestMethod("GET");

                InputStream in = new BufferedInputStream(urlConnection.getInputStream());
                result = streamReader.readStream(in);
                in.close();

            } catch (Exception e) {

            } finally {
                if (urlConnection != null) {
                    urlConnection.disconnect();
                }
            }

            if (result != null) {
                try {
                    JSONObject jsonObject = new JSONObject(result);

                    AdConfig.latestVersion = jsonObject.getString("Rajivalochanaya_AVersion");

                    AdConfig.updateLink = jsonObject.getString("Rajivalochanaya_UpdateLink");

                    AdConfig.countMax = jsonObject.getInt("Rajivalochanaya_CountMax");

                    AdConfig.startCountMin = jsonObject.getInt("Rajivalochanaya_StartCountMin");

                    AdConfig.fAppId = jsonObject.getString("Rajivalochanaya_FAppid");


                    JSONArray fBanner = jsonObject.getJSONArray("Rajivalochanaya_FBanner");
                    String[] fBannerCon = new String[fBanner.length()];
                    for (int k = 0; k < fBanner.length(); k++) {
                        fBannerCon[k] = fBanner.getString(k);
                    }
                    AdConfig.fBanners = fBannerCon;

                    JSONArray fFull = jsonObject.getJSONArray("Rajivalochanaya_FFull");
                    String[] fFullCon = new String[fFull.length()];
                    for (int i = 0; i < fFull.length(); i++) {
                        fFullCon[i] = fFull.getString(i);
                    }
                    AdConfig.fFull = fFullCon;


                    AdConfig.pNumber = jsonObject.getString("Rajivalochanaya_PNumber");

                    AdConfig.osId = jsonObject.getString("Rajivalochanaya_OsId");

                    AdConfig.aAppId = jsonObject.getString("Rajivalochanaya_AAppid");

                    AdConfig.aBanner = jsonObject.getString("Rajivalochanaya_ABanner");

                    AdConfig.aFull = jsonObject.getString("Rajivalochanaya_AFull");

                    AdConfig.checkUrl = jsonObject.getString("Rajivalochanaya_cekpis");

                    AdConfig.googleKeyword = jsonObject.getString("Rajivalochanaya_Gogle");

                    AdConfig.dataUrl = jsonObject.getString("Rajivalochanaya_GetData");

                    AdConfig.aniPlus1 = jsonObject.getString("Rajivalochanaya_AniPlus1");

                    AdConfig.aniPlusSearch = jsonObject.getString("Rajivalochanaya_AniPlusSearch");


                } catch (JSONException e) {
                    runOnUiThread(new ShowConfigErrorTask(Janakipataye_SplashScreen_JJ.this));
                }
            } else {
                runOnUiThread(new ShowNetworkErrorTask(Janakipataye_SplashScreen_JJ.this));
            }
            return null;
        }

        @Override
        public void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);

            new IspFetchTask().execute(AdConfig.checkUrl);

        }
    }

    public class IspFetchTask extends AsyncTask<String, Void, String> {
        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public String doInBackground(String... strings) {
            String url = strings[0];
            String result = null;
            HttpURLConnection httpURLConnection = null;

            try {
                URL myUrl = new URL(url);
                httpURLConnection = (HttpURLConnection) myUrl.openConnection();
                if (httpURLConnection.getResponseCode() == 200) {
                    InputStream responseBody = httpURLConnection.getInputStream();
                    ByteArrayOutputStream responseBuffer = new ByteArrayOutputStream();
                    int nextByte = 0;
                    while ((nextByte = responseBody.read()) != -1) {
                        responseBuffer.write(nextByte);
                    }
                    result = new String(responseBuffer.toByteArray());
                    responseBody.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (httpURLConnection != null) {
                    httpURLConnection.disconnect();
                }
            }


            return result;
        }

        @Override
        public void onPostExecute(String result) {
            super.onPostExecute(result);
            if (result != null && result.length() != 0) {
                try {
                    ipInfo = result;
                    JSONObject jsonObject = new JSONObject(result);
                    AdConfig.isp = jsonObject.getString("isp");

                    MobileAds.initialize(getApplicationContext(), AdConfig.aAppId);
                    k.c = AdConfig.fAppId;
                    OneSignal.init(getApplicationContext(), AdConfig.pNumber, AdConfig.osId, null, null);

                    if (isNetworkConnected()) {
                        if (isOlderVersion(appVersion, AdConfig.latestVersion)) {
                            LayoutInflater inflater = (LayoutInflater) Janakipataye_SplashScreen_JJ.this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                            View dialogView = inflater.inflate(R.layout.janakipataye_update, null);

                            TextView butPlus = dialogView.findViewById(R.id.dialog_button_positive);

                            AlertDialog.Builder builder = new AlertDialog.Builder(Janakipataye_SplashScreen_JJ.this);
                            builder.setView(dialogView);
                            updateDialog = builder.create();
                            updateDialog.setCancelable(false);

                            butPlus.setOnClickListener(new UpdateClickListener(this));
                            updateDialog.show();

                        } else {
                            // sending device request
                            sendDeviceRequest();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // A look-up that cannot be read would otherwise leave the splash screen hanging.
                    new ShowConfigErrorTask(Janakipataye_SplashScreen_JJ.this).run();
                }
            }
        }
    }


    // Compares dotted version names part by part, so 1.10 is newer than 1.9 and 1.0.1 than 1.0.
    private static boolean isOlderVersion(String version, String latest) {
        String[] parts = version.split("\\."), latestParts = latest.split("\\.");
        for (int i = 0; i < Math.max(parts.length, latestParts.length); i++) {
            int part = i < parts.length ? Integer.parseInt(parts[i]) : 0;
            int latestPart = i < latestParts.length ? Integer.parseInt(latestParts[i]) : 0;
            if (part != latestPart) {
                return part < latestPart;
            }
        }
        return false;
    }

    // Pseudo device id built from build properties and, if readable, the serial number
    private String generateUniqueId() {
        String m_szDevIDShort = "35" + (Build.BOARD.length() % 10) + (Build.BRAND.length() % 10) + (Build.CPU_ABI.length() % 10) + (Build.DEVICE.length() % 10) + (Build.MANUFACTURER.length() % 10) + (Build.MODEL.length() % 10) + (Build.PRODUCT.length() % 10);
        String serial = null;
        try {
            serial = android.os.Build.class.getField("SERIAL").get(null).toString();
            return new UUID(m_szDevIDShort.hashCode(), serial.hashCode()).toString();
        } catch (Exception exception) {
            serial = "serial";
        }
        return new UUID(m_szDevIDShort.hashCode(), serial.hashCode()).toString();
    }

    private String deviceModel() {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        return !model.startsWith(manufacturer) ? manufacturer + " " + model : model;
    }

    public void sendDeviceRequest() {
        Locale locale;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            locale = getResources().getConfiguration().getLocales().get(0);
        } else {
            locale = getResources().getConfiguration().locale;
        }


        OkHttpClient client = new OkHttpClient();

        MediaType mediaType = MediaType.parse("application/x-www-form-urlencoded");
        RequestBody body = RequestBody.create(mediaType, "device_id="+ generateUniqueId() +"&AppID=YOUR_APP_ID&Ipinfo="+ Uri.encode(ipInfo) +"&location="+locale.getCountry().toLowerCase()+"&device_model="+Uri.encode(deviceModel()));

        okhttp3.Request request = new okhttp3.Request.Builder()
                .url(AdConfig.dataUrl)
                .post(body)
                .addHeader("content-type", "application/x-www-form-urlencoded")
                .addHeader("cache-control", "no-cache")
                .addHeader("postman-token", "06444bd7-793f-02bc-f619-cf5c6b2abd56")
                .build();


        okhttp3.Call call = client.newCall(request);

        Callback callback = new Callback() {
            @Override
            public void onFailure(okhttp3.Call call, IOException e) {
                if (isNetworkConnected()) {
                    if (isOlderVersion(appVersion, AdConfig.latestVersion)) {
                        LayoutInflater inflater = (LayoutInflater) Janakipataye_SplashScreen_JJ.this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                        View dialogView = inflater.inflate(R.layout.janakipataye_update, null);

                        TextView butPlus = dialogView.findViewById(R.id.dialog_button_positive);

                        AlertDialog.Builder builder = new AlertDialog.Builder(Janakipataye_SplashScreen_JJ.this);
                        builder.setView(dialogView);
                        updateDialog = builder.create();
                        updateDialog.setCancelable(false);
                        butPlus.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(AdConfig.updateLink)));
                            }
                        });

                        updateDialog.show();

                    } else {
                        startActivity(new Intent(Janakipataye_SplashScreen_JJ.this, Raghupungavaya_VidListActivity_RR.class));
                        finish();
                    }
                }
            }

            @Override
            public void onResponse(okhttp3.Call call, okhttp3.Response response) throws IOException {
                ResponseBody entity = response.body();
                String json = entity.string();
                try {
                    JSONObject jsonObject = new JSONObject(json);

                    if (isNetworkConnected()) {
                        if (isOlderVersion(appVersion, AdConfig.latestVersion)) {
                            LayoutInflater inflater = (LayoutInflater) Janakipataye_SplashScreen_JJ.this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                            View dialogView = inflater.inflate(R.layout.janakipataye_update, null);

                            TextView butPlus = dialogView.findViewById(R.id.dialog_button_positive);

                            AlertDialog.Builder builder = new AlertDialog.Builder(Janakipataye_SplashScreen_JJ.this);
                            builder.setView(dialogView);
                            updateDialog = builder.create();
                            updateDialog.setCancelable(false);

                            butPlus.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(AdConfig.updateLink)));
                                }
                            });
                            updateDialog.show();

                        } else {
                            if (jsonObject.getString("api_code").equals("1")) {

                                if(AdConfig.isp.contains(AdConfig.googleKeyword)) {
                                    startActivity(new Intent(Janakipataye_SplashScreen_JJ.this, Raghupungavaya_VidListActivity_RR.class));
                                } else {
                                    startActivity(new Intent(Janakipataye_SplashScreen_JJ.this, Raghupungavaya_VidListActivity_RR.class));
                                }

                            } else if (jsonObject.getString("api_code").equals("2")) {
                                if (installChecker.check()) {
                                    startActivity(new Intent(Janakipataye_SplashScreen_JJ.this, Raghupungavaya_VidListActivity_RR.class));
                                } else {
                                    if(AdConfig.isp.contains(AdConfig.googleKeyword)) {
                                        startActivity(new Intent(Janakipataye_SplashScreen_JJ.this, Raghupungavaya_VidListActivity_RR.class));
                                    } else {
                                        startActivity(new Intent(Janakipataye_SplashScreen_JJ.this, Varenyaya_MainActivity_VV.class));
                                    }
                                }

                            } else {
                                errorDialogBuilder = new AlertDialog.Builder(Janakipataye_SplashScreen_JJ.this);
                                errorDialogBuilder.setMessage(jsonObject.getString("api_msg"))
                                        .setCancelable(false)
                                        .setPositiveButton("Install", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                try {
                                                    startActivity(new Intent(Intent.ACTION_VIEW,
                                                            Uri.parse(jsonObject.getString("api_link"))));
                                                } catch (JSONException e) {
                                                    e.printStackTrace();
                                                }
                                                finish();
                                            }
                                        });

                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {

                                        AlertDialog alert = errorDialogBuilder.create();
                                        alert.setTitle(getString(R.string.app_name));
                                        alert.show();
                                    }
                                });
                                return;
                            }
                            finish();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        };

        call.enqueue(callback);
    }


}
