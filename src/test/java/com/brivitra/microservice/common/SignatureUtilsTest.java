/*
 * Fixes the signature format. Non-null entries other than sign are sorted by name and joined as
 * name=value with &, then &appsecret= and the secret are appended, and the result is the uppercase
 * MD5 hex. A bean and a map holding the same values must sign the same way.
 */
package com.brivitra.microservice.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.codec.digest.DigestUtils;
import org.junit.Test;

public class SignatureUtilsTest {

    /**
     * Fields are declared out of order, with c null and sign preset, so sorting, skipping nulls
     * and leaving out sign are all exercised on a bean.
     */
    public static class Params {
        private String b = "2";
        private Integer a = 1;
        private String c;
        private String sign = "old";

        public String getB() { return b; }
        public void setB(String b) { this.b = b; }
        public Integer getA() { return a; }
        public void setA(Integer a) { this.a = a; }
        public String getC() { return c; }
        public void setC(String c) { this.c = c; }
        public String getSign() { return sign; }
        public void setSign(String sign) { this.sign = sign; }
    }

    private static Map<String, Object> map() {
        Map<String, Object> map = new HashMap<>();
        map.put("b", "2");
        map.put("a", 1);
        map.put("c", null);
        map.put("sign", "old");
        return map;
    }

    @Test
    public void signsSortedNonNullPairsWithSecret() {
        String expected = DigestUtils.md5Hex("a=1&b=2&appsecret=SECRET").toUpperCase();
        assertEquals(expected, SignatureUtils.sign(new Params(), "SECRET"));
        assertEquals(expected, SignatureUtils.sign(map(), "SECRET"));
        // Names passed after the secret are left out too, so dropping b leaves
        // a=1&appsecret=SECRET.
        assertEquals(DigestUtils.md5Hex("a=1&appsecret=SECRET").toUpperCase(),
                SignatureUtils.sign(map(), "SECRET", "b"));
    }

    @Test
    public void verifySignAcceptsOnlyTheRightSecret() {
        assertTrue(SignatureUtils.verifySign(new Params(), "SECRET", SignatureUtils.sign(map(), "SECRET")));
        // A signature made with a different secret must fail to verify against SECRET.
        assertFalse(SignatureUtils.verifySign(new Params(), "SECRET", SignatureUtils.sign(map(), "OTHER")));
    }
}
