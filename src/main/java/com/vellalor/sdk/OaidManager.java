/*
 * Obtains the device OAID through the MdidSdkHelper library when the assets config enables it.
 * Callers take the shared instance and run initOaid, which loads the native library and the
 * certificate. They then run initSdk, which requests identifiers only when DevicesUtils still
 * reports "unknown". Results reach onSupportHandle either through the listener, possibly later on
 * the asynchronous path, or directly from initSdk for failure codes; onSupportHandle then sets
 * Constants.oaid. isCertInit is the only instance state and keeps a successful certificate load
 * from repeating.
 */
package com.vellalor.sdk;

import android.content.Context;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;
import com.bun.miitmdid.pojo.IdSupplierImpl;
import com.vellalor.sdk.util.Constants;
import com.vellalor.sdk.util.DevicesUtils;
import com.vellalor.sdk.util.MgLog;
import com.ql.sdk.utils.FileUtil;
import com.ql.sdk.utils.MLog;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Properties;

/**
 * oaid 获取
 * 初始化流程
 * Singleton that loads the native library and certificate, then requests the OAID and stores it
 * in Constants.oaid.
 */
public class OaidManager {
    private static final String TAG = "OaidManager";
    private static OaidManager instance;
    private boolean isCertInit = false;    //平台秘钥是否加载成功 true表示加载成功，false表示加载失败。

    private OaidManager() {
    }

    //pem证书文件名，从assets配置中读取
    private String assetFileName(Context context) {
        // Stays empty when the properties file can't be read or has no pemName key.
        String pemName = "";
        try (InputStream in = context.getAssets().open("qilinsdk_config.properties")) {
            Properties properties = new Properties();
            properties.load(in);
            pemName = properties.getProperty("pemName", "");

        } catch (IOException e) {
            e.printStackTrace();
            MLog.msg(Log.DEBUG, "get not pem name");
        }
        return pemName;
    }


    /**
     * Locks on the class so that concurrent first calls create a single instance; a call made off
     * the main thread is only logged and still gets the instance.
     */
    public static OaidManager getInstance() {
        synchronized (OaidManager.class) {
            MgLog.msg("实例化");
            if (Looper.myLooper() != Looper.getMainLooper()) {
                MgLog.msg("实例化失败,未在主线程调用");
            }
            if (instance == null) {
                instance = new OaidManager();
            }
            return instance;
        }
    }

    /**
     * 加载证书
     */
    private void initCert(Context context) {
        // Skips the load once it has succeeded; after a failure the flag stays false, so the next
        // initOaid call tries again.
        if (!isCertInit) {
            try {
                isCertInit = MdidSdkHelper.InitCert(context, loadPemFromAssetFile(context, assetFileName(context)));
            } catch (Error e) {
                e.printStackTrace();
            }
            if (isCertInit == false) {
                MgLog.msg("getDeviceIds: cert init failed");
            }
        }
    }

    /**
     * oaid初始化
     */
    public void initOaid(Context context) {

        // The library load and the certificate are both skipped unless the isOpen entry read from
        // assets equals "true" exactly.
        if (!TextUtils.equals("true", FileUtil.assetFileName(context, "isOpen"))) return;//assets配置是否开启oaid


        // A library that can't be found throws UnsatisfiedLinkError, which nothing in this method
        // catches.
        System.loadLibrary("msaoaidsec");

        //调用之前需要Cert.Init，否则InitSdk将返回错误码1008616。
        initCert(context);
    }

