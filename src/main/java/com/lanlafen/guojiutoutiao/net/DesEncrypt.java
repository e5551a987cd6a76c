package com.lanlafen.guojiutoutiao.net;

import android.util.Base64;

import java.nio.charset.Charset;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

/**
 * Encrypts the request JSON that RequestParams sends as "params": DES (ECB, PKCS5 padding) with
 * the key shared with the server, then Base64 without line breaks.
 */
public class DesEncrypt {

    /**
     * Key shared with the server, which decrypts "params" with it.
     */
    public static final String KEY = "gj!tt#18";

    private static DesEncrypt desEncrypt;

    public static synchronized DesEncrypt getdesEncrypt() {
        if (desEncrypt == null) {
            desEncrypt = new DesEncrypt();
        }
        return desEncrypt;
    }

    public String encrypt(String text) {
        try {
            Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, SecretKeyFactory.getInstance("DES")
                    .generateSecret(new DESKeySpec(KEY.getBytes(Charset.forName("UTF-8")))));
            return Base64.encodeToString(cipher.doFinal(text.getBytes(Charset.forName("UTF-8"))), Base64.NO_WRAP);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
