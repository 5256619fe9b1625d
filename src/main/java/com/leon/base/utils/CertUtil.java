/*
 * Turns a PEM-encoded X.509 certificate string into a three-line readable summary of subject,
 * issuer and validity period; a parse failure comes back as a message string instead of an
 * exception.
 */
package com.leon.base.utils;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

/**
 * 证书工具
 */
public class CertUtil {

    /**
     * 解析 PEM 格式的 X.509 证书，返回主体、签发者和有效期，用于日志
     */
    public static String getCertInfo(String pem) {
        try {
            CertificateFactory factory = CertificateFactory.getInstance("X.509");
            // The text is fed as UTF-8 bytes to the standard X.509 factory, and only the first
            // certificate in it is read.
            X509Certificate cert = (X509Certificate) factory.generateCertificate(
                    new ByteArrayInputStream(pem.getBytes(StandardCharsets.UTF_8)));
            return "subject: " + cert.getSubjectDN()
                    + "\nissuer: " + cert.getIssuerDN()
                    + "\nvalid: " + cert.getNotBefore() + " - " + cert.getNotAfter();
        } catch (CertificateException e) {
            return "证书解析失败 " + e.getMessage();
        }
    }
}