    /**
     * 初始化oaid
     */
    public void initSdk(Context context) {
        // Returns early when DevicesUtils already supplies an OAID, so the SDK is queried only
        // when it answers "unknown".
        if (!DevicesUtils.getOAID(context).equals("unknown")) return;
        if (!TextUtils.equals("true", FileUtil.assetFileName(context, "isOpen"))) {
            MgLog.msg("巨量广告未开启，不使用移动安全联盟的oaid获取");
            return;
        }

        try {
            MdidSdkHelper.setGlobalTimeout(5000);
        } catch (Error e) {
            e.printStackTrace();
        }

        // Stays 0 if InitSdk throws an Error; 0 then falls into the unknown-code branch below,
        // which does not call onSupportHandle.
        int errCode = 0;
        try {
            errCode = MdidSdkHelper.InitSdk(context,
                    true,
                    true,
                    true,
                    true,
                    new IIdentifierListener() {
                        @Override
                        public void onSupport(IdSupplier idSupplier) {
                            Log.e(TAG, "oaid:" + idSupplier.getOAID());
                            onSupportHandle(idSupplier);
                        }
                    });
        } catch (Error e) {
            e.printStackTrace();
        }

        // Built once before the code checks, so each failure branch that is logged by name hands
        // onSupportHandle a non-null supplier; the values it reports come from IdSupplierImpl.
        IdSupplierImpl idSupplier = new IdSupplierImpl();
        // Neither of the first two codes calls onSupportHandle here, so the listener alone must
        // deliver the result.
        if (errCode == 1008614) {
            Log.i(TAG, "result delay (async)");
        } else if (errCode == 1008610) {
            Log.i(TAG, "result ok (sync)");
        } else {
            if (errCode == 1008616) {
                MgLog.msg("cert not init or check not pass");
                onSupportHandle(idSupplier);

            } else if (errCode == 1008612) {
                MgLog.msg("device not supported");
                onSupportHandle(idSupplier);

            } else if (errCode == 1008613) {
                MgLog.msg("failed to load config file");
                onSupportHandle(idSupplier);

            } else if (errCode == 1008611) {
                MgLog.msg("manufacturer not supported");
                onSupportHandle(idSupplier);

            } else if (errCode == 1008615) {
                MgLog.msg("sdk call error");
                onSupportHandle(idSupplier);

            } else {
                MgLog.msg("getDeviceIds: unknown code: " + errCode);
            }
        }
    }

    /**
     * 从asset加载 pem 证书文件内容为字符串。
     * @param mContext 上下文参数
     * @param pemName pem 证书文件名（在 assets 目录下）
     * @return 字符串类型 证书。
     */
    public String loadPemFromAssetFile(Context mContext, String pemName) {
        // Adds a '\n' after every line, so line endings come out as '\n' and the text ends with
        // one; a read failure returns an empty string, which InitCert then receives.
        try (InputStream in = mContext.getAssets().open(pemName);
             BufferedReader bf = new BufferedReader(new InputStreamReader(in))) {
            String line;
            StringBuilder result = new StringBuilder();
            while ((line = bf.readLine()) != null) {
                result.append(line);
                result.append('\n');
            }
            MgLog.msg("证书字符串" + result.toString());
            return result.toString();
        } catch (IOException e) {
            MgLog.msg("loadPemFromAssetFile failed");
        }
        return "";
    }

    //处理oaid获取结果
    public void onSupportHandle(IdSupplier idSupplier) {
        // A null supplier leaves Constants.oaid unchanged.
        if (idSupplier == null) {
            MgLog.msg("onSupport: supplier is null");
            return;

        }

        // 支持情况
        boolean isSupport = idSupplier.isSupported();
        // 是否限制
        boolean isLimited = idSupplier.isLimited();
        // OAID
        String OAID = idSupplier.getOAID();
        // VAID
        String VAID = idSupplier.getVAID();
        // AAID
        String AAID = idSupplier.getAAID();

        // 显示日志
        final String idsInfo = "onSupport: ids: \n" +
                "support: " + (isSupport ? "true" : "false") + "\n" +
                "limit: " + (isLimited ? "true" : "false") + "\n" +
                "OAID: " + OAID + "\n" +
                "VAID: " + VAID + "\n" +
                "AAID: " + AAID + "\n";
        MgLog.msg(idsInfo);
        // Overwrites the shared value with whatever this supplier reports, including when it comes
        // from the failure branches of initSdk.
        Constants.oaid = OAID;
    }

}
