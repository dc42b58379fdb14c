/*
 * Computes HMAC-SHA1 signatures over strings. A private helper pair returns the result as
 * lowercase hex, and the public method returns it as Base64 text. The charset used to turn the key
 * and message into bytes decides the signature.
 */
package jp.co.bravalix.fsplugin;

import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class FSCrypto
{
    private final static char[] hexArray = "0123456789abcdef".toCharArray();
    private static String bytesToHex(byte[] bytes) {
        char[] hexChars = new char[bytes.length * 2];
        int v;
        for ( int j = 0; j < bytes.length; j++ ) {
            // Masking with 0xFF turns a signed byte into 0..255. Without the mask, a byte of -1
            // would shift into a huge array index. For 0xAB, v>>>4 gives 10 ('a') and v&0x0F gives
            // 11 ('b').
            v = bytes[j] & 0xFF;
            hexChars[j * 2] = hexArray[v >>> 4];
            hexChars[j * 2 + 1] = hexArray[v & 0x0F];
        }
        return new String(hexChars);
    }

    private static String hmacSha1(String key, String value)
            throws UnsupportedEncodingException, NoSuchAlgorithmException,
            InvalidKeyException
    {
        String type = "HmacSHA1";
        // Encodes both key and value in the platform default charset, unlike hmac_sha1_base64,
        // which fixes UTF-8. The 20-byte digest becomes 40 hex characters.
        SecretKeySpec secret = new SecretKeySpec(key.getBytes(), type);
        Mac mac = Mac.getInstance(type);
        mac.init(secret);
        byte[] bytes = mac.doFinal(value.getBytes());
        return bytesToHex(bytes);
    }

    public static String hmac_sha1_base64( String consumer_secret, String querystring ) {
        String signature = "";
        try {
            // 鍵を生成（UTF-8 でエンコード）
            SecretKeySpec signingKey = new SecretKeySpec( consumer_secret.getBytes("UTF-8"), "HmacSHA1" );
            // HMAC-SHA1のインスタンス
            Mac mac = Mac.getInstance( "HmacSHA1" );
            // 鍵をセット
            mac.init( signingKey );
            // HMAC を計算 (UTF-8 でエンコード)
            byte[] rawHmac = mac.doFinal( querystring.getBytes( "UTF-8" ) );
            // BASE64エンコード
            byte[] result = Base64.encode(rawHmac, Base64.DEFAULT);
            // 文字列変換
            signature = new String( result );
            // 末尾の改行を削除（上記ライブラリで末尾に改行が入るため）
            signature = signature.trim();
        } catch( Exception e ) {
        }
        // Any failure returns the empty string, so callers cannot tell an error from a result. A
        // successful 20-byte digest gives 28 Base64 characters.
        return signature;
    }

}
